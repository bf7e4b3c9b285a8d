/*
 * Shows one tab's protection items in a vertical RecyclerView and forwards item clicks to a
 * listener. The item list travels in the argument bundle and is read in onCreate. The listener is
 * set by newInstance or, when absent, taken from the parent fragment and then the activity. The
 * recycler view is found in onViewCreated and wired up in onActivityCreated, which relies on that
 * earlier step.
 */
package com.prirazo.yourdigitalcar.view.mopar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;
import com.prirazo.yourdigitalcar.view.mopar.adapter.MoparProtectionListAdapter;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;

import java.util.ArrayList;

public class MoparProtectionPageFragment extends Fragment {

    /**
     * Receives the item whose see-more button was pressed.
     */
    public interface MoparProtectionPageListener {
        void onItemClick(MoparProtectionItemModelView item);
    }

    /**
     * The listener is kept in a field, not in the arguments. A page that the system recreates from
     * saved state takes its listener from the parent fragment or activity that implements it.
     */
    public static MoparProtectionPageFragment newInstance(ArrayList<MoparProtectionItemModelView> protectionItems, MoparProtectionPageListener pageListener) {

        MoparProtectionPageFragment fragment = new MoparProtectionPageFragment();
        fragment.listener = pageListener;

        Bundle args = new Bundle();
        // Stored under the key that onCreate reads back, which is why the items must be
        // parcelable.
        args.putParcelableArrayList("promo_item", protectionItems);
        fragment.setArguments(args);

        return fragment;
    }

    /*
     * Internal data
     */

    private RecyclerView recyclerView;

    /**
     * Read from the arguments in onCreate; if it is null, the list adapter substitutes an empty
     * list.
     */
    private ArrayList<MoparProtectionItemModelView> items;
    /**
     * Stays null if neither newInstance nor a host supplies one.
     */
    private MoparProtectionPageListener listener;

    /********************************************************************************************
     *
     * INTERFACE METHODS
     *
     *******************************************************************************************/

    /****************************
     * Fragment
     *****************************/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // RecyclerView
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        // A new adapter wraps the items from the bundle, and its click callback reads the listener
        // field at click time rather than capturing it now.
        recyclerView.setAdapter(
                new MoparProtectionListAdapter(
                        getActivity(),
                        items,
                        new MoparProtectionListAdapter.MoparProtectionListAdapterListener() {
                            @Override
                            public void onItemClick(MoparProtectionItemModelView item) {
                                // The listener is null when no host provides one, so the click is
                                // dropped.
                                if (listener != null)
                                    listener.onItemClick(item);
                            }
                        }));
        // Adds vertical spacing between rows, taken from a dimension resource.
        recyclerView.addItemDecoration(
                new SpacesVerticalItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.page_recycler_view_item_vertical_space), 0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Bundle
        items = getArguments().getParcelableArrayList("promo_item");

        // Listener
        if (listener == null) {
            // The parent fragment is tried before the activity, so a page nested in a listener
            // fragment's child manager reports to that fragment.
            if (getParentFragment() instanceof MoparProtectionPageListener)
                listener = (MoparProtectionPageListener) getParentFragment();
            else if (getActivity() instanceof MoparProtectionPageListener)
                listener = (MoparProtectionPageListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mopar_protection_page, container, false);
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

        // Must run before onActivityCreated, which configures this view.
        recyclerView = (RecyclerView) view.findViewById(R.id.mopar_protection_page_recycler_view);
    }
}
