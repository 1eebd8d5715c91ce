/*
 * Keeps process-wide session state in one eagerly created instance: the signed-in user, the API
 * token, a Branch deep-link object and a logout flag. The token is read from shared preferences at
 * construction, while the user is loaded lazily from the database on the first getUser call and
 * cached. doesUserSessionExist combines both, and clearDataManagerState empties all of them in
 * memory.
 */
package garsatra.de.src.legacy.util;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.User;

import io.branch.indexing.BranchUniversalObject;

import java.util.List;

public class DataManager {
   /**
    * Built when the class is initialised, so App.getInstance() must already return an instance
    * then, because the constructor reads the application context.
    */
   private static DataManager theInstance = new DataManager();

   private User myUser;
   private String myApiToken;
   private BranchUniversalObject myBranchUniversalObject;
   private boolean myIsLogoutInProgress;

   private DataManager() {
      myApiToken = SharedPrefUtil.getAPIToken(App.getInstance().getApplicationContext());
      myIsLogoutInProgress = false;
   }

   public static DataManager getInstance() {
      return theInstance;
   }

   /**
    * Attempts to retrieve the user object
    * @return User instance if it exists, null otherwise
    */
   public User getUser() {
      try {
         if (myUser == null) {
            // Looks up the User row marked IS_SELF and caches the first match; with no match
            // myUser stays null and the query runs again on the next call.
            List<User> users = User.find(User.class, "IS_SELF = 1");

            if (users.size() > 0) {
               myUser = users.get(0);
            }
         }
      } catch (SQLiteException oops) {
         Log.e("DatabaseOp", "SQLite error occurred, could not find user table, error was: " + oops);
         Log.e("DataManager", String.valueOf(oops));
      }

      return myUser;
   }

   public void updateUser(User updatedUser) {
      myUser = updatedUser;
   }

   /**
    * Checks if there is an active user session, in other words, if the user is logged in.
    */
   public boolean doesUserSessionExist() {
      // Needs both a user and the in-memory token to be non-null; calling this may trigger the
      // database lookup in getUser.
      return getUser() != null && getApiToken() != null;
   }

   /**
    * Afterwards getUser queries the database again, but the token stays null until setApiToken is
    * called, because the constructor's single read from shared preferences is not repeated.
    */
   public void clearDataManagerState() {
      myUser = null;
      myApiToken = null;
      myBranchUniversalObject = null;
      myIsLogoutInProgress = false;
   }

   public boolean isLogoutInProgress() {
      return myIsLogoutInProgress;
   }

   public void setLogoutInProgress(boolean isLogoutInProgress) {
      myIsLogoutInProgress = isLogoutInProgress;
   }

   public String getApiToken() {
      return myApiToken;
   }

   public void setApiToken(String apiToken) {
      myApiToken = apiToken;
   }

   /**
    * Gets the branch deep link object, can be null
    */
   public BranchUniversalObject getBranchDeepLinkData() {
      return myBranchUniversalObject;
   }

   public void setBranchDeepLinkData(BranchUniversalObject branchUniversalObject) {
      myBranchUniversalObject = branchUniversalObject;
   }
}
