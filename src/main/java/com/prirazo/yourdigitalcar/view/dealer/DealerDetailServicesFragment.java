/*
 * Shows a dealer's services as a list of rows, each with a logo and a label, that cannot be
 * tapped. newInstance puts the dealer response into the arguments under "model_view". onCreate
 * reads it back, keeps its service list and sorts it with DealerServiceDtoComparator.
 * onViewCreated then binds that list to the ListView through the inner LinesAdapter. The fragment
 * has to be built through newInstance, because onCreate expects those arguments and a non-null
 * dealer to be present.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.generic.compare.DealerServiceDtoComparator;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.DealerServiceDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DealerDetailServicesFragment extends Fragment {
    private ListView servicesListView;

    /**
     * Never null after onCreate, because a missing service list becomes an empty one; the adapter
     * then shows no rows instead of failing.
     */
    private List<DealerServiceDto> services;

    public static DealerDetailServicesFragment newInstance(GetDealerDataResponseDto dealer) {
        Bundle args = new Bundle();
        args.putParcelable("model_view", dealer);
        DealerDetailServicesFragment fragment = new DealerDetailServicesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GetDealerDataResponseDto dealer = getArguments().getParcelable("model_view");
        this.services = dealer.getServicesInfo();
        // A null list is replaced by an empty ArrayList; any other list is sorted in place by the
        // comparator before the view exists.
        if (this.services == null)
            this.services = new ArrayList<>();
        else
            Collections.sort(this.services, new DealerServiceDtoComparator());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_detail_page_services, container, false);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        servicesListView = view.findViewById(R.id.services_list);

        // services is already set here because onCreate runs before onViewCreated, and the adapter
        // holds that same list rather than a copy.
        LinesAdapter adapter = new LinesAdapter(getActivity(), services);
        servicesListView.setAdapter(adapter);
    }

    /**
     * Binds each DealerServiceDto to an item_services_list row that only displays data.
     */
    private class LinesAdapter extends ArrayAdapter<DealerServiceDto> {
        private final Context context;
        private List<DealerServiceDto> serviceItems;

        /**
         * Returning false for every position makes every row non-selectable, so taps on rows have
         * no effect.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        private LinesAdapter(Context context, List<DealerServiceDto> serviceItems) {
            super(context, R.layout.item_services_list, serviceItems);
            this.context = context;
            this.serviceItems = serviceItems;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The ListView hands back old rows for reuse, so a new row is inflated only when none
            // is offered.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_services_list, parent, false);
            }

            ImageView serviceLogoView = (ImageView) convertView.findViewById(R.id.service_logo_iv);
            TextView serviceLabelView = (CustomFontTextView) convertView.findViewById(R.id.service_tv);
            // An empty or null URL clears the logo, so a reused row never keeps the image of the
            // service it showed before.
            if (!TextUtils.isEmpty(serviceItems.get(position).getUrl()))
                ImageLoaderUtils.newImageLoader(context).loadUrl(serviceItems.get(position).getUrl()).setImageView(serviceLogoView).show();
            else
                serviceLogoView.setImageDrawable(null);

            // defaultString turns a null label into an empty string, which also overwrites any
            // text left from a recycled row.
            serviceLabelView.setText(StringUtils.defaultString(serviceItems.get(position).getLabel()));

            return convertView;
        }
    }
}
