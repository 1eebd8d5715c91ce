/*
 * Reuses the create-group screen to edit an existing group that arrives as a parcel under the
 * "group" extra. onCreate fills the title, colour and image preview from that group and hides the
 * timetable controls, and the menu's create action is relabelled as save. Saving checks the title
 * and colour, builds an updated group that carries a base64 PNG only when a new image was picked,
 * and queues an UpdateGroupJob whose outcome comes back through the job listener methods. A job
 * success and the offline path both end in finishEditGroup, which returns the group with RESULT_OK
 * under the same "group" key.
 */
package garsatra.de.src.legacy.view.groups;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.groups.UpdateGroupJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.ImageProcessingUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.parceler.Parcels;

public class EditGroupActivity extends CreateGroupActivity implements OnJobCompletionListener {

	private LoopingGroup myGroup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		myGroup = Parcels.unwrap(getIntent().getParcelableExtra("group"));
		myCurrentColour = myGroup.getColour();

		// Color.parseColor throws IllegalArgumentException on a string it can't parse, so the
		// stored group colour must be in a form such as "#RRGGBB".
		int colour = Color.parseColor(myCurrentColour);

		myToolbar.setBackgroundColor(colour);
		myGroupImagePreview.setBorderColor(colour);

		// Cleared here, so editGroup sends an empty image string unless the user picks a new image
		// after this point.
		mySelectedImage = null;

		loadGroupImage();

		myTitleAutoCompleteTv.setText(myGroup.getName());
		myTitleAutoCompleteTv.setSelection(myTitleAutoCompleteTv.length() > 0 ? myTitleAutoCompleteTv.length() : 0);
		myGroupColoursAdapter.updateSelectedColour(myCurrentColour);
		myIsTimetableGroupChkbox = (AppCompatCheckBox) findViewById(R.id.create_group_timetable_chkbox);
		// The listener is removed before setChecked, so setting the state from the group does not
		// run a checked-change handler.
		myIsTimetableGroupChkbox.setOnCheckedChangeListener(null);
		
		myIsTimetableGroupChkbox.setChecked(myGroup.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE);
		myIsTimetableGroupChkbox.setVisibility(View.GONE);
		
		myTimetableTv = (TextView) findViewById(R.id.create_group_timetable_tv);
		myTimetableTv.setOnClickListener(null);	
		myTimetableTv.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {

		super.onResume();

		FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getClass().getSimpleName(), getClass().getSimpleName());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_create_group_menu, menu);

		menu.findItem(R.id.action_create).setTitle(getString(R.string.text_save));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		switch (itemId) {

			case android.R.id.home:

				finish();

				return true;

			case R.id.action_create:

				editGroup();

				return true;

			default:

				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onJobCompleted(int jobId, String jobTag, List output) {

		// Only the update job's result is handled here, but the progress dialog below is hidden
		// whatever the job tag.
		if (jobTag.equals("UPDATE_GROUP_JOB")) {

			// Null or empty output keeps the locally held group, so the caller still receives a
			// result.
			if (output != null && output.size() > 0) {

				myGroup = (LoopingGroup) output.get(0);
			}
			else {

				Log.e("Groups", "Successful response trying to update group, but no group was returned");
			}

            finishEditGroup(myGroup);
		}

		// This runs even after finishEditGroup, because finish() does not stop the rest of this
		// method.
		myProgressDialog.hide();
	}

	@Override
	public void onJobFailure(int jobId, String jobTag, String errorMessage) {

		myProgressDialog.hide();

		if (jobTag.equals("UPDATE_GROUP_JOB")) {

			Toast.makeText(this, getString(R.string.toast_failed_to_update_group), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onJobTimedOut(int jobId, String jobTag, String errorMessage) {

		// A timeout reuses the failure path, so the user sees the same update-failed toast.
		onJobFailure(jobId, jobTag, errorMessage);
	}

	private void editGroup() {

		// The title is trimmed first, so a title made only of spaces counts as empty.
		if (StringUtil.isStringNullOrEmpty(myTitleAutoCompleteTv.getText().toString().trim())) {

			Toast.makeText(EditGroupActivity.this, getString(R.string.create_group_enter_group_name), Toast.LENGTH_SHORT).show();

			return;
		}

		if (StringUtil.isStringNullOrEmpty(myCurrentColour)) {

			Toast.makeText(EditGroupActivity.this, getString(R.string.text_choose_group_colour), Toast.LENGTH_SHORT).show();

			return;
		}

		myProgressDialog.setMessage(getString(R.string.dialog_update_group_please_wait));
		myProgressDialog.show();

		if (mySelectedImage != null) {

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, and Bitmap.compress ignores the quality value for it, so 50 does
			// not change the output.
			mySelectedImage.compress(Bitmap.CompressFormat.PNG, 50, stream);

			String base64ImageData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

			LoopingGroup group = new LoopingGroup(myGroup.getGroupId(), myTitleAutoCompleteTv.getText().toString().trim(), myCurrentColour, base64ImageData);

			sendUpdateGroupRequest(group);
		}
		else {

			// An empty image string is sent when no new image was chosen.
			LoopingGroup group = new LoopingGroup(myGroup.getGroupId(), myTitleAutoCompleteTv.getText().toString().trim(), myCurrentColour, "");

			sendUpdateGroupRequest(group);
		}
	}

	@Override
	protected void updateProVersionUI(boolean isProVersion) {

		myIsTimetableGroupChkbox.setOnCheckedChangeListener(null);
		myIsTimetableGroupChkbox.setVisibility(View.GONE);

		myTimetableTv.setOnClickListener(null);
		myTimetableTv.setVisibility(View.GONE);
	}

	/**
	 * While Picasso prepares the load, the preview shows the group's image from the disk cache or
	 * a placeholder. The downloaded bitmap then replaces it and is written back to the same cache
	 * file name.
	 */
	private void loadGroupImage() {

		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

				myGroupImagePreview.setImageBitmap(bitmap);

				String imageFileName = ImageProcessingUtil.getGroupCachedImageFileName(myGroup.getGroupId());

				ImageProcessingUtil.saveImageToDiskCache(App.getInstance(), imageFileName, bitmap);

				myGroupImagePreview.setTag(null);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {

				myGroupImagePreview.setTag(null);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {

				File cachedFile = new File(App.getInstance().getFilesDir() + File.separator + ImageProcessingUtil.getGroupCachedImageFileName(myGroup.getGroupId()));

				if (cachedFile.exists()) {

					Bitmap cachedBitmap = ImageProcessingUtil.decodeSampledBitmap(cachedFile.getAbsolutePath(), 400, 400);

					myGroupImagePreview.setImageBitmap(cachedBitmap);
				}
				else {

					myGroupImagePreview.setImageResource(R.drawable.empty_profile_image);
				}
			}
		};

		// Picasso keeps only weak references to Targets, so the tag holds a strong one for the
		// length of the load. Each callback that ends the load clears the tag.
		myGroupImagePreview.setTag(target);

		// onlyScaleDown keeps images smaller than 400×400 at their size, and larger ones are
		// scaled down and centre-cropped.
		Picasso.with(this).load(ImageProcessingUtil.getGroupImageUrl(myGroup)).resize(400, 400).onlyScaleDown().centerCrop().into(target);
	}
	
	private void sendUpdateGroupRequest(LoopingGroup updatedGroup) {
		
		// The job is queued whether or not there is a connection. Its payload is built from both
		// the original and the updated group.
		App.getInstance().getJobClientManager().addJob(new UpdateGroupJob(JobUtil.getUpdateGroupPayload(myGroup, updatedGroup), this));
		
		// offline handling

		if (!NetworkConnectionManager.hasNetworkConnection(this)) {

			myGroup.setName(myTitleAutoCompleteTv.getText().toString().trim());
			myGroup.setColor(myCurrentColour);

			LoopingGroup groupFromCache = DatabaseUtil.getGroup(myGroup.getGroupId());

			if (groupFromCache != null) {

				groupFromCache.update(myGroup);
			}

			myProgressDialog.hide();

            finishEditGroup(myGroup);
		}
	}

	/**
	 * The result goes back under the same "group" key that onCreate reads.
	 */
	private void finishEditGroup(LoopingGroup updatedGroup) {

        Intent data = new Intent();

        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("group", Parcels.wrap(updatedGroup));

        data.putExtras(dataBundle);

        setResult(Activity.RESULT_OK, data);

        finish();
    }
}
