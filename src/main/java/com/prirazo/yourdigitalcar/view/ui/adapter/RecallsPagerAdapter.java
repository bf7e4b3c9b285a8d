/*
 * Builds a page per RecallModelView that shows the title and long description, and routes each
 * page's buttons to an IRecallPagerListener by page position. Each page is a FrameLayout holding
 * the inflated detail layout, with a close button laid over its top end corner. The frame is both
 * added to the container and returned as the page key, which isViewFromObject and destroyItem
 * compare against.
 */
package com.prirazo.yourdigitalcar.view.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.RecallModelView;

import java.util.List;

/**
 * The profile's recall and service campaigns, one page each, with the ways to act on one: the
 * dealer's after sales, customer care, what the campaign means, and hiding it.
 */
public class RecallsPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final IRecallPagerListener listener;
    /**
     * Held as passed in, so getCount follows this list.
     */
    private final List<RecallModelView> recalls;

    public RecallsPagerAdapter(Context context, IRecallPagerListener listener, List<RecallModelView> recalls) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.recalls = recalls;
    }

    @Override
    public int getCount() {
        return recalls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The click lambdas capture the position, so the listener gets an index into the same
        // list, not the recall object.
        RecallModelView recall = recalls.get(position);
        FrameLayout page = new FrameLayout(container.getContext());
        View content = inflater.inflate(R.layout.fragment_notification_recall_detail, page, false);
        page.addView(content);

        ((TextView) content.findViewById(R.id.notification_detail_title)).setText(recall.getTitle());
        ((TextView) content.findViewById(R.id.notification_detail_message)).setText(recall.getLongDescription());
        content.findViewById(R.id.detail_btn_contact_dealer).setOnClickListener(v -> listener.openDealerAfterSales(position));
        content.findViewById(R.id.detail_btn_customer_care).setOnClickListener(v -> listener.openCustomerCare(position));
        // The about button picks the disclosure by the campaign's kind: isRecall true opens the
        // recall disclosure, false opens the service one.
        content.findViewById(R.id.btn_about_recall).setOnClickListener(v -> {
            if (recall.isRecall()) {
                listener.openRecallDisclosure(position);
            } else {
                listener.openServiceDisclosure(position);
            }
        });

        // Built in code and added after the content, so it draws above it; a null background
        // leaves only the icon.
        ImageButton hideButton = new ImageButton(container.getContext());
        hideButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        hideButton.setBackground(null);
        // Passes the page position as the campaignId argument.
        hideButton.setOnClickListener(v -> listener.showCampaignDialog(position));
        page.addView(hideButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the FrameLayout that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface IRecallPagerListener {
        void openDealerAfterSales(int position);

        void openCustomerCare(int position);

        void openRecallDisclosure(int position);

        void openServiceDisclosure(int position);

        /**
         * The campaign at this position is to be hidden once the user confirms.
         */
        void showCampaignDialog(int campaignId);

        void showLoading();
    }
}
