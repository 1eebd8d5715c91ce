// Stand-in for SectionedRecyclerViewAdapter (not served here): only the members the app calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A RecyclerView adapter made of Sections kept in insertion order under string tags. Every section
 * gets its own block of four view types (header, item, loading, failed), so its holders are
 * created from its own layouts.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOADING = 2;
    private static final int VIEW_TYPE_FAILED = 3;
    /**
     * Each section gets four view types here and none for a footer, unlike the library, whose
     * sections can also show a footer row.
     */
    private static final int VIEW_TYPES_PER_SECTION = 4;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final Map<String, Integer> sectionViewTypeBase = new HashMap<>();
    private final Map<Integer, Section> sectionByViewTypeBase = new HashMap<>();
    private int nextViewTypeBase;

    /** Adds the section under a random tag, which is returned. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    /** Adds the section under the tag, replacing a section already there. */
    public void addSection(String tag, Section section) {
        removeSection(tag);
        sections.put(tag, section);
        int base = nextViewTypeBase;
        nextViewTypeBase += VIEW_TYPES_PER_SECTION;
        sectionViewTypeBase.put(tag, base);
        sectionByViewTypeBase.put(base, section);
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(String tag) {
        if (sections.remove(tag) != null) {
            sectionByViewTypeBase.remove(sectionViewTypeBase.remove(tag));
        }
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeBase.clear();
        sectionByViewTypeBase.clear();
    }

    /** The live map of tags to sections, in adapter order. */
    public LinkedHashMap<String, Section> getSectionsMap() {
        return sections;
    }

    /** The section showing the adapter position. */
    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) return section;
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) count += section.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) {
                int base = sectionViewTypeBase.get(entry.getKey());
                if (section.hasHeader() && position == start) return base + VIEW_TYPE_HEADER;
                switch (section.getState()) {
                    case LOADING:
                        return base + VIEW_TYPE_LOADING;
                    case FAILED:
                        return base + VIEW_TYPE_FAILED;
                    default:
                        return base + VIEW_TYPE_ITEM;
                }
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sectionByViewTypeBase.get(viewType - viewType % VIEW_TYPES_PER_SECTION);
        if (section == null) throw new IllegalStateException("No section for view type " + viewType);
        switch (viewType % VIEW_TYPES_PER_SECTION) {
            case VIEW_TYPE_HEADER:
                return section.getHeaderViewHolder(inflate(section.headerResourceId, parent));
            case VIEW_TYPE_LOADING:
                return section.getLoadingViewHolder(inflate(section.loadingResourceId, parent));
            case VIEW_TYPE_FAILED:
                return section.getFailedViewHolder(inflate(section.failedResourceId, parent));
            default:
                return section.getItemViewHolder(inflate(section.itemResourceId, parent));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) {
                int inSection = position - start;
                // Only a leading header is taken off before content; the library would also count
                // a footer row after the content, which this stub never binds.
                if (section.hasHeader()) {
                    if (inSection == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    inSection--;
                }
                switch (section.getState()) {
                    case LOADING:
                        section.onBindLoadingViewHolder(holder);
                        break;
                    case FAILED:
                        section.onBindFailedViewHolder(holder);
                        break;
                    default:
                        section.onBindItemViewHolder(holder, inSection);
                }
                return;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private static View inflate(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
