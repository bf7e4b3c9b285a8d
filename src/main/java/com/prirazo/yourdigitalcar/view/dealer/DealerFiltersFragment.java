/*
 * Lets the user choose dealer filters: two or three type checkboxes plus a list of service
 * filters, which are then applied or reset. newInstance stores the service models, the three
 * initial type flags and the dealer type in the arguments, and sets the callbacks object as the
 * target fragment. onCreate reads these back and onViewCreated looks up the views.
 * onActivityCreated runs after both of them and fills in and wires the views. The toolbar button
 * added in onCreateOptionsMenu sends the current choices to IDealerFiltersUpdateCallbacks, the
 * reset view sends onResetFilters, and both then go back.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;

import java.util.ArrayList;
import java.util.List;

public class DealerFiltersFragment extends Fragment {
    public static final String FRAGMENT_TAG = "DealerFiltersFragment";

    /**
     * Argument keys written by newInstance and read in onCreate, so both sides must use the same
     * constants.
     */
    private static final String KEY_DATA_MODEL = "KEY_DATA_MODEL";
    private static final String KEY_FIRST_FILTER = "KEY_FIRST_FILTER";
    private static final String KEY_SECOND_FILTER = "KEY_SECOND_FILTER";
    private static final String KEY_THIRD_FILTER = "KEY_THIRD_FILTER";
    private static final String KEY_DEALER_TYPE = "KEY_DEALER_TYPE";

    private RecyclerView serviceRecyclerView;
    private DealerFilterAdapter filterAdapter;
    private LinearLayout bodyItem;
    private View bodyItemSeparator;
    private LinearLayout carWorkshopItem;
    private View carWorkshopItemSeparator;
    private LinearLayout businessCenterItem;
    private View businessCenterItemSeparator;
    private TextView resetButton;

    private TextView bodyTitle;
    private TextView carWorkshopTitle;
    private TextView businessCenterTitle;

    private AppCompatCheckBox bodyCheckBox;
    private AppCompatCheckBox carWorkshopCheckBox;
    private AppCompatCheckBox businessCenterCheckBox;

    /**
     * Shared with DealerFilterAdapter: the adapter callback changes these models, and the toolbar
     * button passes this same list out.
     */
    private List<DealerFiltersModelView> filterModels;
    /**
     * Only the initial checked states of the three type checkboxes; after onActivityCreated the
     * live state is read from the checkboxes themselves.
     */
    private boolean firstFilter;
    private boolean secondFilter;
    private boolean thirdFilter;

    /**
     * Chooses labels and behaviour. With 2 there are two type rows and the assistance title. With
     * 1 the business-center row is added. Any other value hides that row, as 2 does, but still
     * applies through applyFiltersWithBusinessCenter.
     */
    private int dealerType;

    private IDealerFiltersUpdateCallbacks updateCallbacks;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With dealerType 2 the titles use the body and car-workshop strings; every other value
        // uses the dealer and authorised strings.
        String firstFilter = dealerType == 2 ? getString(R.string.dealer_detail_filters_item_body) : getString(R.string.dealer_detail_filters_item_dealer);
        String secondFilter = dealerType == 2 ? getString(R.string.dealer_detail_filters_item_car_workshop) : getString(R.string.dealer_detail_filters_item_authorised);

        bodyCheckBox.setButtonDrawable(R.drawable.dealer_filter_checkbox_selector);
        carWorkshopCheckBox.setButtonDrawable(R.drawable.dealer_filter_checkbox_selector);
        businessCenterCheckBox.setButtonDrawable(R.drawable.dealer_filter_checkbox_selector);

        bodyTitle.setText(firstFilter);
        carWorkshopTitle.setText(secondFilter);
        // Initial states are set before the listeners are attached, so restoring them neither
        // triggers the at-least-one rule nor restyles anything.
        bodyCheckBox.setChecked(this.firstFilter);
        carWorkshopCheckBox.setChecked(this.secondFilter);

        if (dealerType == 1) {
            businessCenterTitle.setText(getString(R.string.dealer_detail_filters_item_business_center));
            businessCenterCheckBox.setChecked(thirdFilter);
        } else {
            businessCenterItem.setVisibility(View.GONE);
            businessCenterItemSeparator.setVisibility(View.GONE);
            // Forcing the hidden third box off stops it from counting toward the at-least-one
            // rule, so for these types one of the two visible boxes must stay checked.
            businessCenterCheckBox.setChecked(false);
        }

        // At least one of the three type checkboxes must stay checked
        bodyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (!checked && !carWorkshopCheckBox.isChecked() && !businessCenterCheckBox.isChecked()) {
                    // The listener is detached while the box is re-checked, so setChecked(true)
                    // does not call back into this method, and is then reattached through this.
                    // For example, if only body is checked, unchecking it snaps it back to checked
                    // and leaves its title bold.
                    bodyCheckBox.setOnCheckedChangeListener(null);
                    bodyCheckBox.setChecked(true);
                    bodyCheckBox.setOnCheckedChangeListener(this);
                } else
                    applyBoldStyle(bodyTitle, checked);
            }
        });

        carWorkshopCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (!checked && !bodyCheckBox.isChecked() && !businessCenterCheckBox.isChecked()) {
                    carWorkshopCheckBox.setOnCheckedChangeListener(null);
                    carWorkshopCheckBox.setChecked(true);
                    carWorkshopCheckBox.setOnCheckedChangeListener(this);
                } else
                    applyBoldStyle(carWorkshopTitle, checked);
            }
        });

        businessCenterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (!checked && !carWorkshopCheckBox.isChecked() && !bodyCheckBox.isChecked()) {
                    businessCenterCheckBox.setOnCheckedChangeListener(null);
                    businessCenterCheckBox.setChecked(true);
                    businessCenterCheckBox.setOnCheckedChangeListener(this);
                } else
                    applyBoldStyle(businessCenterTitle, checked);
            }
        });

        // Titles are styled once from the initial states, because the listeners only restyle on
        // later changes.
        applyBoldStyle(bodyTitle, bodyCheckBox.isChecked());
        applyBoldStyle(carWorkshopTitle, carWorkshopCheckBox.isChecked());
        applyBoldStyle(businessCenterTitle, businessCenterCheckBox.isChecked());

        filterAdapter = new DealerFilterAdapter(filterModels, new IDealerFilterCallbacks() {
            @Override
            public void onFilterChanged(int position, boolean value) {
                // Flips the stored enabled flag of the row at position. bind checks each box from
                // isEnabled, so every toggle leaves the model matching its checkbox.
                filterModels.get(position).setEnabled(!filterModels.get(position).isEnabled());
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a target fragment the reset notice is skipped, but the screen still
                // closes through the activity's back handling.
                if (updateCallbacks != null)
                    updateCallbacks.onResetFilters();

                getActivity().onBackPressed();
            }
        });

        serviceRecyclerView.setAdapter(filterAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and the toolbar with the apply button is set up.
        setHasOptionsMenu(true);
        filterModels = getArguments().getParcelableArrayList(KEY_DATA_MODEL);
        firstFilter = getArguments().getBoolean(KEY_FIRST_FILTER);
        secondFilter = getArguments().getBoolean(KEY_SECOND_FILTER);
        thirdFilter = getArguments().getBoolean(KEY_THIRD_FILTER);
        // Taken from the target fragment set in newInstance. It is null if no target was set, and
        // the cast throws ClassCastException if the target does not implement the interface.
        updateCallbacks = (IDealerFiltersUpdateCallbacks) getTargetFragment();
        dealerType = getArguments().getInt(KEY_DEALER_TYPE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The title is the assistance string for type 2 and the dealer-search string otherwise;
        // getTitleWidth narrows the title to leave room for the right-hand button.
        ToolbarHelper.getFacade(getActivity()).show(FRAGMENT_TAG, ToolbarStyles.berryStyle, new BackTitleCommand(dealerType == 2 ? getString(R.string.dealer_detail_filters_title_assistance) : getString(R.string.dealer_detail_filters_title_dealer_search)) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);
                // This local view named resetButton is the toolbar's apply button and is separate
                // from the resetButton field bound in onViewCreated.
                View resetButton = bundle.inflater.inflate(R.layout.toolbar_btn_filled, null);
                TextView resetBtnText = resetButton.findViewById(R.id.text);
                resetBtnText.setText(R.string.dealer_detail_filters_toolbar_apply);
                // The int casts cut the dimension values down to whole pixels; horizontal padding
                // goes on the left and right, vertical padding on the top and bottom.
                resetBtnText.setPadding(
                        (int) DealerFiltersFragment.this.getResources().getDimension(R.dimen.dealer_filters_toolbar_item_box_btn_padding_horizontal),
                        (int) DealerFiltersFragment.this.getResources().getDimension(R.dimen.dealer_filters_toolbar_item_box_btn_padding_vertical),
                        (int) DealerFiltersFragment.this.getResources().getDimension(R.dimen.dealer_filters_toolbar_item_box_btn_padding_horizontal),
                        (int) DealerFiltersFragment.this.getResources().getDimension(R.dimen.dealer_filters_toolbar_item_box_btn_padding_vertical));
                resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (updateCallbacks != null)
                            if (dealerType == 2) {
                                updateCallbacks.applyFilters(filterModels, bodyCheckBox.isChecked(), carWorkshopCheckBox.isChecked());
                            } else {
                                updateCallbacks.applyFiltersWithBusinessCenter(filterModels, bodyCheckBox.isChecked(), carWorkshopCheckBox.isChecked(), businessCenterCheckBox.isChecked());
                            }

                        // Back navigation runs even when updateCallbacks is null, so a click
                        // always closes the screen.
                        DealerFiltersFragment.this.getActivity().onBackPressed();
                    }
                });
                bundle.rightContainer.addView(resetButton);
            }

            @Override
            protected int getTitleWidth(Context context) {
                return context.getResources().getDimensionPixelSize(R.dimen.toolbar_title_width_with_right_text_button);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_filters, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bodyItem = view.findViewById(R.id.dealer_body_item);
        bodyItemSeparator = view.findViewById(R.id.dealer_body_item_separator);
        carWorkshopItem = view.findViewById(R.id.dealer_car_workshop_item);
        carWorkshopItemSeparator = view.findViewById(R.id.dealer_car_workshop_item_separator);
        businessCenterItem = view.findViewById(R.id.dealer_business_center_item);
        businessCenterItemSeparator = view.findViewById(R.id.dealer_business_center_item_separator);
        serviceRecyclerView = view.findViewById(R.id.dealer_filter_by_service_recycler_view);
        resetButton = view.findViewById(R.id.dealer_reset_filters);

        // Each type row uses the same item layout, so the ids are looked up inside each row
        // container to get separate title and checkbox views.
        bodyTitle = bodyItem.findViewById(R.id.dealer_filter_title);
        carWorkshopTitle = carWorkshopItem.findViewById(R.id.dealer_filter_title);
        businessCenterTitle = businessCenterItem.findViewById(R.id.dealer_filter_title);

        bodyCheckBox = bodyItem.findViewById(R.id.dealer_filter_checkbox);
        carWorkshopCheckBox = carWorkshopItem.findViewById(R.id.dealer_filter_checkbox);
        businessCenterCheckBox = businessCenterItem.findViewById(R.id.dealer_filter_checkbox);

        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        serviceRecyclerView.setNestedScrollingEnabled(false);
    }

    public static DealerFiltersFragment newInstance(List<DealerFiltersModelView> items,
                                                    boolean firstFilter,
                                                    boolean secondFilter,
                                                    boolean thirdFilter,
                                                    IDealerFiltersUpdateCallbacks callbacks,
                                                    int type) {
        DealerFiltersFragment fragment = new DealerFiltersFragment();

        Bundle args = new Bundle();
        // items must be an ArrayList at runtime or this cast throws ClassCastException; its
        // elements are DealerFiltersModelView, which implements Parcelable.
        args.putParcelableArrayList(KEY_DATA_MODEL, (ArrayList<? extends Parcelable>) items);
        args.putBoolean(KEY_FIRST_FILTER, firstFilter);
        args.putBoolean(KEY_SECOND_FILTER, secondFilter);
        args.putBoolean(KEY_THIRD_FILTER, thirdFilter);
        args.putInt(KEY_DEALER_TYPE, type);
        // callbacks must also be a Fragment for this cast to succeed; as the target, it is what
        // onCreate later reads back as updateCallbacks.
        fragment.setTargetFragment((Fragment) callbacks, 0);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same bold or normal helper as in DealerFilterAdapter, derived from the title's current
     * typeface.
     */
    private void applyBoldStyle(TextView view, boolean checked) {
        view.setTypeface(Typeface.create(view.getTypeface(), checked ? Typeface.BOLD : Typeface.NORMAL));
    }
}
