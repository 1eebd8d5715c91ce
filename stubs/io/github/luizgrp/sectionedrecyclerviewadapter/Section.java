// Stand-in for SectionedRecyclerViewAdapter (not served here): only the members the app calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionedRecyclerViewAdapter: an optional header, then either its content items
 * (LOADED) or a single loading or failed row. Each part is inflated from the layout given here.
 */
public abstract class Section {

    public enum State { LOADING, LOADED, FAILED }

    final int headerResourceId;
    final int itemResourceId;
    final int loadingResourceId;
    final int failedResourceId;
    private State state = State.LOADED;
    private boolean hasHeader;

    public Section(int headerResourceId, int itemResourceId, int loadingResourceId, int failedResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
        this.loadingResourceId = loadingResourceId;
        this.failedResourceId = failedResourceId;
        this.hasHeader = true;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final State getState() {
        return state;
    }

    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    /** Rows this section takes in the adapter: header plus items, or header plus one state row. */
    final int getSectionItemsTotal() {
        int content = state == State.LOADED ? getContentItemsTotal() : 1;
        return content + (hasHeader ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getLoadingViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    public void onBindLoadingViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFailedViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
    }

    static final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
        }
    }
}
