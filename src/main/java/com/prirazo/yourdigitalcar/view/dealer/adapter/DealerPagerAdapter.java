/*
 * Shows one ViewPager page per dealer seed. Each page is a card built from that seed's detail once
 * the detail is known. Callers supply seeds and a seed-to-detail map through updateDealers, and
 * the user's position through setUserLocation. Both call notifyDataSetChanged, and getItemPosition
 * always answers POSITION_NONE, so the pager then drops and re-creates every page with the new
 * data. A page whose seed has no detail yet shows a progress view instead of the card. Taps on
 * detail or delete go back through DealerPagerAdapterListener with the page's seed.
 */
package com.prirazo.yourdigitalcar.view.dealer.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.AndroidMapUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.MeasureUtils;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerSeedModelView;
import com.prirazo.yourdigitalcar.view.ui.custom.StaticMapImageView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter for the Dealers pager
 */
public class DealerPagerAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Backing list for the pages; never null, because a null argument is swapped for an empty
     * list, which gives zero pages.
     */
    private List<DealerSeedModelView> dealerSeeds;
    /**
     * Details keyed by seed, so lookup depends on the seed type's equals and hashCode; a seed with
     * no entry is shown as loading.
     */
    private Map<DealerSeedModelView, DealerDetailModelView> dealerDetails = new HashMap<>();
    /**
     * Null until setUserLocation is called; while it is null, no card shows the distance button.
     */
    private LatLng userLocation;

    /**
     * Optional; every click handler checks it for null before calling it.
     */
    private DealerPagerAdapterListener listener;

    /**
     * The context is cast to Activity when the phone or map button is clicked, so it must be an
     * Activity for those buttons to work.
     */
    public DealerPagerAdapter(Context context, List<DealerSeedModelView> dealers, DealerPagerAdapterListener listener) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.dealerSeeds = dealers != null ? dealers : new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Stores the given list and map themselves rather than copies, swapping null for empty
     * collections, then asks the pager to rebuild all pages.
     */
    public void updateDealers(List<DealerSeedModelView> dealers, Map<DealerSeedModelView, DealerDetailModelView> dealerDetails) {
        this.dealerSeeds = dealers != null ? dealers : new ArrayList<>();
        this.dealerDetails = dealerDetails != null ? dealerDetails : new HashMap<>();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dealerSeeds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGroup viewLayout = (ViewGroup) inflater.inflate(R.layout.item_pager_preferred_dealer,
                container, false);
        container.addView(viewLayout);
        final DealerSeedModelView dealerSeed = dealerSeeds.get(position);
        DealerDetailModelView dealerDetail = dealerDetails.get(dealerSeed);

        final View dealerInfo = viewLayout.findViewById(R.id.your_dealer_info_container);
        final View viewProgress = viewLayout.findViewById(R.id.view_progress_custom);

        // INVISIBLE keeps the info container's layout space while the progress view shows; once a
        // detail exists the progress view is GONE and the card is bound.
        if (dealerDetail == null) {
            dealerInfo.setVisibility(View.INVISIBLE);
            viewProgress.setVisibility(View.VISIBLE);
        } else {
            dealerInfo.setVisibility(View.VISIBLE);
            viewProgress.setVisibility(View.GONE);
            bindDealerCard(viewLayout, dealerSeed, dealerDetail);
        }

        return viewLayout;
    }

    /**
     * Triggers a full rebuild so cards already on screen gain or lose the distance button.
     */
    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Fills one card from the detail's info model; the click handlers capture this seed and
     * detail, so they stay tied to the data present at bind time.
     */
    private void bindDealerCard(ViewGroup viewLayout, DealerSeedModelView dealerSeed, DealerDetailModelView dealerDetail) {
        View detailView = viewLayout.findViewById(R.id.your_dealer_btn_detail);

        StaticMapImageView mapView = viewLayout.findViewById(R.id.dealer_preferred_item_static_map);
        TextView dPoiTitleView = viewLayout.findViewById(R.id.dealer_poi_title);
        TextView dPoiAddressView = viewLayout.findViewById(R.id.dealer_poi_address);
        View btnSendEmailView = viewLayout.findViewById(R.id.btnDealerCardSendEmailView);
        View btnCallPhoneView = viewLayout.findViewById(R.id.btnDealerCardCallPhoneView);
        View btnGoToPositionView = viewLayout.findViewById(R.id.btnDealerCardGoToPositionView);
        TextView tvInfoEmailView = viewLayout.findViewById(R.id.dealerCardInfoEmailValueView);
        TextView tvInfoPhoneView = viewLayout.findViewById(R.id.dealerCardInfoPhoneValueView);
        TextView tvInfoGoToPositionView = viewLayout.findViewById(R.id.dealerCardInfoGoToPositionValueView);
        View btnDelete = viewLayout.findViewById(R.id.btnDeleteDealerView);

        // Centres the static map on the dealer position at zoom level 14.
        mapView.setPosition(dealerDetail.getInfoModelView().getPosition(), 14);
        // defaultString turns a null name or address into empty text.
        dPoiTitleView.setText(StringUtils.defaultString(dealerDetail.getInfoModelView().getName()));
        dPoiAddressView.setText(StringUtils.defaultString(dealerDetail.getInfoModelView().getAddress()));

        // TextUtils.isEmpty treats null and "" alike, so either one hides the email button.
        if (TextUtils.isEmpty(dealerDetail.getInfoModelView().getEmail())) {
            btnSendEmailView.setVisibility(View.GONE);
        } else {
            btnSendEmailView.setVisibility(View.VISIBLE);
            tvInfoEmailView.setText(dealerDetail.getInfoModelView().getEmail());
            btnSendEmailView.setOnClickListener(v -> ExternalIntentManager.sendEmail(context, dealerDetail.getInfoModelView().getEmail(), "", "", true));
        }

        if (TextUtils.isEmpty(dealerDetail.getInfoModelView().getPhoneNumber())) {
            btnCallPhoneView.setVisibility(View.GONE);
        } else {
            btnCallPhoneView.setVisibility(View.VISIBLE);
            tvInfoPhoneView.setText(dealerDetail.getInfoModelView().getPhoneNumber());
            btnCallPhoneView.setOnClickListener(v -> {
                // The tracking event is sent before the call starts; the call casts the context to
                // Activity.
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-dealer"), "cta:click-to-call", "click-to-call");
                ExternalIntentManager.callPhoneWithPermission((Activity) context, dealerDetail.getInfoModelView().getPhoneNumber());
            });
        }

        // Distance needs both points; for example, with no user location yet the button stays GONE
        // until setUserLocation rebuilds the pages.
        if (userLocation != null && dealerDetail.getInfoModelView().getPosition() != null) {
            btnGoToPositionView.setVisibility(View.VISIBLE);
            // Distance in meters between dealer and user, turned into display text by
            // MeasureUtils.
            tvInfoGoToPositionView.setText(MeasureUtils.formatDistance(AndroidMapUtils.distanceMeters(dealerDetail.getInfoModelView().getPosition(), userLocation)));
            btnGoToPositionView.setOnClickListener(v -> ExternalIntentManager.openInGoogleMaps((Activity) context, dealerDetail.getInfoModelView().getPosition()));
        } else {
            btnGoToPositionView.setVisibility(View.GONE);
        }

        detailView.setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onDetailClicked(dealerSeed);
            }
        });

        // Passes the dealer name, which may be null, along with the seed.
        btnDelete.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onDeleteClicked(dealerSeed, dealerDetail.getInfoModelView().getName());
            }
        });
    }

    /**
     * Callback for card taps; both methods receive the seed of the tapped page.
     */
    public interface DealerPagerAdapterListener {
        void onDetailClicked(DealerSeedModelView dealerModelView);

        void onDeleteClicked(DealerSeedModelView dealerModelView, String dealerName);
    }
}
