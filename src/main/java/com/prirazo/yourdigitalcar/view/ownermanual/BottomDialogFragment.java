/*
 * Shows a bottom sheet listing owner-manual choices for the user to pick one. newInstance stores
 * the items and a type in the arguments, and onCreate reads them back. onViewCreated sets the
 * title by type and fills the list; a tap reports the position and type to the target fragment,
 * then dismisses the sheet. The close view is found in onViewCreated and gets its listener in
 * onActivityCreated, which runs later, so the field is already set by then.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.adapter.OwnerManualItemForBottomAdapter;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpaceVerticalFinalItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private ArrayList<BottomDialogDto> items;
    private View closeView;
    private TextView titleView;
    /**
     * A value of 1 picks the model title and 2 the production-year title; any other value keeps
     * the layout's own title.
     */
    private int type;

    public static final String CLASS_NAME = BottomDialogFragment.class.getName();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        closeView.setOnClickListener(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments exist, as newInstance guarantees.
        type = getArguments().getInt("TYPE");
        items = (ArrayList<BottomDialogDto>) getArguments().getSerializable("ITEMS");
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ownermanual_option, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_bottom);
        closeView = view.findViewById(R.id.iv_close);
        titleView = view.findViewById(R.id.tv_title);

        switch (type) {
            case 1:
                titleView.setText(R.string.elum_choose_model);
                break;
            case 2:
                titleView.setText(R.string.elum_choose_production_year);
                break;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a divider between rows, plus extra space after the last row sized by the
        // owner_manual_list_space_final dimen.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));
        recyclerView.addItemDecoration(new SpaceVerticalFinalItemDecoration(getResources().getDimensionPixelSize(R.dimen.owner_manual_list_space_final)));

        OwnerManualItemForBottomAdapter adapter;
        // The list is only filled when there is no SELECTED_ITEM argument. newInstance never
        // stores one, so sheets built by it always show the list.
        if (getSelectedItem() == null) {
            adapter = new OwnerManualItemForBottomAdapter(getActivity().getApplicationContext(), getItems(), position -> {
                // The caller is expected to set an OwnerManualFragmentv2 as target; with no target
                // set, a tap only dismisses the sheet.
                OwnerManualFragmentv2 fragment = (OwnerManualFragmentv2) getTargetFragment();
                if (fragment != null) {
                    fragment.onSelectionChanged(position, type);
                }
                BottomDialogFragment.this.dismiss();
            });

            recyclerView.setAdapter(adapter);
        }
    }

    public ArrayList<BottomDialogDto> getItems() {
        if (getArguments() != null) {
            // Falls back to an empty list, so the adapter is never handed null.
            ArrayList<BottomDialogDto> items = (ArrayList<BottomDialogDto>) getArguments().getSerializable("ITEMS");
            return items != null
                    ? items
                    : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public OwnerManualItemModelView getSelectedItem() {
        // Null when there are no arguments or no SELECTED_ITEM entry.
        return getArguments() != null
                ? (OwnerManualItemModelView) getArguments().getSerializable("SELECTED_ITEM")
                : null;
    }

    /**
     * Example: newInstance(models, 1) shows the choose-model title above the models list.
     */
    public static BottomDialogFragment newInstance(ArrayList<BottomDialogDto> data, int type) {

        Bundle args = new Bundle();
        args.putSerializable("ITEMS", data);
        args.putInt("TYPE", type);
        BottomDialogFragment fragment = new BottomDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
