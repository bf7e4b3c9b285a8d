/*
 * Renders car model choices for a spinner, showing each item's car model text in both the closed
 * view and the drop-down list. Each row is inflated once from its own layout, and its text view is
 * cached in a holder stored as the view's tag. Recycled views reuse that holder, so a passed-in
 * view must be one this adapter created.
 */
package com.prirazo.yourdigitalcar.view.mopar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparModelEnginesModelView;

import java.util.List;

public class ModelSpinnerAdapter extends ArrayAdapter<MoparModelEnginesModelView> {

    /*
     * Internal data
     */

    private final LayoutInflater inflater;

    private class ViewHolder {

        private TextView label;
    }

    /**
     * The layout passed to the superclass is the same one createView inflates, and the list goes
     * to ArrayAdapter, which getItem reads from.
     */
    public ModelSpinnerAdapter(Context context, List<MoparModelEnginesModelView> objects) {

        super(context, R.layout.view_item_spinner, objects);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflated without a parent; the holder caches the standard text1 view so binding needs no
     * further lookup.
     */
    private View createView() {
        View view = inflater.inflate(R.layout.view_item_spinner, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.label = (TextView) view.findViewById(android.R.id.text1);
        view.setTag(viewHolder);

        return view;
    }

    /**
     * Same as createView but uses the drop-down layout, which must also contain text1.
     */
    private View createDropDownView() {
        View view = inflater.inflate(R.layout.view_item_spinner_drop_down, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.label = (TextView) view.findViewById(android.R.id.text1);
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Only a null convertView triggers inflation; otherwise the holder in its tag is reused
        // and just gets new text.
        if (convertView == null) {
            convertView = createDropDownView();
        }

        // Set
        MoparModelEnginesModelView item = getItem(position);
        ((ViewHolder) convertView.getTag()).label.setText(item.getCarModel());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView();
        }

        // Set
        MoparModelEnginesModelView item = getItem(position);
        ((ViewHolder) convertView.getTag()).label.setText(item.getCarModel());

        return convertView;
    }
}
