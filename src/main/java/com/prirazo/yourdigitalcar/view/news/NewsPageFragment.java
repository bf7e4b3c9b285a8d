/*
 * Shows a vertical list of news cards that a bound presenter fills. `onActivityCreated` builds the
 * list, shows the loading overlay and asks the presenter to load news. The presenter answers
 * through the `INewsPageView` methods, which hide the overlay and then either push the view
 * model's list into the adapter or open an auth or retry dialog. That dialog reports its button
 * click back to this fragment. Tapping a card opens a detail dialog over the whole list,
 * positioned at that card.
 */
package com.prirazo.yourdigitalcar.view.news;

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
import com.prirazo.yourdigitalcar.presenter.interfaces.INewsPagePresenter;
import com.prirazo.yourdigitalcar.presenter.news.NewsPagePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.INewsPageView;
import com.prirazo.yourdigitalcar.view.main.dialog.CardDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentCardModelView;
import com.prirazo.yourdigitalcar.view.news.adapter.NewsPageListAdapter;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.NewsPageViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(
        lifecycle = 0,
        presenter = NewsPagePresenter.class
)
public class NewsPageFragment extends AMVPPresenterFragment<NewsPageViewModel, INewsPagePresenter> implements INewsPageView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, NewsPageListAdapter.NewsPageListListener
{

    /**
     * Serves as the fragment tag in the container and as the toolbar key in `onCreateOptionsMenu`.
     */
    public static final String tag = "NewsPageFragment";

    /**
     * Assigned in `onViewCreated`. `onActivityCreated` configures it and relies on the lifecycle
     * calling it after `onViewCreated`.
     */
    private RecyclerView recyclerView;
    private NewsPageListAdapter adapter;

    /**
     * The arguments bundle is empty, so each instance starts with no input and loads everything
     * through the presenter.
     */
    public static NewsPageFragment newInstance()
    {
        NewsPageFragment fragment = new NewsPageFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    //*********************************************************
    // INewsPageView Implementation
    //*********************************************************

    @Override
    public void showNetworkError(String errorCode, Throwable throwable)
    {
        // Hides the overlay shown before `loadNews` or a retry, then shows the auth error. The
        // fragment itself is passed as the button listener, so the click arrives in
        // `onErrorAuthButtonClick`.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showFailure(String errorCode, Throwable throwable)
    {
        LoadingHelper.getFacade(getActivity()).hide();
        // `errorCode` goes into the retry dialog and comes back in `onErrorRetryButtonClick`,
        // where it decides whether the overlay reappears.
        ErrorRetryUtils.showRetryError(this, errorCode, throwable, this);
    }

    @Override
    public void showNewsEmpty()
    {
        LoadingHelper.getFacade(getActivity()).hide();
        // Whatever list the view model holds replaces the adapter's items. If that list is null,
        // the adapter ends up empty because `setItems` skips null.
        adapter.setItems(getViewModel().getNewsList());
    }

    @Override
    public void showMessage(String titleCode)
    {
        ErrorRetryUtils.showMessage(this, titleCode);
    }

    //*********************************************************
    // ErrorRetry Implementation
    //*********************************************************

    @Override
    public void onErrorRetryButtonClick(String errorCode, int requestId)
    {
        // The overlay is shown again only for the codes `ErrorRetryUtils` selects. The presenter's
        // repeated call then ends in one of the view callbacks above, which hide it.
        if (ErrorRetryUtils.shouldShowLoading(errorCode))
        {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    //*********************************************************
    // NewsPageListener
    //*********************************************************

    @Override
    public void onItemClick(MainContentCardModelView card)
    {
        // `indexOf` returns -1 when the tapped card is not in the view model's current list. For
        // example, `max(-1, 0)` gives 0, so the dialog opens at the first card rather than at an
        // invalid index.
        int selectedIndex = Math.max(getViewModel().getNewsList().indexOf(card), 0);
        // The dialog gets the whole list plus the start index, so it can page through every card,
        // not only the tapped one.
        CardDetailDialogFragment dialogFragment = CardDetailDialogFragment.newInstance(ListUtils.toArrayList(getViewModel().getNewsList()), selectedIndex);
        dialogFragment.show(getActivity().getSupportFragmentManager(), CardDetailDialogFragment.TAG);
    }

    //*********************************************************
    // ErrorAuthSingleButtonListener Implementation
    //*********************************************************

    @Override
    public void onErrorAuthButtonClick(int requestId)
    {
        // Auth handling is given the host activity, not this fragment.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts empty because the null list becomes an empty one. It is filled only
        // when the presenter calls `showNewsEmpty`.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewsPageListAdapter(getActivity(), null);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Spacing between rows is read in pixels from two dimension resources.
        recyclerView.addItemDecoration(
                new SpacesVerticalItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.events_list_margin_vertical),
                        getResources().getDimensionPixelSize(R.dimen.events_list_margin_horizontal)
                )
        );
        // The overlay is shown before `loadNews` so that whichever view callback answers can hide
        // it.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().loadNews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, `onCreateOptionsMenu` is not called, and that method is where the toolbar
        // gets configured.
        setHasOptionsMenu(true);
        // Tracks the page once per fragment creation, not on each resume.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:editorial:news"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Each menu creation re-shows the toolbar under this fragment's tag, with a close button
        // and the news title.
        ToolbarHelper.getFacade(getActivity()).show(tag, new CloseTitleCommand(getString(R.string.section_title_topbar_news)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_news_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.news_page_recycler_view);
    }

}
