/*
 * Shows the promo items taken from the fragment arguments in a vertical RecyclerView with spacing
 * between rows. The list is read in onCreate, the RecyclerView is found in onViewCreated and then
 * set up in onActivityCreated, which relies on that order.
 */
package com.prirazo.yourdigitalcar.view.promos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.promos.adapter.PromoListAdapter;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PromoPageFragment extends Fragment {

    private List<APromoBaseItemModelView> promoItems;
    private static PromoListAdapter.PromoListAdapterListener adapterListener;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ( getArguments() != null ) {
            // Without arguments, promoItems stays null and is passed to the adapter as null.
            ArrayList<APromoBaseItemModelView> promoItems = getArguments().getParcelableArrayList("promo_item");
            this.promoItems = promoItems;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_promo_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView)view.findViewById(R.id.promo_page_rv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // recyclerView was assigned in onViewCreated, which the fragment lifecycle runs before
        // this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Vertical and horizontal spacing come from dimension resources, converted to pixel sizes.
        recyclerView.addItemDecoration(new SpacesVerticalItemDecoration(getResources().getDimensionPixelSize(R.dimen.promo_list_vertical_space),
                getResources().getDimensionPixelSize(R.dimen.promo_list_horizzontal_space)));
        recyclerView.setAdapter(new PromoListAdapter(getActivity(), promoItems, adapterListener));
    }
}
