package garsatra.de.src.legacy.view.register;

/**
 * Interface definition for a callback to be invoked when the server returns a
 * successful Login response, or if it failed.
 */
public interface OnLoginListener {
	void onLoginSuccess(Boolean isFacebookLogin);
	/**
	 * theJobName identifies the failed login job, as in "AUTH_JOB" or "FB_AUTH_JOB".
	 */
	void onLoginFailure(String theJobName, String theErrorMessage);
}
