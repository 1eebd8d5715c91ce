package garsatra.de.src.legacy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

// Fragment for uploading images from camera and gallery
public class ImageUploadFragment extends Fragment {

  /**
   * Set through newInstance, or taken from the host activity when the fragment is recreated.
   */
  private Context myContext;
  /**
   * Path of the file the camera writes into. It is read back in onActivityResult, and stays null
   * if no camera app was found.
   */
  private String myCameraPhotoPath;
  private BaseJob myUploadJob;
  private OnImageUploadListener myOnImageUploadListener;
  private int myScaledImageWidth;
  private int myScaledImageHeight;

  // Camera permissions request ID
  private static final int CAMERA_PERMISSIONS_REQUEST_ID = 31102;
  // Activity request codes for picking and capturing images
  private static final int GALLERY_IMAGE_REQUEST_CODE = 29000;
  private static final int CAMERA_IMAGE_REQUEST_CODE = 30000;
  // Saved state key for the camera photo path
  private static final String KEY_CAMERA_PHOTO_PATH = "camera_photo_path";

  // Defines an interface for handling images
  public interface OnImageUploadListener {
    public String onImageUpload(byte[] data);
    public void onBitmapProcessed(Bitmap bitmap);
  }

  // Creates a new image upload fragment
  public static ImageUploadFragment newInstance(Context context, BaseJob uploadJob) {
    // No listener and no scaling, so gallery images are used at full resolution.
    return ImageUploadFragment.newInstance(context, uploadJob, null, 0, 0);
  }

  // Creates a new image upload fragment, the fragment will not upload the images to
  // any servers, but a listener is required to process them
  public static ImageUploadFragment newInstance(Context context,
      OnImageUploadListener onImageUploadListener, int scaledImageWidth, int scaledImageHeight) {
    return ImageUploadFragment.newInstance(context, null, onImageUploadListener,
        scaledImageWidth, scaledImageHeight);
  }

  /**
   * If both a job and a listener are given, the listener builds the upload payload.
   */
  public static ImageUploadFragment newInstance(Context context, BaseJob uploadJob,
      OnImageUploadListener onImageUploadListener, int scaledImageWidth, int scaledImageHeight) {
    ImageUploadFragment imageUploadFragment = new ImageUploadFragment();
    imageUploadFragment.myContext = context;
    imageUploadFragment.myUploadJob = uploadJob;
    imageUploadFragment.myOnImageUploadListener = onImageUploadListener;
    imageUploadFragment.myScaledImageWidth = scaledImageWidth;
    imageUploadFragment.myScaledImageHeight = scaledImageHeight;
    return imageUploadFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (myContext == null) {
      myContext = getActivity();
    }
    if (savedInstanceState != null && myCameraPhotoPath == null) {
      myCameraPhotoPath = savedInstanceState.getString(KEY_CAMERA_PHOTO_PATH);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(KEY_CAMERA_PHOTO_PATH, myCameraPhotoPath);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Bitmap bitmap;
    switch (requestCode) {
      case GALLERY_IMAGE_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          Uri localFile = data.getData();
          // Scale the bitmap if the scaled parameters are defined
          if (myScaledImageWidth > 0 && myScaledImageHeight > 0) {
            // Scaling runs only when both sizes are positive, which keeps calculateInSampleSize
            // away from zero sizes.
            bitmap = ImageProcessingUtil.rotateScaledImageIfRequired(myContext, localFile,
                    myScaledImageWidth, myScaledImageHeight);
          } else {
            // Rotate the bitmap is required
            bitmap = ImageProcessingUtil.rotateImageIfRequired(myContext, localFile);
          }
          // The listener sees the bitmap before the upload is queued.
          if (myOnImageUploadListener != null) {
            myOnImageUploadListener.onBitmapProcessed(bitmap);
          }
          if (myUploadJob != null) {
            uploadImage(bitmap);
          }
        }
        break;
      case CAMERA_IMAGE_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          // The camera wrote to the EXTRA_OUTPUT file, so the result intent's data is not used.
          bitmap = ImageProcessingUtil.rotateImageIfRequired(myCameraPhotoPath);
          // Media scan so the new photo appears in the gallery.
          ImageProcessingUtil.addImageToGallery(myContext, myCameraPhotoPath);
          if (myOnImageUploadListener != null) {
            myOnImageUploadListener.onBitmapProcessed(bitmap);
          }
          if (myUploadJob != null) {
            uploadImage(bitmap);
          }
        }
        // Remove the camera photo URI permissions
        Uri imagePath = FileProvider.getUriForFile(myContext,
            "garsatra.de.src.fileprovider", new File(myCameraPhotoPath));
        // Runs whatever the result code, so the grants are dropped even when capture is cancelled.
        ImageProcessingUtil.revokeCameraUriPermissions(myContext, imagePath);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == CAMERA_PERMISSIONS_REQUEST_ID) {
      // Only CAMERA was requested, so the first result is the one that matters.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        myCameraPhotoPath = startCameraActivity();
      } else {
        Log.w("sampleapp", "Failed to launch camera, user has not granted " +
            "the camera permission");
      }
    }
  }

  // Sets the upload job if not set on creation
  public void setUploadJob(BaseJob job) {
    this.myUploadJob = job;
  }

  // Displays options to upload an image
  public void displayImageUploadOptions(CharSequence[] imageUploadOptions, int titleStringId) {
    AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
    builder.setTitle(titleStringId);
    DialogInterface.OnClickListener onClickListener =
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  // Index 0 must be the camera option and index 1 the gallery. Any further items
                  // do nothing.
                  case 0:
                    // Capture the photo from a camera
                    if (ActivityCompat.checkSelfPermission(myContext, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                      myCameraPhotoPath = startCameraActivity();
                    } else {
                      // The fragment's own requestPermissions delivers the answer to this
                      // fragment's onRequestPermissionsResult.
                      requestPermissions(new String[]{Manifest.permission.CAMERA,},
                              CAMERA_PERMISSIONS_REQUEST_ID);
                    }
                    break;
                  case 1:
                    // Choose a photo from the gallery
                    startImageGalleryActivity();
                    break;
                }
              }
            };
    builder.setItems(imageUploadOptions, onClickListener);
    builder.show();
  }

  // Displays an image gallery activity
  public void displayImageGallerySelection() {
    startImageGalleryActivity();
  }

  // Starts a new activity for capturing a photo from the camera
  private String startCameraActivity() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    String photoPath = null;
    // With no camera app nothing is launched and null is returned.
    if (takePictureIntent.resolveActivity(myContext.getPackageManager()) != null) {
      File photoFile = ImageProcessingUtil.getCameraPhotoPath(myContext);
      photoPath = photoFile.getAbsolutePath();
      // The authority must match the FileProvider declared in the manifest, and the same string
      // used at revoke time.
      Uri photoURI = FileProvider.getUriForFile(myContext,
          "garsatra.de.src.fileprovider", photoFile);
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
      // Grant camera permissions for this URI
      ImageProcessingUtil.grantCameraUriPermissions(myContext, takePictureIntent, photoURI);
      startActivityForResult(takePictureIntent, CAMERA_IMAGE_REQUEST_CODE);
    }
    return photoPath;
  }

  // Starts a new activity for picking an image from the gallery
  private void startImageGalleryActivity() {
    // Tries ACTION_PICK first, then ACTION_GET_CONTENT. If neither resolves, nothing happens.
    Intent pictureIntent = new Intent(Intent.ACTION_PICK);
    pictureIntent.setType("image/*");
    // setFlags replaces any flags already on the intent.
    pictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    if (pictureIntent.resolveActivity(myContext.getPackageManager()) != null) {
      startActivityForResult(pictureIntent, GALLERY_IMAGE_REQUEST_CODE);
    } else {
      Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
      imageIntent.setType("image/*");
      if (imageIntent.resolveActivity(myContext.getPackageManager()) != null) {
        startActivityForResult(imageIntent, GALLERY_IMAGE_REQUEST_CODE);
      }
    }
  }

  // Uploads an image using the upload listener and job
  private void uploadImage(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
    byte[] b = baos.toByteArray();
    String base64EncodedImage;
    if (myOnImageUploadListener != null) {
      // The listener may turn the raw JPEG bytes into a payload string. Otherwise JobUtil builds
      // it.
      base64EncodedImage = myOnImageUploadListener.onImageUpload(b);
    } else {
      base64EncodedImage = JobUtil.getImagePayload(b);
    }
    if (myUploadJob != null) {
      // Add the image data payload
      myUploadJob.addPayload(base64EncodedImage);
      // Add the job to the queue
      App.getInstance().getJobClientManager().addJob(myUploadJob);
    }
  }
}
