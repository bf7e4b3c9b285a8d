/*
 * A LinearListView showing count numbered step markers, with those before selectedStep marked
 * selected. Attributes supply the count, selected step and spacing. Changing count builds a new
 * adapter, while changing the selected step updates the existing adapter and asks it to redraw.
 * The nested adapter holds no items: it reports count as its size and renders each marker from its
 * position alone.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;

public class StaticIndicatorView extends LinearListView {
    private       StaticIndicatorAdapter adapter;
    /**
     * The number of completed steps. Example: selectedStep 2 with count 4 selects markers "1" and
     * "2" but not "3" or "4".
     */
    private int selectedStep = 0;
    private       int                    count        = 0;
    private       int                    stepSpacing  = 0;

    public StaticIndicatorView(final Context context) {
        super(context);

        readAttributes(context, null);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.StaticIndicatorView);

        // Attributes missing from the layout default to 0, so the one-argument constructor shows
        // no markers until setCount.
        stepSpacing = attributes.getDimensionPixelSize(R.styleable.StaticIndicatorView_step_space, 0);
        count = attributes.getInteger(R.styleable.StaticIndicatorView_count, 0);
        selectedStep = attributes.getInteger(R.styleable.StaticIndicatorView_selected_step, 0);
        attributes.recycle();

        adapter = new StaticIndicatorAdapter(this.getContext(), count, selectedStep, stepSpacing);
        this.setAdapter(adapter);

    }

    public int getSelectedStep() {
        return selectedStep;
    }

    public void setCount(final int count) {
        this.count = count;
        // A new adapter is needed because count is final in the adapter. It carries over the
        // current selected step and spacing.
        adapter = new StaticIndicatorAdapter(this.getContext(), count, selectedStep, stepSpacing);
        this.setAdapter(adapter);
    }

    public void setSelectedStep(final int selectedStep) {
        this.selectedStep = selectedStep;
        // Both constructors build the adapter in readAttributes, so it is set by the time this
        // runs.
        adapter.setSelectedStep(selectedStep);
    }

    public StaticIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    /**
     * No items are ever added. getCount alone decides how many positions are requested.
     */
    private static class StaticIndicatorAdapter extends ArrayAdapter<String> {
        private final LayoutInflater inflater;
        private final int spacing;
        private final int count;
        private int selectedStep;

        public StaticIndicatorAdapter(@NonNull final Context context,
                                      final int count,
                                      final int selectedStep,
                                      final int spacing) {
            super(context, R.layout.view_item_static_indicator);

            inflater = LayoutInflater.from(context);
            this.spacing = spacing;
            this.count = count;
            this.selectedStep = selectedStep;
        }

        public void setSelectedStep(final int selectedStep) {
            this.selectedStep = selectedStep;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable final View convertView,
                            @NonNull final ViewGroup parent) {
            // Recycled views are reused, so every property below is reset for each position.
            final View view = convertView == null ?
                    inflater.inflate(R.layout.view_item_static_indicator, parent, false) :
                    convertView;

            final TextView text = TextView.class.cast(view.findViewById(R.id.static_indicator_step));
            // Markers are numbered from 1.
            text.setText((position + 1) + "");

            final ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            // Spacing goes only between markers. The last one gets a right margin of 0, which also
            // clears any margin left on a recycled view.
            layoutParams.rightMargin = (position != getCount() - 1) ? spacing : 0;

            // The strict less-than means the marker at index selectedStep itself is not selected.
            view.setSelected((position < selectedStep));

            return view;
        }
    }
}
