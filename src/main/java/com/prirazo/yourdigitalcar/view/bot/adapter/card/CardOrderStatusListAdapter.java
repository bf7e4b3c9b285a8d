/*
 * An ArrayAdapter that draws order-status steps as a vertical timeline. Each row shows a title, a
 * subtitle, an image whose selected state marks the step, and connector lines above and below. The
 * connectors are hidden at the two ends of the list. Rows are inflated once and then reused
 * through a ViewHolder stored in the row's tag.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.OrderStatusItemModelView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CardOrderStatusListAdapter extends ArrayAdapter<OrderStatusItemModelView> {

    private final LayoutInflater inflater;

    public CardOrderStatusListAdapter(@NonNull Context context, List<OrderStatusItemModelView> orderStatusItemList) {
        super(context, R.layout.item_card_order_status, orderStatusItemList);

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a row and caches its child views in a ViewHolder set as the view's tag. getView
     * casts the tag back without checking, so every row it handles must come from here.
     */
    private View createItemView() {
        View convertView = inflater.inflate(R.layout.item_card_order_status, null);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_order_status_title);
        viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_order_status_subtitle);
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_order_status_image_view);
        viewHolder.topLineView = convertView.findViewById(R.id.item_order_status_line_top);
        viewHolder.bottomLineView = convertView.findViewById(R.id.item_order_status_line_bottom);

        convertView.setTag(viewHolder);
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A recycled convertView already carries its ViewHolder tag, so only a fresh row needs
        // inflating.
        if (convertView == null)
            convertView = createItemView();

        OrderStatusItemModelView item = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.titleView.setText(StringUtils.defaultString(item.getTitle()));
        holder.subtitleView.setText(StringUtils.defaultString(item.getSubtitle()));
        // The selected flag is applied to the image view's state, so the drawable for that state
        // can mark the current step.
        holder.imageView.setSelected(item.isSelected());
        // The first row hides its top connector and the last row hides its bottom one. With three
        // items, row 0 has no top line and row 2 has no bottom line. A single item hides both.
        // INVISIBLE keeps the space, so the images stay aligned.
        holder.topLineView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.bottomLineView.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    /**
     * Holds the looked-up child views, so rebinding a reused row skips findViewById.
     */
    private static class ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView imageView;
        private View topLineView;
        private View bottomLineView;
    }
}
