/*
 * Renders range choices in a spinner's closed view using each item's string value, caching the
 * text view in a holder stored as the view's tag. Only getView is overridden, so the drop-down
 * rows come from ArrayAdapter's own handling of the layout passed to the superclass.
 */
package com.prirazo.yourdigitalcar.view.mopar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.mopar.RangeModelView;

import java.util.List;

public class RangeSpinnerAdapter extends ArrayAdapter<RangeModelView> {

    /*
     * Internal data
     */

    private final LayoutInflater inflater;

    private class ViewHolder {

        private TextView label;
    }

    public RangeSpinnerAdapter(Context context, List<RangeModelView> objects) {

        super(context, R.layout.view_item_spinner, objects);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflated without a parent from the same layout given to super; a recycled convertView keeps
     * its holder and only gets new text.
     */
    private View createView() {
        View view = inflater.inflate(R.layout.view_item_spinner, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.label = (TextView) view.findViewById(android.R.id.text1);
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView();
        }

        // Set
        RangeModelView item = getItem(position);
        ((ViewHolder) convertView.getTag()).label.setText(item.getStringValue());

        return convertView;
    }
}
