/*
 * Shows a list of content cards as swipeable pages in a full bottom sheet, starting at a chosen
 * card. newInstance packs the card list and start index into the arguments, and onCreate reads
 * them back, taking the index from saved state after recreation. createContentView inflates the
 * layout and onContentViewReady looks up the views. onActivityCreated then wires the buttons,
 * adapter and indicator, so the view fields must already be set when it runs.
 */
package com.prirazo.yourdigitalcar.view.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.generic.ImageDetailActivity;
import com.prirazo.yourdigitalcar.view.generic.VideoActivity;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentCardModelView;
import com.fennelia.android.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CardDetailDialogFragment extends AFullBottomSheetDialogFragment {

    public static final String TAG = CardDetailDialogFragment.class.getSimpleName();

    /**
     * Builds each page on demand from the card at that index, and uses the inflated page view
     * itself as the key the pager tracks.
     */
    private static class CardPagerAdapter extends PagerAdapter {

        private final Context context;
        private final LayoutInflater inflater;
        private List<MainContentCardModelView> cards;

        public CardPagerAdapter(Context c, List<MainContentCardModelView> cards) {
            this.context = c;
            this.inflater = LayoutInflater.from(context);
            this.cards = cards;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_pager_card, container, false);

            TextView dateView = layout.findViewById(R.id.item_main_content_card_date);
            ImageView thumbView = layout.findViewById(R.id.item_main_content_card_thumb);
            View thumbPlayView = layout.findViewById(R.id.item_main_content_card_thumb_play);
            TextView titleView = layout.findViewById(R.id.item_main_content_card_title);
            TextView contentView = layout.findViewById(R.id.item_main_content_card_content);

            final MainContentCardModelView card = cards.get(position);
            // A card counts as a video only when its video URL is non-empty. For example, a card
            // with an empty URL hides the play badge, and tapping its thumbnail opens the image
            // viewer instead.
            boolean isVideo = !TextUtils.isEmpty(card.getVideoUrl());

            dateView.setText(card.getDate());
            ImageLoaderUtils.newImageLoader(context)
                    .loadUrl(card.getImgUrl())
                    .setImageView(thumbView)
                    .show();
            thumbPlayView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            titleView.setText(card.getTitle());
            contentView.setText(card.getContentText());

            // The context is cast to Activity to start the next screen, so the adapter must be
            // built with an Activity context, as onActivityCreated does.
            thumbView.setOnClickListener(view -> {
                if (isVideo) {
                    VideoActivity.start((Activity) context, card.getVideoUrl(), card.getWebViewUrl(), false, false);
                } else {
                    ImageDetailActivity.start((Activity) context, card.getImgUrl());
                }
            });

            // The page is attached before it is returned; destroyItem later removes this same
            // view.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page whenever the
            // adapter reports a data change, instead of keeping existing pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view as its own
            // key.
            return view == object;
        }
    }

    /**
     * These bundle keys must match the ones onCreate reads.
     */
    public static CardDetailDialogFragment newInstance(ArrayList<MainContentCardModelView> cards, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("card_list", cards);
        bundle.putInt("position", position);

        CardDetailDialogFragment cardDetailDialogFragment = new CardDetailDialogFragment();
        cardDetailDialogFragment.setArguments(bundle);

        return cardDetailDialogFragment;
    }

    private View backButton;
    private View shareButton;
    private ViewPagerIndicator viewPagerIndicator;
    private ViewPager viewPager;

    private int position;
    private List<MainContentCardModelView> cardList;

    @Override
    @Nullable
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_card_detail, container, false);
    }

    @Override
    public void onContentViewReady(View contentView) {
        backButton = contentView.findViewById(R.id.card_dialog_btn_back);
        shareButton = contentView.findViewById(R.id.card_dialog_btn_share);
        viewPagerIndicator = contentView.findViewById(R.id.card_dialog_view_pager_indicator);
        viewPager = contentView.findViewById(R.id.card_pager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Back does not dismiss the dialog directly; it changes the sheet behavior's state and
        // leaves the rest to the sheet.
        backButton.setOnClickListener(v -> getBottomSheetBehavior().setState(4));

        shareButton.setOnClickListener(v -> {
            // Reads the page showing when the button is tapped, so a card swiped to after opening
            // is the one shared.
            MainContentCardModelView card = cardList.get(viewPager.getCurrentItem());
            ExternalIntentManager.shareText(getContext(), card.getWebViewUrl());
        });

        viewPager.setAdapter(new CardPagerAdapter(getActivity(), cardList));
        viewPager.setCurrentItem(position);
        // The indicator is bound only after the adapter and start page are set, and is then given
        // the same start index explicitly.
        viewPagerIndicator.initViewPager(viewPager);
        viewPagerIndicator.setSelectedIndex(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the arguments are present, which holds when the fragment is built through
        // newInstance.
        cardList = getArguments().getParcelableArrayList("card_list");

        // On first creation the start index comes from the arguments; after recreation it comes
        // from the key written in onSaveInstanceState.
        if (savedInstanceState == null) {
            position = getArguments().getInt("position");
        } else {
            position = savedInstanceState.getInt("persistence_position");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back when the fragment is recreated.
        outState.putInt("persistence_position", position);
    }

}
