/*
 * Shows one financing tab as an editable plan form (duration spinner, deposit and annual-mileage
 * step pickers, a collapsing recap header and a list of financial rows) and asks the presenter for
 * a new plan whenever one of those inputs changes. The tab and price come from the arguments in
 * onCreate, views are bound in onViewCreated, and onActivityCreated builds the adapters, the
 * header behaviour and the first request through fetchPlanData. showFinancialForm then fills every
 * widget from the view model's FinancialDataPageModelView, and the error callbacks show dialogs
 * whose buttons lead back here. Input listeners are detached before every request and attached
 * again only after the form has been refilled, so values set by code do not start another request.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.converter.fcabank.FcaBankConverter;
import com.prirazo.yourdigitalcar.presenter.financialdata.FinancialDataPagePresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFinancialDataPagePresenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.financialdata.adapter.FinancialDataListAdapter;
import com.prirazo.yourdigitalcar.view.financialdata.adapter.FinancialSpinnerAdapter;
import com.prirazo.yourdigitalcar.view.interfaces.IFinancialDataPageView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataPageModelView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialSpinnerItem;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialTabItem;
import com.prirazo.yourdigitalcar.view.ui.StepPickerView;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpaceVerticalFinalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.FinancialDataPageViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.List;

@MVPPresenterBinder(lifecycle = 0, presenter = FinancialDataPagePresenter.class)
public class FinancialDataPageFragment extends AMVPPresenterFragment<FinancialDataPageViewModel, IFinancialDataPagePresenter> implements IFinancialDataPageView,
    ErrorRetrySingleButtonListener,
    ErrorAuthSingleButtonListener,
    FinancialDataListAdapter.FinancialDataListAdapterListener,
    StepPickerView.StepChangeListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String FINANCIAL_TAB = "FINANCIAL_TAB";
    private static final String PRICE = "PRICE";
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private FinancialRecapExpandedView expandedRecapView;
    private FinancialRecapCollapsedView collapsedRecapView;
    private FinancialDataListAdapter listAdapter;
    private FinancialSpinnerAdapter spinnerAdapter;
    private RecyclerView recyclerView;
    private Spinner durationSpinner;
    private Button askPlanDealerButton;
    private View annualMileagePickerContainer;
    private StepPickerView depositPicker;
    private StepPickerView mileagePicker;
    private View requestEmailPlanContainer;
    private View requestEmailPlan;
    private NestedScrollView nestedScrollView;

    /**
     * Read from the arguments in onCreate and sent with every presenter request and with the
     * mail-plan request.
     */
    private FinancialTabItem tabItem;
    private String price;

    // Shows the collapsed recap only while the app bar is fully collapsed.
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Fraction of the scroll range used: an offset of -300 with a range of 300 gives
            // exactly 1f and shows the collapsed recap, while -150 gives 0.5 and hides it. With a
            // range of 0 and offset 0 the float division yields NaN, which is not 1f, so the view
            // stays hidden.
            float percentage = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
            if(percentage == 1f) {
                collapsedRecapView.setVisibility(View.VISIBLE);
            } else {
                collapsedRecapView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_financial_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBarLayout = view.findViewById(R.id.appBar);
        collapsingToolbarLayout = view.findViewById(R.id.header_container);
        expandedRecapView = view.findViewById(R.id.header_expanded_container);
        collapsedRecapView = view.findViewById(R.id.header_collapsed_container);
        askPlanDealerButton = view.findViewById(R.id.btn_ask_plan_dealer);
        durationSpinner = view.findViewById(R.id.financial_data_duration_spinner);
        depositPicker = view.findViewById(R.id.financial_data_deposit_picker_container);
        depositPicker.setEditable(getActivity());
        mileagePicker = view.findViewById(R.id.financial_data_mileage_picker_container);
        recyclerView = view.findViewById(R.id.fragment_financial_data_page_recycle);
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast requires the container in the layout to be a LinearLayout; any other type
        // throws ClassCastException when the view is created.
        annualMileagePickerContainer = (LinearLayout) view.findViewById(R.id.financial_data_annual_mileage_picker_container);
        requestEmailPlanContainer = view.findViewById(R.id.request_email_plan_container);
        requestEmailPlan = view.findViewById(R.id.request_email_plan);
        nestedScrollView = view.findViewById(R.id.financial_data_nested_scrollview);
    }

    /**
     * Factory that puts the tab and price into the arguments, so onCreate can read them again when
     * the fragment is recreated; onCreate depends on these arguments being present.
     */
    public static FinancialDataPageFragment newInstance(FinancialTabItem tab, String price) {
        FinancialDataPageFragment fragment = new FinancialDataPageFragment();
        Bundle args = new Bundle();
        args.putParcelable(FINANCIAL_TAB, tab);
        args.putString(PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both adapters start with no data; showFinancialForm gives them their items through
        // setItems.
        listAdapter = new FinancialDataListAdapter(getActivity(), null, null);
        spinnerAdapter = new FinancialSpinnerAdapter(getActivity(), R.layout.view_item_spinner, R.layout.view_item_spinner_centered, null);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(new SpaceVerticalFinalItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.financial_data_page_last_item_margin_bottom)));
        durationSpinner.setAdapter(spinnerAdapter);
        nestedScrollView.setScrollY(0);
        askPlanDealerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskAboutPlanDealerActivity.launch(getActivity());
            }
        });
        // Hidden until showFinancialForm has data, because the mail request built below reads the
        // form's model view.
        requestEmailPlanContainer.setVisibility(View.GONE);
        requestEmailPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built when the button is clicked, so it uses the values the user
                // has chosen at that moment.
                ReceivePlanByMailActivity.start(getActivity(), FcaBankConverter.buildCalculateRequest(tabItem, getViewModel().getFinancialDataModelView(), price));
            }
        });
        setupCollapsingHeader();
        // The first request runs after the adapters are set, since showFinancialForm writes into
        // them.
        fetchPlanData();
    }

    /**
     * Sets the collapsing toolbar's minimum height to the collapsed recap's measured height, so
     * the app bar stops collapsing just where that recap fits. The height exists only after
     * layout, so it is read in the first global layout callback, which removes itself and runs
     * once; when the fragment is not added it returns without removing itself and is called again
     * on the next layout.
     */
    private void setupCollapsingHeader() {
        collapsedRecapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!isAdded()) return;
                collapsedRecapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                collapsingToolbarLayout.setMinimumHeight(collapsedRecapView.getHeight());

            }
        });
        // Paired with the removal in onDestroyView.
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        tabItem = getArguments().getParcelable(FINANCIAL_TAB);
        price = getArguments().getString(PRICE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * Called once the plan data is in the view model; getDuration() must return a list, because
     * null would throw in the loop below.
     */
    @Override
    public void showFinancialForm() {
        FinancialDataPageModelView financialDataPageModelView = getViewModel().getFinancialDataModelView();

        // The annual-mileage row is shown only when the model carries mileage data; otherwise it
        // is hidden.
        StepPickerView.StepPickerSetupData mileagePickerData = financialDataPageModelView.getMileage();
        if(mileagePickerData != null){
            annualMileagePickerContainer.setVisibility(View.VISIBLE);
            mileagePicker.setData(financialDataPageModelView.getMileage());
        } else {
            annualMileagePickerContainer.setVisibility(View.GONE);
        }

        List<FinancialSpinnerItem> financialSpinnerItemList = financialDataPageModelView.getDuration();
        spinnerAdapter.setItems(financialSpinnerItemList);
        // Selects the first duration flagged as selected; if none is flagged, the spinner keeps
        // its current position.
        for (int i = 0; i < financialSpinnerItemList.size(); i++) {
            if (financialSpinnerItemList.get(i).isSelected()) {
                // The spinner listener is detached at this point, so this selection does not reach
                // onItemSelected and does not start another request.
                durationSpinner.setSelection(i);
                break;
            }
        }

        depositPicker.setData(financialDataPageModelView.getDeposit());
        requestEmailPlanContainer.setVisibility(View.VISIBLE);

        expandedRecapView.setData(financialDataPageModelView.getFinancialRecap());
        collapsedRecapView.setData(financialDataPageModelView.getFinancialRecap());
        listAdapter.setItems(financialDataPageModelView.getFinacialData());
        // Listeners are attached again on the next loop, after the values above have been set.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                addListeners();
            }
        });
        // Hides the loading indicator that fetchPlanData or refreshPlanData showed before the
        // request.
        LoadingHelper.getFacade(getActivity()).hide();
    }

    /**
     * Detaches all four input sources; called before each presenter request so that refilling the
     * form does not fire change callbacks.
     */
    private void removeListeners() {
        mileagePicker.setStepChangeListener(null);
        durationSpinner.setOnItemSelectedListener(null);
        depositPicker.setStepChangeListener(null);
        listAdapter.setListener(null);
    }

    /**
     * Routes every input source back to this fragment, whose callbacks all end in refreshPlanData.
     */
    private void addListeners() {
        mileagePicker.setStepChangeListener(this);
        durationSpinner.setOnItemSelectedListener(this);
        depositPicker.setStepChangeListener(this);
        listAdapter.setListener(this);
    }

    @Override
    public void showNetworkError(String tag, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, error, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showFailure(String tag, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, tag, error, this);
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onErrorRetryButtonClick(String tag, int requestCode) {
        // Listeners stay detached during the retry, because they were removed before the request
        // that failed.
        if (ErrorRetryUtils.shouldShowLoading(tag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onDataChanged() {
        refreshPlanData();
    }

    @Override
    public void onStepChanged(int id, float steppedValue) {
        refreshPlanData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        for (FinancialSpinnerItem item : this.getViewModel().getFinancialDataModelView().getDuration()) {
            if (item.getText().equals(parent.getItemAtPosition(position))) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        refreshPlanData();
    }

    /**
     * Used after a user edit and calls onTabValueSaved; fetchPlanData does the same steps for the
     * first load but calls onTabValueChanged.
     */
    private void refreshPlanData() {
        LoadingHelper.getFacade(getActivity()).show();
        removeListeners();
        getPresenter().onTabValueSaved(tabItem, price);
    }

    private void fetchPlanData() {
        LoadingHelper.getFacade(getActivity()).show();
        removeListeners();
        getPresenter().onTabValueChanged(tabItem, price);
    }
}
