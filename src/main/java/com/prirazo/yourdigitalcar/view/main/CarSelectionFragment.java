/*
 * Lists the user's cars in a RecyclerView and acts as the MVP view for CarSelectionPresenter,
 * which is bound through the MVPPresenterBinder annotation. When the host activity is created, it
 * shows the shared loading indicator and calls onCarSelectionConfirmed; the toolbar's save button
 * shows the indicator again and calls loadCars. The presenter answers through the view callbacks.
 * showCarList fills the adapter from the view model, and setCarSelectionEnabled ends the host
 * activity with a result flag. The failure callbacks hide the indicator, and showNetworkError also
 * shows an auth error dialog whose button leads back to onErrorAuthButtonClick.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICarSelectionPresenter;
import com.prirazo.yourdigitalcar.presenter.main.CarSelectionPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ICarSelectionView;
import com.prirazo.yourdigitalcar.view.main.adapter.CarSelectionListAdapter;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpaceVerticalFinalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.FiatToolbarStyles;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.CarSelectionViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

@MVPPresenterBinder(lifecycle = 0, presenter = CarSelectionPresenter.class)
public class CarSelectionFragment extends AMVPPresenterFragment<CarSelectionViewModel, ICarSelectionPresenter>
        implements ICarSelectionView, ErrorAuthSingleButtonListener {

    public static final String TAG = "CarSelectionFragment";
    private RecyclerView recyclerView;
    private CarSelectionListAdapter adapter;

    public static CarSelectionFragment newInstance() {
        Bundle bundle = new Bundle();
        CarSelectionFragment fragment = new CarSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the indicator and passes b as hasChanged to the host's finishWithOptionChanged; a host
     * that does not implement IViewOptionActivityResultListener is left open.
     */
    @Override
    public void setCarSelectionEnabled(boolean b) {
        LoadingHelper.getFacade(getActivity()).hide();
        if (getActivity() instanceof IViewOptionActivityResultListener) {
            IViewOptionActivityResultListener.class.cast(getActivity()).finishWithOptionChanged(b);
        }
    }

    @Override
    public void showFailure(String error, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void showCarList() {
        LoadingHelper.getFacade(getActivity()).hide();
        // adapter is created in onActivityCreated, so this callback relies on arriving after that.
        adapter.setItems(getViewModel().getCarSelectionList());
    }

    @Override
    public void onErrorAuthButtonClick(int id) {
        // The button id is ignored; every button click takes the same path.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recyclerView was found in onViewCreated, which runs before onActivityCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceVerticalFinalItemDecoration(0, getActivity().getResources().getDimensionPixelSize(R.dimen.tutorial_page_bottom_space)));
        // The adapter starts with null items and an empty click handler; rows are supplied later
        // by showCarList.
        adapter = new CarSelectionListAdapter(null, v -> { });
        recyclerView.setAdapter(adapter);

        LoadingHelper.getFacade(getActivity()).show();
        // The indicator shown just above stays up until one of the presenter callbacks hides it.
        getPresenter().onCarSelectionConfirmed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, and the toolbar below would not
        // be set up.
        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:favorite-vehicles"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity())
                .show(TAG, FiatToolbarStyles.fiatStyle, new CloseTitleCommand(getString(R.string.view_options)) {

                    @Override
                    public void apply(ToolbarHelper.ToolbarBundle bundle) {
                        super.apply(bundle);
                        // The button layout is inflated with no parent and then added to the
                        // toolbar's right container.
                        View addView = bundle.inflater.inflate(R.layout.toolbar_btn_filled, null);

                        CustomFontTextView addButton = addView.findViewById(R.id.text);
                        addButton.setText(R.string.settings_toolbar_save);
                        // Each tap shows the indicator and asks the presenter to load cars.
                        addButton.setOnClickListener(view -> {
                            LoadingHelper.getFacade(getActivity()).show();
                            getPresenter().loadCars();
                        });
                        bundle.rightContainer.addView(addView);
                    }

                    @Override
                    protected int getTitleWidth(Context context) {
                        // Uses a title width dimension meant for a toolbar with a right text
                        // button, which leaves room for the button added in apply.
                        return context.getResources().getDimensionPixelSize(R.dimen.toolbar_title_width_with_right_text_button);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fiat_car_selection, container, false);
    }

    @Override
    public void onDestroyView() {
        // Hides the shared indicator so it does not stay on screen if the view is torn down while
        // a request is pending.
        LoadingHelper.getFacade(getActivity()).hide();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void showNetworkError(String error, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // This fragment is passed as the listener, so the dialog's button calls
        // onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

}
