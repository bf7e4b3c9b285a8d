/*
 * Shows a dealer's detail screen: a static map centred on the dealer's coordinates above three
 * tabs for information, opening hours and services, paged by a ViewPager. newInstance stores the
 * local display settings and the dealer DTO as arguments, and onCreate reads them back.
 * onViewCreated finds the views, and onActivityCreated, which runs after it, wires up the map,
 * pager, tabs and tracking. Each tab change is reported to TrackingUtils, and the middle tab's
 * width is set once after the first layout. DealerDetailLocalData carries a selection flag, a type
 * string and an optional title through the bundle.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dealer.interfaces.IDealerNavigationFragment;
import com.prirazo.yourdigitalcar.view.ui.CustomFontTabLayout;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.custom.StaticMapImageView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.google.android.gms.maps.model.LatLng;

public class DealerDetailFragment extends Fragment implements IDealerNavigationFragment {

    public static final String TAG = "DealerDetailFragment";

    private static final String EXTRA_INIT_BUNDLE = "init_bundle";
    private static final String EXTRA_DEALER_VIEW = "dealer_info";

    /**
     * Views are bound in onViewCreated and used in onActivityCreated.
     */
    private ViewPager viewPager;
    private StaticMapImageView mapView;
    private CustomFontTabLayout tabLayout;
    private DealerDetailLocalData localData;
    private GetDealerDataResponseDto dealerData;

    /**
     * Both objects go into the arguments bundle, so they survive recreation; only the info page
     * receives localData.
     */
    public static DealerDetailFragment newInstance(DealerDetailLocalData localData, GetDealerDataResponseDto dealerData) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_INIT_BUNDLE, localData);
        args.putParcelable(EXTRA_DEALER_VIEW, dealerData);
        DealerDetailFragment fragment = new DealerDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects dealerData and its info to be non-null; the DTO coordinates are converted to a
        // LatLng for the static map.
        LatLng coords = GetDealerConverter.toLatLng(dealerData.getInfo().getCompanyCoords());
        mapView.setPosition(coords, 14);

        // The child fragment manager makes the page fragments belong to this fragment, so they go
        // away with it.
        viewPager.setAdapter(new DealerDetailPagerAdapter(getActivity(), getChildFragmentManager(), localData, dealerData));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions follow the adapter order: 0 is information, 1 is hours and 2 is
                // services; the first page shown is not reported, because this callback fires only
                // when the page changes.
                switch (position) {
                    case 0:
                        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"), "content:information", "information");
                        break;
                    case 1:
                        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"), "content:hours", "hours");
                        break;
                    case 2:
                        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator"), "content:services", "services");
                        break;
                }
            }
        });

        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the width is applied on the first layout only,
                // once the tab views exist.
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Sets the parent of tab 1's custom view to a fixed width; this needs each tab to
                // have a custom view, or getCustomView returns null.
                ViewGroup.class.cast(tabLayout.getTabAt(1).getCustomView().getParent()).getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.dealer_detail_tab_center_layout_width);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments from newInstance are read again on every creation, including after recreation.
        localData = getArguments().getParcelable(EXTRA_INIT_BUNDLE);
        dealerData = getArguments().getParcelable(EXTRA_DEALER_VIEW);

        // Needed for onCreateOptionsMenu to run, and that is where the toolbar title is shown.
        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:shopping-tools:dealer-locator:details"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Shows a close-and-title toolbar under TAG through the activity's ToolbarFacade.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new CloseTitleCommand(getString(R.string.section_title_dealer_detail)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_detail, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the activity's loading view when this fragment is destroyed.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView = (StaticMapImageView) view.findViewById(R.id.dealer_detail_static_map);

        tabLayout = (CustomFontTabLayout) view.findViewById(R.id.dealer_detail_tab_layout);
        // Two typefaces, regular and semi-bold, are passed to the tab layout.
        tabLayout.setTypefaces(TypefaceUtils.getTypeface(getContext(), "font/OpenSans-Regular.ttf"),
                TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf"));


        viewPager = (ViewPager) view.findViewById(R.id.dealer_detail_view_pager);
    }

    @Override
    public boolean handleBackPressed() {
        // Never takes the back press, so DealerActivity always falls through to its default back
        // handling.
        return false;
    }

    /**
     * Creates the page fragments on demand; FragmentStatePagerAdapter may destroy pages and ask
     * for them again, so getItem builds a new instance each time.
     */
    private static class DealerDetailPagerAdapter extends FragmentStatePagerAdapter {

        private DealerDetailLocalData localData;
        private final GetDealerDataResponseDto dealerData;
        private final String infoTitle;
        private final String hoursTitle;
        private final String servicesTitle;

        /**
         * Titles are resolved once here from the activity context.
         */
        public DealerDetailPagerAdapter(Context context, FragmentManager fm, DealerDetailLocalData localData, GetDealerDataResponseDto dealerData) {
            super(fm);
            this.infoTitle = context.getString(R.string.dealer_detail_page_info_title);
            this.hoursTitle = context.getString(R.string.dealer_detail_page_opening_hours_title);
            this.servicesTitle = context.getString(R.string.dealer_detail_page_services_title);
            this.localData = localData;
            this.dealerData = dealerData;
        }

        @Override
        public int getCount() {
            // Must match getItem and getPageTitle, which handle positions 0 to 2 and return null
            // for any other position.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch(position) {
                case 0:
                    return DealerDetailInfoFragment.newInstance(localData, dealerData);
                case 1:
                    return DealerDetailOpeningHoursFragment.newInstance(dealerData);
                case 2:
                    return DealerDetailServicesFragment.newInstance(dealerData);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch(position) {
                case 0:
                    return infoTitle;
                case 1:
                    return hoursTitle;
                case 2:
                    return servicesTitle;
            }
            return null;
        }
    }

    /**
     * Parcelable settings for the detail screen: isSelection decides type, and title stays null
     * unless the two-argument constructor sets it.
     */
    public static class DealerDetailLocalData implements Parcelable {
        String type;
        boolean isSelection;
        String title;

        public DealerDetailLocalData(boolean isSelection) {
            this.isSelection = isSelection;
            // For example, true gives "type_selection", the same mode string DealerActivity passes
            // to the map for bot selection.
            this.type = isSelection ? "type_selection" : "type_normal";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order must match the Parcel constructor; the boolean is written as a single byte,
         * 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeByte(this.isSelection ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
        }

        public DealerDetailLocalData(boolean isSelection, String title) {
            this(isSelection);
            this.title = title;
        }

        /**
         * Reads the fields in the order they were written; any nonzero byte counts as true.
         */
        protected DealerDetailLocalData(Parcel in) {
            this.type = in.readString();
            this.isSelection = in.readByte() != 0;
            this.title = in.readString();
        }

        /**
         * Required by Parcelable, so getParcelable can rebuild instances from the arguments
         * bundle.
         */
        public static final Creator<DealerDetailLocalData> CREATOR = new Creator<DealerDetailLocalData>() {
            @Override
            public DealerDetailLocalData createFromParcel(Parcel source) {
                return new DealerDetailLocalData(source);
            }

            @Override
            public DealerDetailLocalData[] newArray(int size) {
                return new DealerDetailLocalData[size];
            }
        };
    }
}
