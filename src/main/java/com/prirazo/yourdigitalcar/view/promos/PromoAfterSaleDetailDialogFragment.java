/*
 * Shows the detail of an after-sale promo item in a bottom-sheet dialog, with a button that passes
 * the item back to a listener. newInstance stores the item in the arguments under bundle_item and
 * the listener as target fragment, and onCreate reads both back. The content view is inflated with
 * the window set to full screen. onContentViewReady fills the image and texts from the item and
 * wires the close and ask-coupon buttons.
 */
package com.prirazo.yourdigitalcar.view.promos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoAfterSaleItemModelView;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * DialogFragment che mostra il dettaglio della promo After Sale
 * con la call to action per l'ask coupon
 */
@Deprecated
public class PromoAfterSaleDetailDialogFragment extends AFullBottomSheetDialogFragment {

    @Override
    public boolean isFullHeight() {
        return true;
    }

    public interface PromoDetailDialogListener {
        void onPromoSelected(APromoBaseItemModelView promoItem);
    }

    private APromoBaseItemModelView promoItem;
    private PromoDetailDialogListener listener;

    public static final String TAG = PromoAfterSaleDetailDialogFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Read from the arguments set in newInstance, so the item is available again when the
        // fragment is recreated.
        promoItem = getArguments().getParcelable("bundle_item");
        // The target fragment must implement PromoDetailDialogListener, or this cast throws. With
        // no target, the listener is null and the ask-coupon button only dismisses the sheet.
        listener = (PromoDetailDialogListener)getTargetFragment();
    }

    public static PromoAfterSaleDetailDialogFragment newInstance(APromoBaseItemModelView promoItem, PromoDetailDialogListener listener) {
        PromoAfterSaleDetailDialogFragment dialogFragment = new PromoAfterSaleDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_item", promoItem);
        dialogFragment.setArguments(bundle);
        // The listener must be a Fragment, or this cast throws. It is kept as the target fragment
        // rather than in a field, so onCreate can get it back.
        dialogFragment.setTargetFragment((Fragment)listener,0);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.dialog_promo_after_sale_item_detail, container, false);
        return view;
    }

    @Override
    public void onContentViewReady(View contentView) {

        //BUTTONS
        View closeButton = contentView.findViewById(R.id.car_configuration_detail_button_close);
        View askCouponBtn = contentView.findViewById(R.id.promo_detail_btn_ask_coupon);

        //INTERNAL PAGE
        ImageView detailImg = (ImageView)contentView.findViewById(R.id.promo_item_detail_img);
        TextView detailTitle = (TextView)contentView.findViewById(R.id.promo_item_detail_title);
        TextView detailSubtitle = (TextView)contentView.findViewById(R.id.promo_item_detail_subtitle);
        TextView detailTitleDescription = (TextView)contentView.findViewById(R.id.promo_item_detail_title_description);
        TextView detailDescription = (TextView)contentView.findViewById(R.id.promo_item_detail_description);

        // The item must be an after-sale promo; any other APromoBaseItemModelView subtype fails
        // this cast.
        PromoAfterSaleItemModelView item = (PromoAfterSaleItemModelView) promoItem;
        // Only the thumbnail of the first media entry is shown. With a null or empty media list,
        // the image view is left as inflated.
        if (CollectionUtils.isNotEmpty(item.getMediaList())) {
            ImageLoaderUtils.newImageLoader(getContext()).loadUrl(item.getMediaList().get(0).getThumbnail()).setImageView(detailImg).show();
        }
        // defaultString turns a null title, title description or description into an empty string.
        detailTitle.setText(StringUtils.defaultString(item.getTitle()));
        detailSubtitle.setText(item.getCarAvatar().getVehicleModel());
        detailTitleDescription.setText(StringUtils.defaultString(item.getTitleDescription()));
        detailDescription.setText(StringUtils.defaultString(item.getDescription()));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close changes the sheet behavior's state instead of calling dismiss, unlike the
                // ask-coupon button.
                getBottomSheetBehavior().setState(4);
            }
        });

        askCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed first, then the item is handed to the listener if there
                // is one.
                dismiss();
                if ( listener != null ) {
                    listener.onPromoSelected(promoItem);
                }
            }
        });

    }

}
