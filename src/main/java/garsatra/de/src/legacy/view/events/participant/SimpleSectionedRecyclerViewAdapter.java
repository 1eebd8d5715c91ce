/*
 * Shows a base RecyclerView adapter's items with title rows mixed in, addressing each row by a
 * sectioned position that counts both. setSections turns each section's first base position into
 * its sectioned position and stores the sections in a SparseArray keyed by it. getItemViewType,
 * onBindViewHolder and getItemId look a row up there and, if it is not a title, map it back to a
 * base position with sectionedPositionToPosition. Any change the base adapter reports triggers a
 * full refresh here.
 */
package garsatra.de.src.legacy.view.events.participant;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a list adapter and puts a title row before the items at the positions of its sections.
 * The base adapter's positions are shifted past the titles; a section's first position counts
 * items of the base adapter.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Worked example of the shift: a base view type of 0 is reported as 1 by getItemViewType and
     * turned back into 0 by onCreateViewHolder.
     */
    private static final int SECTION_TYPE = 0;

    private final int mySectionResourceId;
    private final int myTextResourceId;
    private final LayoutInflater myLayoutInflater;
    private final RecyclerView.Adapter myBaseAdapter;
    /**
     * Keyed by sectioned position; SparseArray keeps its keys in ascending order, which the loop
     * in sectionedPositionToPosition and the index used in getItemId rely on.
     */
    private final SparseArray<Section> mySections = new SparseArray<>();

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        myLayoutInflater = LayoutInflater.from(context);
        mySectionResourceId = sectionResourceId;
        myTextResourceId = textResourceId;
        myBaseAdapter = baseAdapter;

        // Every base change becomes notifyDataSetChanged, because an inserted or removed base
        // range would have to be shifted past the titles before it could be forwarded.
        myBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = myLayoutInflater.inflate(mySectionResourceId, parent, false);
            return new SectionViewHolder(view, myTextResourceId);
        }
        // The base adapter's view types are shifted by one, so they never equal SECTION_TYPE.
        return myBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    /**
     * myBaseAdapter is a raw type, so handing it a holder is unchecked; any non-title holder bound
     * here was created by myBaseAdapter.onCreateViewHolder.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mySections.get(position).title);
        } else {
            myBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : myBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    /**
     * Replaces the sections. Sections are ordered by their first position; each title takes one
     * row, so the later sections move down by the titles before them.
     */
    public void setSections(Section[] sections) {
        mySections.clear();

        // Sorting a copy leaves the caller's array order alone, though the Section objects
        // themselves get their sectionedPosition written below.
        Section[] sorted = sections.clone();
        Arrays.sort(sorted, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return Integer.compare(o.firstPosition, o1.firstPosition);
            }
        });

        // Example: sections at first positions 0 and 3 land at sectioned rows 0 and 4, since one
        // title already sits above the second. Two sections with the same first position land on
        // consecutive rows.
        int offset = 0;
        for (Section section : sorted) {
            section.sectionedPosition = section.firstPosition + offset;
            mySections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Subtracts one for each title at or before the position. Example: with titles at 0 and 4,
     * sectioned position 5 gives an offset of -2 and base position 3; a title position yields
     * NO_POSITION.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        for (int i = 0; i < mySections.size(); i++) {
            if (mySections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return mySections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        // Title ids count down from Integer.MAX_VALUE by the title's index, so the first title
        // gets MAX_VALUE and the second MAX_VALUE - 1.
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - mySections.indexOfKey(position)
                : myBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemCount() {
        return myBaseAdapter.getItemCount() + mySections.size();
    }
}
