/*
 * MVP fragment that lists per-car visibility options from ViewOptionsViewModel in a RecyclerView
 * and wraps presenter calls in a loading overlay. onActivityCreated builds the adapter on the view
 * model's list, shows the loader and calls applyViewOptions. The presenter answers through the
 * IViewOptionsView callbacks, which hide the loader and then refresh the list, show a message or
 * auth error, or pass a result to the host activity through finishWithOptionChanged. The toolbar,
 * set up in onCreateOptionsMenu, adds a save button that calls resetViewOptions and a cancel
 * button that triggers back handling.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IViewOptionsPresenter;
import com.prirazo.yourdigitalcar.presenter.main.ViewOptionsPresenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IViewOptionsView;
import com.prirazo.yourdigitalcar.view.main.adapter.ViewOptionsAdapter;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ViewOptionsViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

@MVPPresenterBinder(lifecycle = 0, presenter = ViewOptionsPresenter.class)
public class ViewOptionsFragment extends AMVPPresenterFragment<ViewOptionsViewModel, IViewOptionsPresenter>
        implements IViewOptionsView, ErrorAuthSingleButtonListener {

    //region members

    public static final String TAG = ViewOptionsFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    /**
     * Created in onActivityCreated; hideLoading dereferences it, so that callback must not arrive
     * before then.
     */
    private ViewOptionsAdapter adapter;

    //endregion

    //region - IViewOptionsView

    @Override
    public void showOptions() {
        // Shows the shared loading overlay for the host activity; every hide in this class goes
        // through the same facade.
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void setLoadingVisible(boolean useFinishActivityStrategy) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Only a host implementing IViewOptionActivityResultListener receives the flag; any other
        // activity just loses the loader.
        if (getActivity() instanceof IViewOptionActivityResultListener)
            IViewOptionActivityResultListener.class.cast(getActivity())
                    .finishWithOptionChanged(useFinishActivityStrategy);
    }

    @Override
    public void showFailure(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void hideLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
        // Rebinds the adapter to the view model's current list, so the rows reflect whatever the
        // presenter has stored there.
        adapter.setItems(getViewModel().getCarVisibilityList());
    }

    @Override
    public void showMessage(String text) {
        ErrorRetryUtils.showMessage(this, text);
    }

    @Override
    public void showNetworkError(String message, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Passes this fragment both as the host and as the listener, so the error dialog's button
        // lands in onErrorAuthButtonClick below.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    //endregion

    //region - ErrorAuthSingleButtonListener

    @Override
    public void onErrorAuthButtonClick(int resInfo) {
        // Hands handling to ErrorAuthUtils with the host activity.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    //endregion

    //region lifecyle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so the framework calls onCreateOptionsMenu, where the custom toolbar is
        // installed.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found here and used in onActivityCreated, which runs afterwards.
        recyclerView = view.findViewById(R.id.recyclerview);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_options, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // recycler adapter set
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with whatever the view model holds at this point, possibly an empty
        // list, and hideLoading refreshes it later.
        adapter = new ViewOptionsAdapter(getContext(), getViewModel().getCarVisibilityList());
        recyclerView.setAdapter(adapter);

        // ask for options
        LoadingHelper.getFacade(getActivity()).show();
        // The loader is shown before the request, so a fast reply's hide cannot arrive before the
        // show.
        getPresenter().applyViewOptions();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The toolbar is keyed by TAG, and the command's apply rebuilds its content each time the
        // options menu is created.
        ToolbarHelper.getFacade(getActivity())
                .show(
                        TAG,
                        new NoneTitleCommand(getString(R.string.view_options)) {
                            @Override
                            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                                super.apply(bundle);

                                // save button
                                View rightBtnContainer = bundle.inflater.inflate(R.layout.toolbar_part_car_visibility_btn, null);
                                TextView rightBtn = ((CustomFontTextView) rightBtnContainer.findViewById(R.id.text));
                                // The text color comes from the toolbar style's title color, so
                                // both buttons match the title.
                                rightBtn.setTextColor(ContextCompat.getColor(bundle.toolbar.getContext(), bundle.style.titleColorRes));
                                rightBtn.setText(R.string.settings_toolbar_save);
                                rightBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Save is handled entirely by the presenter's
                                        // resetViewOptions.
                                        getPresenter().resetViewOptions();
                                    }
                                });

                                // close button
                                View leftBtnContainer = bundle.inflater.inflate(R.layout.toolbar_part_car_visibility_btn, null);
                                TextView leftBtn = ((CustomFontTextView) leftBtnContainer.findViewById(R.id.text));
                                leftBtn.setTextColor(ContextCompat.getColor(bundle.toolbar.getContext(), bundle.style.titleColorRes));
                                leftBtn.setText(R.string.settings_toolbar_cancel);
                                leftBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel goes through the activity's back handling rather
                                        // than finishing it directly, so any back logic in the
                                        // host runs.
                                        getActivity().onBackPressed();
                                    }
                                });

                                // Cancel is placed on the left and save on the right.
                                bundle.leftContainer.addView(leftBtnContainer);
                                bundle.rightContainer.addView(rightBtnContainer);
                            }

                            @Override
                            protected int getTitleWidth(Context context) {
                                // Narrows the title to the width reserved for a toolbar with a
                                // text button on the right.
                                return context.getResources().getDimensionPixelSize(R.dimen.toolbar_title_width_with_right_text_button);
                            }
                        }
                );
    }

    @Override
    public void onDestroyView() {
        // Hides the loader in case the view is destroyed while a request is still pending, so the
        // overlay does not stay on screen.
        LoadingHelper.getFacade(getActivity()).hide();
        super.onDestroyView();
    }

    //endregion
}
