/*
 * Fetches the signed-in user's profile and merges it into local storage. Only the most recently
 * built instance does network work, and older ones return at once from onRun. The parsed user is
 * merged into any stored user and pushed to DataManager, and its GDPR settings are stored when
 * present.
 */
package garsatra.de.src.legacy.job.client.auth;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.GdprSetting;
import garsatra.de.src.legacy.model.GdprSettings;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GetUserJob extends BaseJob {

	public static final String GET_USER_JOB_TAG = "GET_USER_JOB";
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

	public GetUserJob() {
		this(null);
	}

	public GetUserJob(OnJobCompletionListener completionCallback) {
		super(new Params(Priority.HIGH).requireNetwork().groupBy("fetch-get-user"), completionCallback);
		this.myId = JOB_COUNTER.incrementAndGet();
		this.myTag = GET_USER_JOB_TAG;
		myUrlPath = "api/users/get";
		myRequestMethod = "GET";
	}

	@Override
	public void onRun() throws Throwable {

		// Each constructor call bumps the shared counter, so a job queued earlier sees a larger
		// value and skips its run.
		if (myId != JOB_COUNTER.get()) {
			return;
		}

		super.onRun();
	}

	@Override
	protected List processJobResponse(String response) {

		JsonObject json = new JsonParser().parse(response).getAsJsonObject();
		JsonElement jsonElement = json.get("data");

		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		User newUser = gson.fromJson(jsonElement, User.class);
		newUser.setIsSelf(true);
		User oldUser = DataManager.getInstance().getUser();
		User resultUser;
		if (oldUser != null) {
			// The stored user takes in the new fields, and whatever update returns becomes both
			// the result and the cached user.
			resultUser = oldUser.update(newUser);
		} else {
			newUser.save();
			resultUser = newUser;
		}
		DataManager.getInstance().updateUser(resultUser);

		// GDPR settings come from the freshly parsed user, not the merged one.
		List<GdprSetting> gdprSettings = newUser.getGdprSettings();
		if (gdprSettings != null) {
			GdprSettings.store(gdprSettings);
		}

		return Collections.singletonList(resultUser);
	}
}
