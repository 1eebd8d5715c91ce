/*
 * Builds a form for a new group, then creates the group through a background job and hands it on
 * to AddGroupMembersActivity. onCreate wires up the title field, a random starting colour, the
 * colour grid, the image picker and the timetable checkbox, and onStart fills in the title
 * suggestions once. The create menu action calls createGroup, which checks the input, encodes the
 * image as Base64 PNG and queues a CreateGroupJob with this activity as its listener, so the
 * outcome arrives in onJobCompleted or onJobFailure. When offline, createGroup also saves the
 * group locally and opens the members screen at once. A successful result from the members screen
 * is passed back to this activity's caller, and this activity then closes.
 */
package garsatra.de.src.legacy.view.groups;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.groups.CreateGroupJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.ImageUploadFragment;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.ResourceUtils;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.BaseActivity;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Random;

import org.parceler.Parcels;

public class CreateGroupActivity extends BaseActivity
        implements OnJobCompletionListener
{

    /**
     * Target size handed to ImageUploadFragment for the chosen group picture, 320 wide by 480
     * high.
     */
    private final static int SCALED_GROUP_IMAGE_WIDTH = 320;
    private final static int SCALED_GROUP_IMAGE_HEIGHT = 480;

    /**
     * Grid column counts chosen in onCreate: 6 at DENSITY_XHIGH (320 dpi) or above, and 4 below
     * it.
     */
    private static final int GROUP_COLOUR_COLUMN_COUNT = 6;
    private static final int GROUP_COLOUR_COLUMN_COUNT_SMALL_SCREEN = 4;

    protected GroupColoursAdapter myGroupColoursAdapter;
    protected Toolbar myToolbar;
    protected AutoCompleteTextView myTitleAutoCompleteTv;
    protected TextView myTimetableTv;
    protected AppCompatCheckBox myIsTimetableGroupChkbox;
    protected ImageView myTimetableInfoImg;
    protected CircleImageView myGroupImagePreview;
    /**
     * Bitmap shown in the preview and encoded by createGroup. It is null until the user picks an
     * image; if none is picked, createGroup decodes the default or timetable drawable and stores
     * it here.
     */
    protected Bitmap mySelectedImage;
    /**
     * Colour string taken from R.array.group_colours or from the grid. It must be a value
     * Color.parseColor accepts, because onCreate and the colour listener both pass it straight
     * through.
     */
    protected String myCurrentColour;
    /**
     * Shared progress dialog. createGroup shows it; job completion, job failure, the offline path,
     * an exception or onStop hides it; onDestroy cancels it.
     */
    protected ProgressDialog myProgressDialog;

    /**
     * Created lazily on the first image tap and then kept, so later taps reuse the same headless
     * fragment.
     */
    private ImageUploadFragment myImageUploadFragment;
    /**
     * Null until the first onStart, and it marks whether the suggestions and their adapter have
     * been set up.
     */
    private List<String> myTitleSuggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_group);
        myToolbar = (Toolbar) findViewById(R.id.create_group_toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Indeterminate, and an outside touch cannot cancel it, so the user waits for the job
        // result.
        myProgressDialog = new ProgressDialog(this,
                R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(
                getString(R.string.dialog_create_group_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        // The round preview and the camera icon both open the same image options.
        View.OnClickListener imageClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                displayGroupImageUploadOptions();
            }
        };
        myGroupImagePreview = (CircleImageView) findViewById(R.id.create_group_image);
        myGroupImagePreview.setOnClickListener(imageClickListener);
        ImageView cameraIcon = (ImageView)
                findViewById(R.id.create_group_image_camera_icon);
        cameraIcon.setOnClickListener(imageClickListener);

        myTitleAutoCompleteTv = (AutoCompleteTextView) findViewById(
                R.id.event_title_group);
        myTitleAutoCompleteTv.requestFocus();

        String[] groupColours = getResources().getStringArray(
                R.array.group_colours);
        Random r = new Random();
        // Picks a random starting colour. With n entries in the array, nextInt(n) gives an index
        // from 0 to n - 1, so the array must not be empty.
        myCurrentColour = groupColours[r.nextInt(groupColours.length)];
        // The toolbar and the preview border always show the current colour, and the adapter
        // listener below repeats these two steps on each pick.
        int colour = Color.parseColor(myCurrentColour);
        myToolbar.setBackgroundColor(colour);
        myGroupImagePreview.setBorderColor(colour);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        RecyclerView colourPickerRv = (RecyclerView) findViewById(
                R.id.create_grp_colour_picker_rv);
        int columnCount;
        // A densityDpi of 320 or more (xhdpi and up) gets 6 columns, while 240 (hdpi) gets 4.
        if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH)
        {
            columnCount = GROUP_COLOUR_COLUMN_COUNT;
        }
        else
        {
            columnCount = GROUP_COLOUR_COLUMN_COUNT_SMALL_SCREEN;
        }
        colourPickerRv.setLayoutManager(new GridLayoutManager(this,
                columnCount));
        // The adapter gets the starting colour so it can mark it as selected. The object passed to
        // the listener is cast to String and becomes the new current colour.
        myGroupColoursAdapter = new GroupColoursAdapter(this, groupColours,
                myCurrentColour, new OnListItemSelectedListener()
        {
            @Override
            public void onListItemSelect(Object previouslyCheckedId)
            {
                myCurrentColour = (String) previouslyCheckedId;
                int colour = Color.parseColor(myCurrentColour);
                myToolbar.setBackgroundColor(colour);
                myGroupImagePreview.setBorderColor(colour);
            }
        });
        // This layout manager is set last, so it is the one in effect: the colours scroll sideways
        // in two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        colourPickerRv.setLayoutManager(layoutManager);
        colourPickerRv.setAdapter(myGroupColoursAdapter);


        // The caller may ask for a timetable group with the boolean extra isTimetableGroup.
        // Without that extra, the checkbox starts unchecked and the default image is shown.
        Intent groupIntent = getIntent();
        boolean isTimetableGroup = groupIntent.getBooleanExtra(
                "isTimetableGroup", false);
        myIsTimetableGroupChkbox = (AppCompatCheckBox)
                findViewById(R.id.create_group_timetable_chkbox);
        myIsTimetableGroupChkbox.setChecked(isTimetableGroup);
        myGroupImagePreview.setImageResource(isTimetableGroup ?
                R.drawable.student_timetable : R.drawable.default_group_image);
        myTimetableTv = (TextView) findViewById(R.id.create_group_timetable_tv);
        myTimetableInfoImg = (ImageView) findViewById(
                R.id.create_group_timetable_info);
        myTimetableInfoImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showProVersionAlertFragment(1);
            }
        });
        // Called with true, so the checkbox gets the listener that swaps the preview image, and
        // tapping the timetable label toggles the checkbox instead of showing the pro alert. The
        // info icon is then hidden.
        updateProVersionUI(true);
        myTimetableInfoImg.setVisibility(View.GONE);
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        // Guard so the suggestions list and its adapter are built only once per activity instance,
        // not on every restart.
        if (myTitleSuggestions == null)
        {
            myTitleSuggestions = ResourceUtils.getGroupNameSuggestions(this);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_list_item_1,
                    myTitleSuggestions);
            myTitleAutoCompleteTv.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // On each resume, reports the screen to Firebase under the class's simple name and also
        // tracks a named GA screen.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(
                this);
        mFirebaseAnalytics.setCurrentScreen(this,
                this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
        TrackingUtil.trackGAScreen("Screen_Create_group");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // hide keeps the dialog instance, so createGroup can show it again after the activity
        // comes back.
        if (myProgressDialog != null)
        {
            myProgressDialog.hide();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // cancel closes the dialog window tied to this activity as the activity is destroyed.
        if (myProgressDialog != null)
        {
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onJobCompleted(int requestCode, String jobType,
                               List responseData)
    {
        // Only CREATE_GROUP_JOB results are acted on. The first element of the response list is
        // taken as the created LoopingGroup, and any further elements are ignored.
        if (jobType.equals("CREATE_GROUP_JOB"))
        {
            if (responseData != null && responseData.size() > 0)
            {
                LoopingGroup group = (LoopingGroup) responseData.get(0);
                // isDestroyed exists only from API 17. On older versions the check short-circuits
                // and only isFinishing guards the navigation, so no activity is started from a
                // closing screen.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                        || !isDestroyed()) && !isFinishing())
                {
                    startAddGroupMembersActivity(group);
                }
            }
            else
            {
                // A null or empty response leaves the user on this screen with no toast; only the
                // dialog is hidden below.
                Log.e("Groups", "Successful response trying to create " +
                        "group, but no group was returned");
            }
        }
        // The dialog is hidden for any job type, not only group creation.
        if (myProgressDialog != null)
        {
            myProgressDialog.hide();
        }
    }

    @Override
    public void onJobFailure(int requestCode, String jobType,
                             String errorMessage)
    {
        if (jobType.equals("CREATE_GROUP_JOB"))
        {
            // The toast and log appear only for CREATE_GROUP_JOB, and the form stays filled in so
            // the user can try again.
            Toast.makeText(this,
                    getString(R.string.toast_failed_to_create_group),
                    Toast.LENGTH_SHORT).show();
            Log.e("Groups", "An error occurred trying to create the " +
                    "group: " + errorMessage);
        }
        if (myProgressDialog != null)
        {
            myProgressDialog.hide();
        }
    }

    @Override
    public void onJobTimedOut(int requestCode, String jobType,
                              String errorMessage)
    {
        // A timeout is handled exactly like a failure, with the same toast and log.
        onJobFailure(requestCode, jobType, errorMessage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_create_group_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The Up arrow closes the screen without creating anything.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_create:
                createGroup();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_NEW_GROUP marks the members screen opened by startAddGroupMembersActivity.
        // When that screen finishes with RESULT_OK, its data is forwarded to this activity's
        // caller and this screen closes, so the user lands back past the creation form.
        if (requestCode == Constants.REQUEST_CODE_NEW_GROUP &&
                resultCode == RESULT_OK)
        {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void displayGroupImageUploadOptions()
    {
        // The fragment has no container and is added under the tag ImageUpload. commitNow adds it
        // synchronously, so displayImageGallerySelection can be called straight after.
        if (myImageUploadFragment == null)
        {
            ImageUploadFragment.OnImageUploadListener imageUploadListener =
                    new ImageUploadFragment.OnImageUploadListener()
                    {

                        @Override
                        public void onBitmapProcessed(Bitmap processedBitmap)
                        {
                            mySelectedImage = processedBitmap;
                            myGroupImagePreview.setImageBitmap(mySelectedImage);
                        }

                        @Override
                        public String onImageUpload(byte[] imageByteArray)
                        {
                            return null;
                        }
                    };
            myImageUploadFragment = ImageUploadFragment.newInstance(
                    this, imageUploadListener,
                    SCALED_GROUP_IMAGE_WIDTH, SCALED_GROUP_IMAGE_HEIGHT);
            getSupportFragmentManager().beginTransaction().add(
                    myImageUploadFragment, "ImageUpload").commitNow();
        }

        myImageUploadFragment.displayImageGallerySelection();
    }

    private void startAddGroupMembersActivity(LoopingGroup group)
    {
        // The group is wrapped with Parceler. REQUEST_CODE_NEW_GROUP is sent both as an extra and
        // as the request code, which onActivityResult matches on return.
        Intent intent = new Intent(this, AddGroupMembersActivity.class);
        intent.putExtra("group", Parcels.wrap(group));
        intent.putExtra("requestCode",
                Constants.REQUEST_CODE_NEW_GROUP);
        startActivityForResult(intent,
                Constants.REQUEST_CODE_NEW_GROUP);
    }

    private void createGroup()
    {
        Editable title = myTitleAutoCompleteTv.getText();
        // A title that is empty after trimming is rejected here. The text is trimmed again when
        // the group is built.
        if (title == null || myTitleAutoCompleteTv.getText().toString()
                .trim().isEmpty())
        {
            Toast.makeText(this, getString(R.string.create_group_enter_group_name),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a colour, no group is built and the user is asked to choose one.
        if (StringUtil.isStringNullOrEmpty(myCurrentColour))
        {
            Toast.makeText(this,
                    getString(R.string.text_choose_group_colour),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown before any work starts. Every exit below hides it except the online
        // path, where onJobCompleted or onJobFailure hides it later.
        myProgressDialog.show();
        try
        {
            // If no image was picked, the drawable matching the checkbox state is decoded and
            // stored in mySelectedImage.
            if (mySelectedImage == null)
            {
                if (myIsTimetableGroupChkbox.isChecked())
                {
                    mySelectedImage = BitmapFactory.decodeResource(
                            getResources(), R.drawable.student_timetable);
                }
                else
                {
                    mySelectedImage = BitmapFactory.decodeResource(
                            getResources(),
                            R.drawable.default_group_image);
                }
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is written as PNG into memory and then Base64 encoded. Base64.DEFAULT
            // wraps the text with line breaks.
            mySelectedImage.compress(Bitmap.CompressFormat.PNG, 50, stream);

            String encodedGroupImage = Base64.encodeToString(
                    stream.toByteArray(), Base64.DEFAULT);

            // The checkbox becomes an int flag, 1 for a timetable group and 0 otherwise, as the
            // LoopingGroup constructor takes it.
            int isTimetableGroup = myIsTimetableGroupChkbox.isChecked() ? 1 : 0;
            LoopingGroup group = new LoopingGroup(
                    myTitleAutoCompleteTv.getText().toString().trim(),
                    myCurrentColour, encodedGroupImage, isTimetableGroup);
            // The job carries this activity as its listener, so the server outcome comes back
            // through onJobCompleted or onJobFailure.
            String jobPayload = JobUtil.getCreateGroupPayload(group);
            App.getInstance().getJobClientManager().addJob(
                    new CreateGroupJob(jobPayload, this));

            // Offline, the job has already been queued. In addition, a local copy is saved with
            // its image cleared, and the members screen opens at once instead of waiting for the
            // job.
            if (!NetworkConnectionManager.hasNetworkConnection(this))
            {
                group.setImage("");
                group.save();
                myProgressDialog.hide();
                startAddGroupMembersActivity(group);
            }
        }
        catch (Throwable t)
        {
            // Any exception while decoding, encoding, building or queueing is logged and only the
            // dialog is hidden; the user gets no toast.
            Log.e("Groups", "An exception occurred whilst creating a " +
                    "group: [" + t.getMessage() + "]");
            Log.e("CreateGroupActivity", "" + t);
            myProgressDialog.hide();
        }
    }

    /**
     * Sets up the timetable checkbox and its label. For a pro user, the checkbox swaps the preview
     * between the timetable and default images, and tapping the label toggles the checkbox, which
     * fires that same listener. Otherwise, a click on the checkbox removes its change listener,
     * forces it unchecked and shows the pro alert, and tapping the label shows the alert too.
     */
    protected void updateProVersionUI(boolean isSubscribedProUser)
    {
        if (isSubscribedProUser)
        {
            // The non-pro click listener is cleared first, so a pro user's taps only toggle the
            // box.
            myIsTimetableGroupChkbox.setOnClickListener(null);
            myIsTimetableGroupChkbox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked)
                        {
                            myGroupImagePreview.setImageResource(isChecked ?
                                    R.drawable.student_timetable :
                                    R.drawable.default_group_image);
                        }
                    });
        }
        else
        {
            myIsTimetableGroupChkbox.setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The change listener is removed before unchecking, so this forced
                            // change does not swap the preview image.
                            myIsTimetableGroupChkbox.setOnCheckedChangeListener(
                                    null);
                            myIsTimetableGroupChkbox.setChecked(false);
                            showProVersionAlertFragment(1);
                        }
                    });
        }
        myTimetableTv.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (isSubscribedProUser)
                        {
                            myIsTimetableGroupChkbox.setChecked(
                                    !myIsTimetableGroupChkbox.isChecked());
                        }
                        else
                        {
                            showProVersionAlertFragment(1);
                        }
                    }
                });
    }
}
