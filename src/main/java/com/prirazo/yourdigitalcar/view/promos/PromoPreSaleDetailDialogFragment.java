/*
 * Shows the detail of a pre-sale promo in a bottom-sheet dialog: a media pager with a page
 * indicator, an HTML title and descriptions, and a list of action buttons built from the item.
 * newInstance stores the item in the arguments and the listener as target fragment, and onCreate
 * reads both back. onContentViewReady binds the content and maps each button's response type to
 * one of the listener's four callbacks.
 */
package com.prirazo.yourdigitalcar.view.promos;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.adapter.MediaPagerAdapter;
import com.prirazo.yourdigitalcar.view.bot.adapter.card.BtnCardListAdapter;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;
import com.prirazo.yourdigitalcar.view.ui.LinearListView;
import com.prirazo.yourdigitalcar.view.ui.html.CustomHtmlHttpImageGetter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * DialogFragment che mostra il dettaglio della promo Pre Sale
 * con le call to action per Get Quote, Test Drive e richiesta informazioni
 */
public class PromoPreSaleDetailDialogFragment extends AFullBottomSheetDialogFragment {

    @Override
    public boolean isFullHeight() {
        return true;
    }

    public interface PromoDetailDialogListener {
        void onTestDriveRequested(PromoPreSaleItemModelView preSalePromo);
        void onGetQuoteRequested(PromoPreSaleItemModelView preSalePromo);
        void onAskInfoRequested(PromoPreSaleItemModelView preSalePromo);
        void onActionClicked(PromoPreSaleItemModelView preSalePromo, StandardActionInfo action);
    }

    private PromoPreSaleItemModelView promoItem;
    private PromoDetailDialogListener listener;
    private ViewPager mediaPager;
    private CircleIndicator mediaIndicator;

    public static final String TAG = PromoPreSaleDetailDialogFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        promoItem = getArguments().getParcelable("bundle_item");
        // A target fragment that does not implement PromoDetailDialogListener makes this cast
        // throw. Without a target, the listener is null and every button callback is skipped.
        listener = (PromoDetailDialogListener)getTargetFragment();
    }

    public static PromoPreSaleDetailDialogFragment newInstance(PromoPreSaleItemModelView promoItem, PromoDetailDialogListener listener) {
        PromoPreSaleDetailDialogFragment dialogFragment = new PromoPreSaleDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_item", promoItem);
        dialogFragment.setArguments(bundle);
        // The listener must be a Fragment, or this cast throws.
        dialogFragment.setTargetFragment((Fragment)listener,0);
        return dialogFragment;
    }

    /**
     * With a null or empty media list nothing is bound, and the pager and indicator keep the
     * visibility set in the layout.
     */
    private void bindMedia(APromoBaseItemModelView promo) {
        List<MediaItemChatBotMsgModelView> media = promo.getMediaList();
        if(CollectionUtils.isNotEmpty(media)) {
            mediaPager.setVisibility(CollectionUtils.isEmpty(media)?View.GONE:View.VISIBLE);
            mediaPager.setAdapter(new MediaPagerAdapter(getContext(),media));
            mediaIndicator.setViewPager(mediaPager);
            // The indicator is shown only with two or more pages. INVISIBLE rather than GONE keeps
            // its space in the layout.
            mediaIndicator.setVisibility(mediaPager.getAdapter().getCount()>1? View.VISIBLE:View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.dialog_promo_pre_sale_item_detail, container, false);
        return view;
    }

    @Override
    public void onContentViewReady(View contentView) {

        //BUTTONS
        View closeButton = contentView.findViewById(R.id.car_configuration_detail_button_close);

        //INTERNAL PAGE
        mediaPager = (ViewPager) contentView.findViewById(R.id.media_pager);
        mediaIndicator = (CircleIndicator)contentView.findViewById(R.id.media_pager_indicator);
        HtmlTextView detailTitle = (HtmlTextView)contentView.findViewById(R.id.promo_item_detail_title);
        HtmlTextView detailTitleDescription = (HtmlTextView)contentView.findViewById(R.id.promo_item_detail_title_description);
        HtmlTextView detailDescription = (HtmlTextView)contentView.findViewById(R.id.promo_item_detail_description);

        //PARSING HTML (for description with html format)
        bindMedia(promoItem);
        // The title is always set, as an empty string when null. The two descriptions below are
        // set only when non-empty, with an image getter for their img tags.
        detailTitle.setHtml(StringUtils.defaultString(promoItem.getTitle()));

        if(!TextUtils.isEmpty(promoItem.getTitleDescription())) {
            detailTitleDescription.setHtml(promoItem.getTitleDescription(),
                    new CustomHtmlHttpImageGetter(detailTitleDescription));
        }
        if(!TextUtils.isEmpty(promoItem.getDescription())) {
            detailDescription.setHtml(promoItem.getDescription(),
                    new CustomHtmlHttpImageGetter(detailDescription));
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close collapses the sheet instead of dismissing it.
                getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        //action btn list
        LinearListView buttonActionListView = (LinearListView) contentView.findViewById(R.id.action_list);

        // A new list holding the item's button infos. The StandardActionInfo objects themselves
        // are shared, so setButtonFilled below also changes the item's actions.
        List<StandardActionInfo> actionList = new ArrayList<>();

        actionList.addAll(promoItem.getButtonInfoList());

        //TODO si potrebbe estrarre queste regole?
        int i=0;
        for (StandardActionInfo action : actionList) {
            // Only the first button is filled: with three actions, the flags are true, false,
            // false.
            action.setButtonFilled((i==0));
            i++;
        }

        BtnCardListAdapter adapter = new BtnCardListAdapter(getContext(),actionList);

        adapter.setListener(new BtnCardListAdapter.BtnCardListListener() {
            @Override
            public void onButtonClick(StandardActionInfo action, int position) {
                int actionType = -1;
                String actionResp = action.getResponseType();
                // A switch on a String needs responseType to be non-null. Unknown types leave
                // actionType at -1, so the second switch matches no case and the click does
                // nothing.
                switch (actionResp) {
                    case "promoTestDriveAction":
                        actionType = 3;
                        break;
                    case "promoAskInfoAction":
                        actionType = 1;
                        break;
                    case "promoGetQuoteAction":
                        actionType = 2;
                        break;
                    case "botMessage":
                        actionType = 0;
                        break;
                }
                switch (actionType) {
                    case 3:
                        // Each listener callback is skipped when no listener was set as target
                        // fragment.
                        if (listener != null ) {
                            listener.onTestDriveRequested(promoItem);
                        }
                        break;
                    case 1:
                        if (listener != null ) {
                            listener.onAskInfoRequested(promoItem);
                        }
                        break;

                    case 2:
                        if (listener != null ) {
                            listener.onGetQuoteRequested(promoItem);
                        }
                        break;
                    case 0:
                        // For bot messages, the sheet collapses before the listener is notified.
                        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                        if ( listener != null ) {
                            // Only bot-message actions also pass the clicked StandardActionInfo to
                            // the listener.
                            listener.onActionClicked(promoItem,action);
                        }
                        break;
                }
            }
        });

        // Buttons appear in the order of the item's button info list, with the first one filled.
        buttonActionListView.setAdapter(adapter);
    }


}
