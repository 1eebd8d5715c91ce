/*
 * Shows one onboarding page: a drawable loaded into an image view through Picasso, a title string
 * and a description string. newInstance sets the three resource IDs directly on the fields,
 * onCreateView reads them to fill the layout, and onSaveInstanceState writes them to the Bundle
 * under three keys so a recreated fragment can read them back. setRetainInstance keeps the same
 * instance, and so its fields, across configuration changes.
 */
package garsatra.de.src.legacy.view.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import garsatra.de.src.R;
import garsatra.de.src.application.App;

/**
 * Fragment that holds the images and corresponding texts for a onboarding activity.
 */
public class OnBoardingFragment extends Fragment{

    private static final String BUNDLE_IMAGE_RES_ID = "imageResId";
    private static final String BUNDLE_IMAGE_TITLE_RES_ID = "imageResTitleId";
    private static final String BUNDLE_IMAGE_DESC_RES_ID = "imageResDescId";
    private int myImageResource;
    private int myTitleResource;
    private int myDescriptionResource;
    /**
     * Empty constructor.
     */
    public OnBoardingFragment() {
        setRetainInstance(true);
    }

    /**
     * The IDs are stored in plain fields, not in fragment arguments, so after recreation they come
     * back only through the saved-state keys handled below.
     */
    public static OnBoardingFragment newInstance(int theImageResource, int theTitleResource, int theDescriptionResource){
        OnBoardingFragment ourFrag = new OnBoardingFragment();
        ourFrag.myImageResource = theImageResource;
        ourFrag.myTitleResource = theTitleResource;
        ourFrag.myDescriptionResource = theDescriptionResource;
        return ourFrag;
    }

    @Override
    public View onCreateView(LayoutInflater theInflater,
                             ViewGroup theContainer,
                             Bundle theBundle) {
        View rootView = theInflater.inflate(R.layout.fragment_onboarding, theContainer, false);
        // Zero stands for "not set". If any of the three is zero and a Bundle exists, all three
        // are overwritten, and a missing key reads back as 0.
        if ((myImageResource == 0 || myTitleResource == 0 || myDescriptionResource == 0) && theBundle != null){
            myImageResource = theBundle.getInt(BUNDLE_IMAGE_RES_ID);
            myTitleResource = theBundle.getInt(BUNDLE_IMAGE_TITLE_RES_ID);
            myDescriptionResource = theBundle.getInt(BUNDLE_IMAGE_DESC_RES_ID);
        }

        ImageView headerImg = rootView.findViewById(R.id.fragment_onboarding_img);
        Picasso.with(App.getInstance()).load(myImageResource).networkPolicy(NetworkPolicy.OFFLINE).into(headerImg);

        TextView headerTitleTextview = rootView.findViewById(R.id.fragment_onboarding_title);
        // Both text IDs must be real string resources by this point, because getString throws
        // Resources.NotFoundException for an ID of 0.
        headerTitleTextview.setText(getString(myTitleResource));

        TextView headerDescriptionTextview = rootView.findViewById(R.id.fragment_onboarding_desc);
        headerDescriptionTextview.setText(getString(myDescriptionResource));

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle theOutState) {
        super.onSaveInstanceState(theOutState);
        // Guards against a null Bundle before writing the same three keys that onCreateView reads
        // back.
        if (theOutState != null){
            theOutState.putInt(BUNDLE_IMAGE_RES_ID, myImageResource);
            theOutState.putInt(BUNDLE_IMAGE_TITLE_RES_ID, myTitleResource);
            theOutState.putInt(BUNDLE_IMAGE_DESC_RES_ID, myDescriptionResource);
        }
    }
}
