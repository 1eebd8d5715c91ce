/*
 * Shows the chosen colour as a round swatch and opens a colour-picker dialog when its container is
 * tapped. The dialog reports choices through onColourSelected, which redraws the swatch and
 * forwards the colour to the host activity; onAttach requires the host to implement that same
 * callback. With no colour given, a random entry from the group colour array is picked when the
 * view is created. setEnabled may be called before or after the views exist, since the flag is
 * stored and applied again in onCreateView.
 */
package garsatra.de.src.legacy.view.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.groups.CustomColourPicker;

import java.util.Random;

public class ColourPickerFragment extends Fragment implements CustomColourPicker.OnColourSelectedCallback {

    private CustomColourPicker myClassColourPicker;
    private String mySelectedColour;
    private PercentRelativeLayout myColourSelectorContainer;
    private CircleImageView mySelectedColourIcon;
    private Button myColourSelectorBtn;
    private CustomColourPicker.OnColourSelectedCallback myColourSelectedCallback;
    private boolean myIsEnabled = true;

    /**
     * A retained instance keeps mySelectedColour and the picker across configuration changes, so a
     * restored screen shows the same colour instead of a new random one.
     */
    public ColourPickerFragment() {
        setRetainInstance(true);
    }

    public static ColourPickerFragment newInstance() {
        return newInstance(null);
    }

    public static ColourPickerFragment newInstance(String selectedColour) {
        ColourPickerFragment fragment = new ColourPickerFragment();
        fragment.mySelectedColour = selectedColour;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_colour_picker, container, false);

        // Random pick, e.g. with 8 colours nextInt(8) yields an index from 0 to 7.
        if(mySelectedColour == null) {
            String[] colours = getResources().getStringArray(R.array.group_colours);
            mySelectedColour = colours[(new Random()).nextInt(colours.length)];
        }

        // This fragment is passed as the dialog's callback, so picks come back to onColourSelected
        // here.
        myClassColourPicker = CustomColourPicker.newInstance(mySelectedColour, this);

        mySelectedColourIcon = (CircleImageView)v.findViewById(R.id.frag_colour_picker_sel_colour);
        // Needs mySelectedColourIcon to be assigned already, which is why the lookup comes right
        // before.
        refreshSelectedColour(mySelectedColour);
        myColourSelectorContainer = (PercentRelativeLayout)v.findViewById(R.id.frag_colour_picker_cont);
        myColourSelectorContainer.setEnabled(myIsEnabled);
        myColourSelectorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                myClassColourPicker.show(fm, "ClassColourPickerDialogFragment");
            }
        });
        myColourSelectorContainer.setEnabled(myIsEnabled);


        myColourSelectorBtn = (Button)v.findViewById(R.id.frag_colour_picker_sel_btn);
        myColourSelectorBtn.setEnabled(myIsEnabled);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so refreshSelectedColour never has to deal with a host that lacks
        // the callback.
        if (context instanceof CustomColourPicker.OnColourSelectedCallback) {
            myColourSelectedCallback = (CustomColourPicker.OnColourSelectedCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnColourSelectedCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment stops forwarding colours; refreshSelectedColour checks
        // for null before calling it.
        myColourSelectedCallback = null;
    }

    @Override
    public void onColourSelected(String colour) {
        refreshSelectedColour(colour);
    }

    public void setEnabled(boolean b) {
        myIsEnabled = b;
        if(myColourSelectorContainer != null) {
            myColourSelectorContainer.setEnabled(myIsEnabled);
        }
        if(myColourSelectorBtn != null) {
            myColourSelectorBtn.setEnabled(myIsEnabled);
        }
    }

    public String getSelectedColour() {
        return mySelectedColour;
    }

    /**
     * Fills a 40×40 bitmap with the colour for the swatch. Color.parseColor throws
     * IllegalArgumentException for strings it cannot read, such as malformed hex. This must run
     * after onCreateView, because it uses the icon view.
     */
    public void refreshSelectedColour(String colour) {
        mySelectedColour = colour;
        Bitmap colourAlias = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        colourAlias.eraseColor(Color.parseColor(mySelectedColour));
        mySelectedColourIcon.setImageBitmap(colourAlias);
        if(myColourSelectedCallback != null) {
            myColourSelectedCallback.onColourSelected(colour);
        }
    }
}
