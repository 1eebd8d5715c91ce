/*
 * A search field that reports each change of its trimmed text to a listener: non-empty text goes
 * to onTextSearch, and empty or whitespace-only text goes to onTextSearchClear. The fragment is
 * retained because the listener is held only in a field set by newInstance and would be lost if
 * the fragment were recreated. clearSearch works only after onCreateView has created the field.
 */
package garsatra.de.src.legacy.view.events.participant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;

public class TextSearchFragment extends Fragment {

    private OnTextSearchListener myListener;
    private EditText mySearchEditText;
    /**
     * The last trimmed query, set to an empty string on creation and on clearSearch.
     */
    private String mySearchText;

    public static TextSearchFragment newInstance(OnTextSearchListener listener) {
        TextSearchFragment f = new TextSearchFragment();

        f.myListener = listener;
        f.mySearchText = "";

        return f;
    }

    public TextSearchFragment() {
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_text_search, container, false);

        mySearchEditText = rootView.findViewById(R.id.text_search_et);

        // Configure the search field.
        mySearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes "  ann " search for "ann" and makes "   " count as a cleared
                // search.
                mySearchText = s.toString().trim();

                if (myListener != null) {
                    if (mySearchText.length() > 0) {
                        myListener.onTextSearch(mySearchText);
                    } else {
                        myListener.onTextSearchClear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }

    public void clearSearch() {
        mySearchText = "";
        // Setting the text runs the watcher, so the listener also gets onTextSearchClear.
        mySearchEditText.setText("");
        // Puts the cursor back at the start of the now empty field.
        mySearchEditText.setSelection(0);
    }

    public interface OnTextSearchListener {
        void onTextSearch(String s);
        void onTextSearchClear();
    }
}
