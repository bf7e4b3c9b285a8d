/*
 * Shows one car's wish items in a vertical RecyclerView and forwards each item tap to a
 * WishListPageListener. The items and the car arrive in the arguments bundle and so survive
 * recreation. The listener is a plain field, set by newInstance and by the parent pager adapter's
 * instantiateItem, so after a restore it is null until it is reattached, and every callback checks
 * it first. The order of calls matters: onCreate reads the arguments, onViewCreated finds the
 * RecyclerView, and onActivityCreated, which runs after both, wires up the adapter.
 */
package com.prirazo.yourdigitalcar.view.wishlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishItemModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;
import com.prirazo.yourdigitalcar.view.wishlist.adapter.WishListAdapter;

import java.util.ArrayList;

public class WishListPageFragment extends Fragment {


    private RecyclerView recyclerView;
    private ArrayList<WishItemModelView> wishItems;
    /**
     * Not saved in the arguments, so it is lost when the fragment is recreated until setListener
     * is called again.
     */
    private WishListPageListener listener;
    private CarAvatarModelView carAvatar;

    public WishListPageFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment WishListPageFragment.
     */
    public static WishListPageFragment newInstance(ArrayList<WishItemModelView> wishItems, CarAvatarModelView caravatar, WishListPageListener listener) {
        WishListPageFragment fragment = new WishListPageFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putParcelableArrayList("wishlist_item" , wishItems);
        args.putParcelable("caravatarmodelview", caravatar);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the item list and the car read from the arguments in onCreate.
        recyclerView.setAdapter(new WishListAdapter(getActivity(), wishItems, carAvatar, new WishListAdapter.WishListAdapterListener() {

            @Override
            public void onBuyOnlineClicked(WishItemModelView wishItemModelView) {
                if (listener != null) {
                    listener.openOnlineStore(wishItemModelView);
                }
            }

            @Override
            public void onBuyAtDealerClicked(WishItemModelView wishItemModelView) {
                // "Buy at dealer" is reported to the listener as onWishItemSelected.
                if (listener != null) {
                    listener.onWishItemSelected(wishItemModelView);
                }
            }

            @Override
            public void onAddToCarModelClicked(WishItemModelView wishItemModelView, CarAvatarModelView car) {
                if (listener != null) {
                    listener.addWishItemToCar(wishItemModelView, car);
                }
            }

            @Override
            public void onOverflowClicked(WishItemModelView wishItemModelView, int index) {
                if (listener != null) {
                    listener.showOverflowMenu(wishItemModelView, index);
                }
            }
        }));
        // Adds a vertical gap between items and horizontal spacing, both taken from dimension
        // resources.
        recyclerView.addItemDecoration(new SpacesVerticalItemDecoration(getResources().getDimensionPixelSize(R.dimen.page_recycler_view_item_vertical_space),
                getResources().getDimensionPixelSize(R.dimen.page_recycler_view_horizontal)));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so instances must be created through
        // newInstance.
        wishItems = getArguments().getParcelableArrayList("wishlist_item");
        carAvatar = getArguments().getParcelable("caravatarmodelview");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wishlist_page, container, false);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.wishlist_page_recycler_view);
    }


    /**
     * Called by newInstance and by WishListPagerAdapter.instantiateItem.
     */
    public void setListener(WishListPageListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by WishListFragment; each method receives one of the adapter callbacks wired up
     * in onActivityCreated.
     */
    public interface WishListPageListener {
        void openOnlineStore(WishItemModelView wishItemModelView);
        void showOverflowMenu(WishItemModelView wishItemModelView, int index);
        void addWishItemToCar(WishItemModelView wishItemModelView, CarAvatarModelView carAvatarModelView);
        void onWishItemSelected(WishItemModelView wishItemModelView);
    }
}
