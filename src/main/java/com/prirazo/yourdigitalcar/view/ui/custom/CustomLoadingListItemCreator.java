/*
 * Builds the loading row by hand rather than from a layout: a full-width, wrap-height frame with a
 * spinner centred in it, wrapped in a holder. The row carries no per-position data, so binding
 * does nothing.
 */
package com.prirazo.yourdigitalcar.view.ui.custom;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;

/**
 * The row that a paginated list shows at its end while the next page loads: a centred spinner.
 */
public class CustomLoadingListItemCreator implements LoadingListItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        // RecyclerView.LayoutParams because the frame is a direct child of the list; the
        // MATCH_PARENT width lets Gravity.CENTER put the spinner in the middle of the row.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        row.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
