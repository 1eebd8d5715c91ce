package garsatra.de.src.legacy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// Utility functions for image processing
public class ImageProcessingUtil {

  // Date format for the camera photo file name
  private static final String CAMERA_PHOTO_FILE_NAME_FORMAT = "yyyyMMdd_HHmmss";
  // Camera image orientation properties
  private static final int ORIENTATION_90_DEGREES = 90;
  /**
   * These degree values match MediaStore's ORIENTATION column, which stores 0, 90, 180 or 270. The
   * file-path overload reads EXIF codes instead.
   */
  private static final int ORIENTATION_180_DEGREES = 180;
  private static final int ORIENTATION_270_DEGREES = 270;

  // Defines an interface for encoding image operations
  public interface OnImageEncodeListener {
    public void OnImageEncodeSuccess(String image);
    public void OnImageEncodeFailure();
  }

  // Private constructor
  private ImageProcessingUtil() {
  }

  // Closes the specified stream, ignoring errors
  private static void closeQuietly(InputStream stream) {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException ignored) {
      }
    }
  }

  // Gets the resized bitmap
  public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Each axis is scaled on its own, so the aspect ratio is not kept. For example, 400x200
    // resized to 100x100 scales by 0.25 and 0.5.
    float scaleWidth = ((float)newWidth) / width;
    float scaleHeight = ((float)newHeight) / height;
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);
    // With filter set to false there is no bilinear filtering, so a downscaled image can look
    // jagged.
    Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
        width, height, matrix, false);
    return resizedBitmap;
  }

  // Gets the camera photo file path, null if the file creation failed
  public static File getCameraPhotoPath(Context context) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(CAMERA_PHOTO_FILE_NAME_FORMAT);
    String timeStamp = dateFormat.format(new Date());
    // createTempFile puts random digits between this prefix and ".jpg", so two photos taken in the
    // same second still get different names.
    String imageFileName = context.getString(R.string.app_name) + "_" + timeStamp + "_";
    // If this is null, createTempFile falls back to the system temporary directory.
    File cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File photoPath;
    try {
      photoPath = File.createTempFile(imageFileName, ".jpg", cacheDir);
    } catch (IOException ioe) {
      Log.e("sampleapp", "Failed to create temp file for camera image named [" +
          imageFileName + "]. " + ioe);
      // Callers must check for null before using the file.
      photoPath = null;
    }
    return photoPath;
  }

  // Rotates the image at the specified path, if required
  public static Bitmap rotateImageIfRequired(Context context, Uri imagePath) {
    InputStream imageStream = null;
    try {
      imageStream = context.getContentResolver().openInputStream(imagePath);
    } catch (Exception e) {
      Log.e("sampleapp", "Failed to read image file at URI [" + imagePath +
          "], file not found. " + e);
    }
    // Decodes at full resolution. Large camera images take their full pixel memory here.
    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
    closeQuietly(imageStream);
    try {
      // Returns -1 when the URI yields no row or no cursor. The switch then falls through and the
      // bitmap is returned unrotated.
      int orientation = getOrientation(context, imagePath);
      switch (orientation) {
        case ORIENTATION_90_DEGREES:
          return rotateImage(bitmap, 90);
        case ORIENTATION_180_DEGREES:
          return rotateImage(bitmap, 180);
        case ORIENTATION_270_DEGREES:
          return rotateImage(bitmap, 270);
      }
      return bitmap;
    } catch (Exception e) {
      Log.e("sampleapp", "Failed to rotate camera image at path [" +
          imagePath + "]. " + e);
      return bitmap;
    }
  }

  /**
   * Decodes the image at the specified path, scales to the specified size and rotate if required
   *
   * @param context   The application context
   * @param imageUri  The image URI to decode
   * @param reqWidth  The scaled width
   * @param reqHeight The scaled height
   * @return The decoded, scaled and rotated bitmap
   */
  public static Bitmap rotateScaledImageIfRequired(Context context, Uri imageUri, int reqWidth, int reqHeight) {
    // Sampling happens before rotation, so reqWidth and reqHeight apply to the stored, unrotated
    // dimensions.
    Bitmap bitmap = decodeSampledBitmap(context, imageUri, reqWidth, reqHeight);
    try {
      int orientation = getOrientation(context, imageUri);
      switch (orientation) {
        case ORIENTATION_90_DEGREES:
          return rotateImage(bitmap, 90);
        case ORIENTATION_180_DEGREES:
          return rotateImage(bitmap, 180);
        case ORIENTATION_270_DEGREES:
          return rotateImage(bitmap, 270);
      }
      return bitmap;
    } catch (Exception e) {
      Log.e("sampleapp", "Failed to rotate scaled image at path [" +
              imageUri + "]. " + e);
      return bitmap;
    }
  }

  // Rotates the specified image path
  public static Bitmap rotateImageIfRequired(String imagePath) {
    // Values other than the three rotations, including flips and the ORIENTATION_NORMAL default,
    // return the bitmap unrotated.
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    try {
      ExifInterface exifInterface = new ExifInterface(imagePath);
      int orientation = exifInterface.getAttributeInt(
          ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return rotateImage(bitmap, 90);
        case ExifInterface.ORIENTATION_ROTATE_180:
          return rotateImage(bitmap, 180);
        case ExifInterface.ORIENTATION_ROTATE_270:
          return rotateImage(bitmap, 270);
      }
      return bitmap;
    } catch (IOException ioe) {
      Log.e("sampleapp", "Failed to rotate camera image at path [" + imagePath + "]. " + ioe);
      return bitmap;
    }
  }

  // Rotates the specified bitmap and the specified degree
  public static Bitmap rotateImage(Bitmap bitmap, int degree) {
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    // A 90 or 270 degree rotation swaps width and height in the result.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
        bitmap.getHeight(), matrix, true);
  }

  // Gets the orientation of a gallery image at the specified URI
  public static int getOrientation(Context context, Uri imagePath) {
    Cursor cursor = context.getContentResolver().query(imagePath,
        new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
        null, null, null);
    // An empty cursor is closed here. A null cursor also ends up returning -1.
    if (cursor != null && cursor.getCount() < 1) {
      cursor.close();
      return -1;
    }
    int orientation = -1;
    if (cursor != null) {
      // Only the first row is read.
      try {
        cursor.moveToFirst();
        orientation = cursor.getInt(0);
      } finally {
        cursor.close();
      }
    }
    return orientation;
  }

  // Adds the specified image file to the gallery
  public static Uri addImageToGallery(Context context, String filePath) {
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    File imageFile = new File(filePath);
    // The returned Uri has the file scheme, not the content scheme.
    Uri contentUri = Uri.fromFile(imageFile);
    mediaScanIntent.setData(contentUri);
    context.sendBroadcast(mediaScanIntent);
    return contentUri;
  }

  // Encodes the image in the specified URL to a base 64 string
  public static String encodeImage(String imagePath, final OnImageEncodeListener onImageEncodeListener) {
    // Always returned as null. The encoded string arrives only through the listener, after the
    // task finishes.
    String base64EncodedImage = null;
    new AsyncTask<String, Void, String>() {
      @Override
      protected String doInBackground(String... params) {
        String base64EncodedImage = null;
        try {
          // Runs on a background thread because it opens a network connection.
          InputStream urlStream = new URL(params[0]).openConnection().getInputStream();
          Bitmap bitmap;
          try {
            bitmap = BitmapFactory.decodeStream(urlStream);
          } finally {
            urlStream.close();
          }
          if (bitmap == null) {
            return null;
          }
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          // PNG is lossless, so the quality value 50 has no effect.
          bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
          byte[] b = baos.toByteArray();
          // DEFAULT inserts line breaks into the output.
          base64EncodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (MalformedURLException malformedUrlException) {
          Log.e("sampleapp", "Failed to read image at URL [" + params[0] +
              "], malformed url. " + malformedUrlException);
        } catch (IOException ioException) {
          Log.e("sampleapp", "Failed to read image at URL [" + params[0] +
              "]. " + ioException);
        }
        return base64EncodedImage;
      }

      @Override
      protected void onPostExecute(String base64EncodedImage) {
        super.onPostExecute(base64EncodedImage);
        // onPostExecute runs on the main thread. Without a listener the result is discarded.
        if (onImageEncodeListener != null) {
          if (base64EncodedImage == null) {
            onImageEncodeListener.OnImageEncodeFailure();
          } else {
            onImageEncodeListener.OnImageEncodeSuccess(base64EncodedImage);
          }
        }
      }

      @Override
      protected void onCancelled() {
        // A cancelled task is reported to the listener as a failure.
        super.onCancelled();
        if (onImageEncodeListener != null) {
          onImageEncodeListener.OnImageEncodeFailure();
        }
      }
    }.execute(imagePath);
    return base64EncodedImage;
  }

  // Encodes the image at the specified path to a base 64 string
  public static String encodeImage(Context context, Uri imagePath) {
    // The image is decoded at full size, with no sampling, before JPEG compression at quality 50.
    Bitmap bitmap = rotateImageIfRequired(context, imagePath);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
    byte[] b = baos.toByteArray();
    return Base64.encodeToString(b, Base64.DEFAULT);
  }

  // Grants camera permissions on the specified URI
  public static void grantCameraUriPermissions(Context context, Intent captureIntent,
                                               Uri imageUri) {
    // From Lollipop on, the platform grants access to a capture intent's EXTRA_OUTPUT URI.
    // Explicit grants are needed only on older versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      List<ResolveInfo> resInfoList = context.getPackageManager().
          queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
      // Every activity that can handle the intent gets access, because the user's choice is not
      // known in advance.
      for (ResolveInfo resolveInfo : resInfoList) {
        String packageName = resolveInfo.activityInfo.packageName;
        context.grantUriPermission(packageName, imageUri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
    }
  }

  // Revokes camera permissions on the specified URI
  public static void revokeCameraUriPermissions(Context context, Uri imageUri) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      // Gated like the grant so both sides stay paired. Revoking covers all packages that were
      // granted access.
      context.revokeUriPermission(imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
          Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
  }

  // Decodes and scales a bitmap from an Uri location
  public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
    InputStream is = null;
    try {
      is = context.getContentResolver().openInputStream(uri);
    } catch (FileNotFoundException e) {
      Log.e("sampleapp", "Failed to read resource file at URI [" +
          uri + "], file not found. " + e);
    }
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // The bounds-only pass fills outWidth and outHeight without allocating pixels. It consumes the
    // stream, so a second stream is opened for the real decode.
    BitmapFactory.decodeStream(is, null, options);
    closeQuietly(is);
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;
    InputStream is2 = null;
    try {
      is2 = context.getContentResolver().openInputStream(uri);
    } catch (FileNotFoundException e) {
      Log.e("sampleapp", "Failed to read resource file at URI [" +
          uri + "], file not found. " + e);
    }
    Bitmap sampledBitmap = BitmapFactory.decodeStream(is2, null, options);
    closeQuietly(is2);
    return sampledBitmap;
  }

  // Decodes and scales a bitmap from a file path
  public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // First pass reads dimensions only. The second decode uses the computed sample size.
    BitmapFactory.decodeFile(filePath, options);
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(filePath, options);
  }

  // Decodes a scaled bitmap from the specified resource ID
  public static Bitmap decodeSampledBitmap(int resId, int reqWidth, int reqHeight) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(App.getInstance().getResources(), resId, options);
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeResource(App.getInstance().getResources(), resId, options);
  }

  // Calculates the sample size of bitmap
  public static int calculateInSampleSize(BitmapFactory.Options options,
                                          int requiredWidth, int requiredHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    // 1 means no downsampling, which is the result when the image already fits. If bounds decoding
    // failed, outWidth and outHeight are -1, which also gives 1.
    int inSampleSize = 1;

    // Both required sizes must be positive. With zeros the loop condition never fails.
    if (height > requiredHeight || width > requiredWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;
      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / inSampleSize) >= requiredHeight &&
          (halfWidth / inSampleSize) >= requiredWidth) {
        // For example, 4000x3000 with a requirement of 1000x750 gives halves of 2000x1500. The
        // size becomes 2, then 4, and stops at 4 because 2000/4 < 1000. That decodes to 1000x750.
        inSampleSize *= 2;
      }
    }
    return inSampleSize;
  }

  /**
   * Returns the user avatar URL
   *
   * @param user The looping user
   * @return The user avatar URL
   */
  public static String getUserAvatarUrl(User user) {
    String url;
    // Without an avatar name only the user ID is appended. Otherwise the name, passed through
    // StringUtil.removeFileExtension, follows as an extra path segment.
    if (StringUtil.isStringNullOrEmpty(user.getAvatar())) {
      url = System.getProperty("backend.images.url", "https://api.sampleapp.example/") + "api/users/get_avatar/" + user.getUserId();
    } else {
      String userImage = StringUtil.removeFileExtension(user.getAvatar());
      url = System.getProperty("backend.images.url", "https://api.sampleapp.example/") + "api/users/get_avatar/" +
          user.getUserId() + "/" + userImage;
    }
    return url;
  }

  /**
   * Returns the group image URL
   *
   * @param group The looping group
   * @return The group image URL
   */
  public static String getGroupImageUrl(LoopingGroup group) {
    String url;
    if (StringUtil.isStringNullOrEmpty(group.getImage())) {
      url = System.getProperty("backend.images.url", "https://api.sampleapp.example/") + "api/groups/get_image/" + group.getGroupId();
    } else {
      String groupImage = StringUtil.removeFileExtension(group.getImage());
      url = System.getProperty("backend.images.url", "https://api.sampleapp.example/") + "api/groups/get_image/" +
          group.getGroupId() + "/" + groupImage;
    }
    return url;
  }

  /**
   * Returns the file name for a cached profile image
   *
   * @param userId The user ID
   * @return The file name
   */
  public static String getUserProfileCachedImageFileName(String userId) {
    // The ID must not contain a path separator, because openFileOutput rejects such names.
    return "Profile_" + userId + ".jpg";
  }

  /**
   * Returns the file name for a cached group image
   *
   * @param groupId The group ID
   * @return The file name
   */
  public static String getGroupCachedImageFileName(String groupId) {
    return "Group_" + groupId + ".jpg";
  }

  /**
   * Saves an image to the device cache
   *
   * @param context   The application context
   * @param fileName  The file name
   * @param bitmap    The bitmap
   */
  public static void saveImageToDiskCache(Context context, String fileName, Bitmap bitmap) {
    FileOutputStream out;
    try {
      // MODE_PRIVATE overwrites any existing file of that name in the app's internal files
      // directory.
      out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
      // Encoded as JPEG at quality 50, matching the ".jpg" names built above.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
      out.close();
    } catch (IOException e) {
      Log.e("ImageProcessingUtil", String.valueOf(e));
    }
  }
}
