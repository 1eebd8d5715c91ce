package garsatra.de.src.legacy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;

/**
 * Separator fragment used as a general purpose separator.
 */
public class SeparatorFragment extends Fragment {

    /**
     * Fragment factory method
     * @return new separator fragment
     */
    public static SeparatorFragment newInstance() {
        return new SeparatorFragment();
    }

    // Required empty public constructor
    public SeparatorFragment() {}

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_separator, container, false);
    }
}
