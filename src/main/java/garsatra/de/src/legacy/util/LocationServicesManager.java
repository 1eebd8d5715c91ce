package garsatra.de.src.legacy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.lang.ref.WeakReference;

// Manager class for handling location services
public class LocationServicesManager implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult> {

  public interface OnLocationUpdateListener {
    public void onLocationUpdated(Location location);
  }

  /**
   * Created from the first activity passed in. Later calls make the passed activity the parent.
   */
  private static LocationServicesManager theInstance;

  /**
   * Held weakly so the singleton does not keep the activity alive. get() may return null once the
   * activity is gone.
   */
  private WeakReference<Activity> myParentActivity;
  private final GoogleApiClient myGoogleApiClient;
  private LocationRequest myLocationRequest;
  private OnLocationUpdateListener myLocationUpdateListener;
  private Location myLocation;

  public static final int ENABLE_LOCATION_REQUEST_CODE = 10000;
  // Location permissions request ID
  private static final int LOCATION_PERMISSIONS_REQUEST_ID = 31100;

  /**
   * Private constructor
   *
   * @param activity The parent activity
   */
  private LocationServicesManager(Activity activity) {
    myParentActivity = new WeakReference<Activity>(activity);
    myGoogleApiClient = new GoogleApiClient.Builder(myParentActivity.get())
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this).build();
    myLocationRequest = LocationRequest.create();
    // This request is used only for the settings check. Locations come from getLastLocation, not
    // from updates.
    myLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
    // 10 * 60 * 1000 = 600000 ms, which is ten minutes. The fastest interval is 30000 ms.
    myLocationRequest.setInterval(10 * 60 * 1000);
    myLocationRequest.setFastestInterval(30 * 1000);
  }

  /**
   * Returns the manager instance
   *
   * @param activity The parent activity
   * @return The manager instance
   */
  public static LocationServicesManager getInstance(Activity activity) {
    if (theInstance == null) {
      theInstance = new LocationServicesManager(activity);
    } else {
      theInstance.myParentActivity = new WeakReference<Activity>(activity);
    }
    return theInstance;
  }

  /**
   * Failures are ignored, so no location is ever delivered in that case.
   */
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }

  /**
   * Chain: connect, then the settings check, onResult, updateLocation, the permission check, and
   * finally getLastLocation.
   */
  @Override
  public void onConnected(Bundle bundle) {
    LocationSettingsRequest.Builder builder
        = new LocationSettingsRequest.Builder().addLocationRequest(myLocationRequest);
    // Shows the settings dialog without offering a "never" choice.
    builder.setAlwaysShow(true);
    PendingResult<LocationSettingsResult> result =
        LocationServices.SettingsApi.checkLocationSettings(
            myGoogleApiClient, builder.build());
    result.setResultCallback(this);
  }

  /**
   * Handles the result of a location setting check
   *
   * @param locationSettingsResult The result instance
   */
  @Override
  public void onResult(LocationSettingsResult locationSettingsResult) {
    final Status status = locationSettingsResult.getStatus();
    // Other status codes, such as SETTINGS_CHANGE_UNAVAILABLE, do nothing.
    switch (status.getStatusCode()) {
      case LocationSettingsStatusCodes.SUCCESS:
        updateLocation();
        break;
      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
        // Location services are not enabled, show the user a dialog
        try {
          // Show the dialog by calling startResolutionForResult(),
          // and check the result in onEnableLocationResult().
          status.startResolutionForResult(
              myParentActivity.get(), ENABLE_LOCATION_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  /**
   * Handles the result of the location permission request
   *
   * @param requestCode  The request code
   * @param grantResults The result
   */
  public void onLocationPermissionResult(int requestCode, int[] grantResults) {
    // Make sure it's our original location request.
    switch (requestCode) {
      // A denial does not re-request permission, so there is no request loop.
      case LOCATION_PERMISSIONS_REQUEST_ID:
        // Only the first requested permission is checked
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // we have the permission
          requestLocationData();
        } else {
          // We do not have the permission..
          myLocation = null;
        }
    }
  }

  /**
   * Handles the result of a location enable request
   *
   * @param requestCode The request code
   * @param resultCode  The result code
   * @param data        The returned intent object
   */
  public void onEnableLocationResult(int requestCode, int resultCode, Intent data) {
    // A cancelled dialog leaves the stored location unchanged.
    if (requestCode == ENABLE_LOCATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      // All required changes were successfully made
      updateLocation();
    }
  }

  /**
   * Starts the location services manager
   */
  public void startLocationServices() {
    // Connecting is asynchronous. Work starts only in onConnected.
    myGoogleApiClient.connect();
  }

  /**
   * Stops the location services manager
   */
  public void stopLocationServices() {
    myGoogleApiClient.disconnect();
  }

  /**
   * Returns the last location instance received from the location services
   *
   * @return The last location
   */
  public Location getLocation() {
    // Null until a first fix arrives, and again after permission is denied.
    return myLocation;
  }

  /**
   * Sets a location update listener
   *
   * @param listener The location update listener
   */
  public void setOnLocationUpdateListener(OnLocationUpdateListener listener) {
    myLocationUpdateListener = listener;
  }

  /**
   * Retrieves the location data
   *
   * @return True if a location permission is granted
   */
  private boolean requestLocationData() {
    boolean dataAccess = false;
    // Check permissions
    int permissionCheck = ActivityCompat.checkSelfPermission(myParentActivity.get(),
        Manifest.permission.ACCESS_FINE_LOCATION);
    // Either fine or coarse permission is enough.
    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
      dataAccess = true;
    } else {
      permissionCheck = ActivityCompat.checkSelfPermission(myParentActivity.get(),
          Manifest.permission.ACCESS_COARSE_LOCATION);
      if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
        dataAccess = true;
      }
    }
    if (!dataAccess) {
      return dataAccess;
    }
    // Returns a cached fix, which may be null. The listener is called only for a non-null
    // location.
    Location currentLocation = LocationServices.FusedLocationApi.
        getLastLocation(myGoogleApiClient);
    if (currentLocation != null) {
      myLocation = currentLocation;
      if (myLocationUpdateListener != null) {
        myLocationUpdateListener.onLocationUpdated(currentLocation);
      }
    }
    return dataAccess;
  }

  /**
   * Tries to update the location information
   */
  private void updateLocation() {
    if (!requestLocationData()) {
      // The result arrives at the activity, which must forward it to onLocationPermissionResult.
      ActivityCompat.requestPermissions(myParentActivity.get(),
          new String[]{
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION
          },
          LOCATION_PERMISSIONS_REQUEST_ID);
    }
  }

  @Override
  public void onConnectionSuspended(int i) {
  }
}
