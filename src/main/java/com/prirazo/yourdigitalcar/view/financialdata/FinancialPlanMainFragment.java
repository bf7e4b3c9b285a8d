/*
 * Top screen of the financial plan: stores the version code, car name and price from its arguments
 * in the view model, shows loading and asks the presenter for plan options with the version code.
 * When showPlanOptions is called it builds one custom tab per FinancialTabItem and a ViewPager of
 * tab pages from FinancialPagerAdapter. Tabs and pages stay in step both ways: choosing a tab
 * moves the pager, and page changes reach the tabs through TabLayoutOnPageChangeListener. The
 * toolbar gets a cancel item that hides the keyboard and goes back, plus a title with the car name
 * and price, and failures open the auth or retry dialogs.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.financialdata.FinancialPlanMainPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFinancialPlanMainPresenter;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.financialdata.adapter.FinancialPagerAdapter;
import com.prirazo.yourdigitalcar.view.interfaces.IFinancialPlanMainView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialPlanMainModelView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialTabItem;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.FinancialPlanMainViewModel;
import com.google.android.material.tabs.TabLayout;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(lifecycle = 0, presenter = FinancialPlanMainPresenter.class)
public class FinancialPlanMainFragment extends AMVPPresenterFragment<FinancialPlanMainViewModel, IFinancialPlanMainPresenter> implements IFinancialPlanMainView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
    public static final String TAG = "FinancialPlanMainFragment";
    private static final String VERSION_CODE = "VERSION_CODE";
    private static final String CAR_NAME = "CAR_NAME";
    private static final String CAR_PRICE = "CAR_PRICE";

    private TabLayout tabLayout;
    /**
     * Created in setupTabs but attached to the pager in setupViewPager, so showPlanOptions must
     * run setupTabs first or a null listener is attached.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    private FinancialPagerAdapter pagerAdapter;
    /**
     * Loaded in setupTabs and used by the tab listener to restyle each tab's custom TextView as it
     * is selected or unselected.
     */
    private int selectedTextColor;
    private Typeface selectedTypeface;
    private int unselectedTextColor;
    private Typeface unselectedTypeface;
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
            // The cast relies on every tab having the TextView custom view that setupTabs gives
            // it.
            TextView textView = (TextView) tab.getCustomView();
            textView.setTextColor(selectedTextColor);
            textView.setTypeface(selectedTypeface);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView textView = (TextView) tab.getCustomView();
            textView.setTextColor(unselectedTextColor);
            textView.setTypeface(unselectedTypeface);
        }
    };

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingHelper.getFacade(getActivity()).show();
        // Uses getArguments() without a null check, although onCreate tolerates missing arguments.
        getPresenter().onPlanSelected(getArguments().getString(VERSION_CODE));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        final Bundle args = getArguments();
        // Without arguments no model view is set, and the toolbar below then skips the subtitle.
        if (args != null) {
            setViewModel(new FinancialPlanMainViewModel().setModelView(
                new FinancialPlanMainModelView(args.getString(VERSION_CODE),
                    args.getString(CAR_NAME),
                    args.getString(CAR_PRICE))));
        }
    }

    @Override
    public void showPlanOptions() {
        setupTabs();
        setupViewPager();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sets up the toolbar under this fragment's TAG each time the options menu is created.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneCommand() {
            @Override
            public void apply(final ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);
                View backView = bundle.inflater.inflate(R.layout.toolbar_part_text, null);
                TextView backText = backView.findViewById(R.id.text);
                backText.setText(R.string.update_km_cancel);
                View captionView = bundle.inflater.inflate(R.layout.toolbar_financial_title, null);
                TextView title = captionView.findViewById(R.id.toolbar_financial_title);
                title.setTextColor(ContextCompat.getColor(getContext(), bundle.style.titleColorRes));
                if (getViewModel().getModelView() != null) {
                    TextView subtitle = captionView.findViewById(R.id.toolbar_financial_subtitle);
                    subtitle.setTextColor(ContextCompat.getColor(getContext(), bundle.style.titleColorRes));
                    // The price is appended on a new line only when it is not empty: name "A" with
                    // price "" gives "A", and with price "100" gives "A\n100".
                    SymbolUiUtils.setFormattedText(subtitle,
                            getViewModel().getModelView().getCarName()
                            + (TextUtils.isEmpty(getViewModel().getModelView().getPrice()) ? "" :
                            "\n" + getViewModel().getModelView().getPrice()));
                }
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissKeyboardAndGoBack();
                    }
                });
                // The back view goes into the toolbar's left container and the title into its
                // center container.
                bundle.leftContainer.addView(backView);
                bundle.centerContainer.addView(captionView);
            }
        });
    }

    /**
     * Hides the keyboard first, then hands the back action to the activity.
     */
    private void dismissKeyboardAndGoBack() {
        KeyboardUtils.hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    private void setupTabs() {
        selectedTextColor = ContextCompat.getColor(getContext(), R.color.berry);
        unselectedTextColor = ContextCompat.getColor(getContext(), R.color.textColorNormal);
        selectedTypeface = TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf");
        unselectedTypeface = TypefaceUtils.getTypeface(getContext(), "font/OpenSans-Regular.ttf");
        for (FinancialTabItem item : getViewModel().getModelView().getTabItems()) {
            TextView customTab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_financial_plan, null);
            customTab.setText(item.getDescription().toUpperCase());
            // The default tab is styled here directly, because the tab listener is only registered
            // after this loop and does not run for these first selections.
            if (item.isDefault()) {
                customTab.setTextColor(selectedTextColor);
                customTab.setTypeface(selectedTypeface);
            }
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(customTab);
            if (item.isDefault()) {
                tab.select();
            }
            tabLayout.addTab(tab);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setVisibility(View.VISIBLE);
        // Binds page changes to the tabs; it only takes effect once setupViewPager adds it to the
        // pager.
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
    }

    private void setupViewPager() {
        pagerAdapter = new FinancialPagerAdapter(getChildFragmentManager(), getViewModel().getModelView().getTabItems(),
            getViewModel().getModelView().getPrice());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so their forms are not
        // torn down when swiping between tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewPager.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_financial_plan_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners added in setupTabs and setupViewPager so they do not outlive the
        // view.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.financial_plan_tablayout);
        viewPager = view.findViewById(R.id.financial_plan_view_pager);
    }

    public static FinancialPlanMainFragment newInstance(String carName, String carPrice, String versionCode) {
        FinancialPlanMainFragment fragment = new FinancialPlanMainFragment();
        Bundle args = new Bundle();
        args.putString(VERSION_CODE, versionCode);
        args.putString(CAR_NAME, carName);
        args.putString(CAR_PRICE, carPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNetworkError(String tag, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, error, this);
    }

    @Override
    public void showFailure(String tag, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, tag, error, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(String tag, int requestCode) {
        if (ErrorRetryUtils.shouldShowLoading(tag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }
}
