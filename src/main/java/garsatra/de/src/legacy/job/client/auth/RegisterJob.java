/*
 * Registers a user by posting params to the register endpoint, then turns the reply into a stored
 * self user and a saved API token. processJobResponse parses data, merges it into any stored user
 * or saves it as new, and writes the token to DataManager and shared preferences. It then fires
 * analytics events chosen by the reply's API_ID. Subclasses change the URL and method in their
 * constructors and call onRunNoCheck to skip this class's counter guard.
 */
package garsatra.de.src.legacy.job.client.auth;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class RegisterJob extends BaseJob {

	public static final String REGISTER_JOB_TAG = "REGISTER_JOB";
	private static final String ENDPOINT_REGISTER_EMAIL = "users/register";
	private static final String ENDPOINT_REGISTER_FB = "users/register_by_facebook";
	/**
	 * Every RegisterJob construction bumps this counter, including those made through subclass
	 * constructors, so onRun here only lets the newest one run.
	 */
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

	public RegisterJob(String params, OnJobCompletionListener completionCallback) {
		super(new Params(Priority.HIGH).requireNetwork().groupBy("reg-auth-user"), params, false, completionCallback);
		this.myId = JOB_COUNTER.incrementAndGet();
		this.myTag = REGISTER_JOB_TAG;
		myUrlPath = "api/users/register";
		myRequestMethod = "POST";
		this.myHeaders.put("Accept-Language", Locale.getDefault().getLanguage());
	}

	@Override
	public void onRun() throws Throwable {

		if (myId != JOB_COUNTER.get()) {
			return;
		}

		super.onRun();
	}

	/**
	 * Runs the request without comparing myId to JOB_COUNTER, for subclasses whose myId comes from
	 * their own counter.
	 */
	protected void onRunNoCheck() throws Throwable {
		super.onRun();
	}

	@Override
	protected List processJobResponse(String response) {

		JsonObject json = new JsonParser().parse(response).getAsJsonObject();
		JsonElement jsonElement = json.get("data");
		// toString keeps the JSON quotes around a string, so they are stripped here; a reply
		// without API_ID throws at this line.
		String apiId = json.get("API_ID").toString().replace("\"", "");

		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		User newUser = gson.fromJson(jsonElement, User.class);
		newUser.setIsSelf(true);
		User oldUser = DataManager.getInstance().getUser();
		if (oldUser != null) {
			oldUser.update(newUser);
		} else {
			newUser.save();
		}

		// get apiToken and save to SharedPrefs
		String apiToken = jsonElement.getAsJsonObject().get("api_token").getAsString();
		DataManager.getInstance().setApiToken(apiToken);
		SharedPrefUtil.saveAPIToken(getApplicationContext(), apiToken);

		addTrackingEvents(newUser, apiId);

		// The returned user is the freshly parsed one, even when an older stored user was updated.
		return Collections.singletonList(newUser);
	}

	protected void addTrackingEvents(User user, String endpoint) {
		TrackingUtil.trackAppsFlyerEvent("A_registration");
		TrackingUtil.trackCustomEvent("Registered_user", user.getUserId());
		if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
			App.getInstance().getFBLogger().logEvent("fb_mobile_complete_registration", null);
		}
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
		// An apiId of users/register_by_facebook logs the facebook events and users/register logs
		// the email ones; any other value skips both, so only the events before and after this
		// switch fire.
		switch (endpoint) {
			case ENDPOINT_REGISTER_FB:
				firebaseAnalytics.logEvent("Registration_facebook", null);
				TrackingUtil.trackAppBoyEvent("Registration_facebook");
				break;
			case ENDPOINT_REGISTER_EMAIL:
				firebaseAnalytics.logEvent("Registration_email", null);
				TrackingUtil.trackAppBoyEvent("Registration_email");
				break;
		}

		firebaseAnalytics.logEvent("A_Registration", null);
	}
}
