/*
 * Feeds a spinner the display text of a list of FinancialSpinnerItem objects. The ArrayAdapter
 * base is built without its own data; getCount and getItem are overridden to read the held list
 * instead, and setItems swaps that list and refreshes the spinner.
 */
package com.prirazo.yourdigitalcar.view.financialdata.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialSpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class FinancialSpinnerAdapter extends ArrayAdapter<String> {

    private List<FinancialSpinnerItem> items;

    public FinancialSpinnerAdapter(@NonNull Context context, @LayoutRes int textViewResource, int dropDownViewResource, List<FinancialSpinnerItem> items) {
        super(context, textViewResource);
        // The open drop-down rows use their own layout, separate from the closed spinner's
        // textViewResource.
        setDropDownViewResource(dropDownViewResource);

        this.items = (items == null ? new ArrayList<>() : items);
    }

    public void setItems(List<FinancialSpinnerItem> items) {
        this.items = (items == null ? new ArrayList<>() : items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // Only the item's text is returned, and the base adapter puts it in the row's text view.
        return items.get(position).getText();
    }

}
