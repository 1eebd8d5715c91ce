/*
 * Sends a PATCH with user JSON built by the caller, then turns the reply into the current user.
 * processJobResponse reads the reply's "data" object into a User marked as self. When asked to, it
 * merges that user into the stored one, or saves it, through DataManager. It also stores any GDPR
 * settings the reply carries and returns the resulting user as a one-element list.
 */
package garsatra.de.src.legacy.job.client.user;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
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

public class UpdateUserJob extends BaseJob {

  public final static String UPDATE_USER_JOB_TAG = "UPDATE_USER_JOB";
  private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

  /**
   * When false, the reply is only parsed and returned, and neither the database nor DataManager is
   * touched.
   */
  private boolean myShouldSaveUser;

  public UpdateUserJob(String json) {
    this(json, true,null);
  }

  public UpdateUserJob(String json, OnJobCompletionListener listener) {
    this(json, true, listener);
  }

  public UpdateUserJob(String json, boolean shouldSaveUser, OnJobCompletionListener listener) {
    super(new Params(Priority.HIGH).requireNetwork().groupBy("update-user"), json, true, listener);
    myId = JOB_COUNTER.incrementAndGet();
    myTag = UPDATE_USER_JOB_TAG;
    myUrlPath = "api/users/update";
    myRequestMethod = "PATCH";
    myShouldSaveUser = shouldSaveUser;
  }

  @Override protected List processJobResponse(String responseBody) {
    JsonElement json =  new JsonParser().parse(responseBody).getAsJsonObject().get("data");

    // Only fields marked with @Expose are read from the reply.
    User user =  new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, User.class);
    user.setIsSelf(true);
    User existingUser;
    if ( myShouldSaveUser) {
      existingUser = DataManager.getInstance().getUser();
      // An existing user takes the new values through update, and the object update returns
      // replaces the reference. When no user is stored, the parsed user itself is saved.
      if(existingUser!=null){
         existingUser = existingUser.update(user);
      }else{
        existingUser=user;
        existingUser.save();
      }
      DataManager.getInstance().updateUser(existingUser);
    } else {
      existingUser = user;
    }

    // Settings come from the freshly parsed user, not the merged one, and are stored whether or
    // not the user was saved.
    List<GdprSetting> gdprSettingList = user.getGdprSettings();
    if (gdprSettingList != null) {
      GdprSettings.store(gdprSettingList);
    }
    return Collections.singletonList(existingUser);
  }
}
