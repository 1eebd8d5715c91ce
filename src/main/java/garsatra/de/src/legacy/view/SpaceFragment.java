/*
 * Fragment that only inflates the fragment_space layout, keeping no state and taking no arguments.
 */
package garsatra.de.src.legacy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;

/**
 * Fragment used to add some empty space to a layout.
 */
public class SpaceFragment extends Fragment {

    public static SpaceFragment newInstance() {
        return new SpaceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_space, container, false);
    }
}
