package garsatra.de.src.legacy.view.register;

/**
 * Interface definition for a callback to be invoked when the server returns a
 * successful registration response, or if it failed.
 */
public interface OnRegisterListener {
	void onRegistrationSuccess();
	/**
	 * A registration failure carries only a message, with no job name.
	 */
	void onRegistrationFailure(String theErrorMessage);
}
