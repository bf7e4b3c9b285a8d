/*
 * Tutorial pager that is also the view for the first-access car selection presenter, bound through
 * MVPPresenterBinder. buildPages creates four fixed pages, and on a first access adds a
 * favourite-cars page fed from the view model's car list. A TutorialPagerAdapter shows the pages
 * in the ViewPager with a CircleIndicator. On first access onActivityCreated shows loading and
 * calls the presenter's onNextClicked; the pages are built when showFirstCarOptions is called, and
 * otherwise that method runs directly. On the last page of a first access, skip is replaced by a
 * submit button that is enabled only while some car is active. Submit and skip report completion
 * to the host activity through ITutorialActivityResultListener.
 */
package com.prirazo.yourdigitalcar.view.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.firstaccess.FirstAccessCarSelectionPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFirstAccessCarSelectionPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IFirstAccessCarSelectionView;
import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;
import com.prirazo.yourdigitalcar.view.modelview.tutorial.ATutorialPageModelView;
import com.prirazo.yourdigitalcar.view.modelview.tutorial.FavouriteCarsTutorialPageModelView;
import com.prirazo.yourdigitalcar.view.modelview.tutorial.SimpleTutorialPageModelView;
import com.prirazo.yourdigitalcar.view.tutorial.adapter.TutorialPagerAdapter;
import com.prirazo.yourdigitalcar.view.tutorial.interfaces.ITutorialNavigationFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.FirstAccessCarSelectionViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@MVPPresenterBinder(lifecycle = 0, presenter = FirstAccessCarSelectionPresenter.class)
public class TutorialPagerFragment
        extends AMVPPresenterFragment<FirstAccessCarSelectionViewModel, IFirstAccessCarSelectionPresenter>
        implements
        IFirstAccessCarSelectionView,
        ErrorRetrySingleButtonListener,
        ITutorialNavigationFragment {

    /**
     * Fully qualified name used as the owner key for every toolbar command this fragment shows.
     */
    public static final String TAG = "com.prirazo.yourdigitalcar.view.tutorial.TutorialPagerFragment";

    private TutorialPagerAdapter adapter;

    private ViewPager viewPager;
    private CircleIndicator pageIndicator;

    private View submitButton;
    private View skipButton;

    /**
     * Read from the arguments in onCreate. It decides whether a favourites page exists, what skip
     * does and whether car data is loaded first.
     */
    private boolean isFirstAccess;

    public static TutorialPagerFragment newInstance(boolean isFirstAccess) {
        Bundle args = new Bundle();
        args.putBoolean("is_first_access", isFirstAccess);

        TutorialPagerFragment fragment = new TutorialPagerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * On a first access where the adapter reports five pages, page 4 gets the favourites title,
     * hides skip but keeps its space, and shows submit. Pages 0 to 3, and every page when not a
     * first access, get the tutorial title with skip visible and submit removed from the layout.
     */
    private void updateToolbarForPage(int pageNumber) {
        if (isFirstAccess && adapter != null && pageNumber == adapter.getPageCount() - 1) {
            // Set toolbar title
            ToolbarHelper.getFacade(getActivity()).show(TAG,
                    new BackTitleCommand(getString(R.string.section_title_tutorial_fav_cars)));

            skipButton.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.VISIBLE);

        } else {
            // Set toolbar title
            ToolbarHelper.getFacade(getActivity()).show(TAG,
                    new BackTitleCommand(getString(R.string.section_title_tutorial)));

            skipButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean goToPreviousPage() {

        // The back click is tracked on every call, including when already on the first page.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket(
                "examplebrand:%s:editorial:disclaimer"),
                "content:back",
                "back");

        // From page 2 this moves to page 1 and returns true; on page 0 it returns false, so the
        // activity performs its default back.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            return true;
        }

        return false;
    }

    private List<ATutorialPageModelView> buildPages() {
        List<ATutorialPageModelView> pages = new ArrayList<>();

        //First page
        SimpleTutorialPageModelView page1 = new SimpleTutorialPageModelView();
        page1.setTitle(getString(R.string.tutorial_page_1_load_config_title));
        page1.setContent(getString(R.string.tutorial_page_1_load_config_content));
        page1.setIconResId(R.drawable.img_animated_load_config);
        pages.add(page1);

        //Second page
        SimpleTutorialPageModelView page2 = new SimpleTutorialPageModelView();
        page2.setTitle(getString(R.string.tutorial_page_2_test_drive_title));
        // This page's content string takes a fixed brand name as its format argument.
        page2.setContent(getString(R.string.tutorial_page_2_test_drive_content,
                "Examplebrand"));
        page2.setIconResId(R.drawable.img_animated_test_drive);
        pages.add(page2);

        //Third page
        SimpleTutorialPageModelView page3 = new SimpleTutorialPageModelView();
        page3.setTitle(getString(R.string.tutorial_page_3_dealer_title));
        page3.setContent(getString(R.string.tutorial_page_3_dealer_content));
        page3.setIconResId(R.drawable.img_animated_test_dealer);
        pages.add(page3);

        //Forth page
        SimpleTutorialPageModelView page4 = new SimpleTutorialPageModelView();
        page4.setTitle(getString(R.string.tutorial_page_4_manage_car_title));
        page4.setContent(getString(R.string.tutorial_page_4_manage_car_content));
        page4.setIconResId(R.drawable.img_animated_manage_car);
        pages.add(page4);

        //Fifth page
        if(isFirstAccess) {
            // Added last so its index is the final page index that updateToolbarForPage and the
            // skip button rely on.
            FavouriteCarsTutorialPageModelView page5 = new FavouriteCarsTutorialPageModelView();

            // The list is read from the view model when the pages are built; on first access
            // buildPages only runs from showFirstCarOptions.
            page5.setCarSelectionItemModelViewList(getViewModel().getCarSelectionDataList());
            pages.add(page5);
        }

        return pages;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called when a car item is toggled. The selection is tracked only when the item is now
        // active, and the submit button state is refreshed either way.
        adapter = new TutorialPagerAdapter(carSelectionItemModelView -> {
            if (carSelectionItemModelView.isActive()) {
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket(
                        "examplebrand:%s:editorial:tutorial"),
                        String.format("content:favorite-vehicle:%s",
                                carSelectionItemModelView.getCarAdobeName()), String.format(
                                "favorite-vehicle:%s",
                                carSelectionItemModelView.getCarAdobeName()));
            }
            updateSubmitButton();
        });

        // A limit of 10 exceeds the five pages at most, so every page stays attached and keeps its
        // state while swiping.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar and buttons in step with each swipe; the direct call below
                // covers the page shown before any swipe.
                updateToolbarForPage(position);
            }
        });
        updateToolbarForPage(viewPager.getCurrentItem());

        submitButton.setOnClickListener((View view) -> {
            TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket(
                    "examplebrand:%s:editorial:tutorial"),
                    "content:confirm-and-login",
                    "confirm-and-login");

            // The host must implement ITutorialActivityResultListener or this cast throws;
            // TutorialNewActivity does. The host is notified before the presenter is asked to load
            // car options.
            ITutorialActivityResultListener.class
                    .cast(getActivity()).onTutorialFinished();

            getPresenter().loadCarOptions();
        });

        skipButton.setOnClickListener((View view) -> {
            TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket(
                    "examplebrand:%s:editorial:tutorial"),
                    "content:skip",
                    "skip");

           if(isFirstAccess) {
               // On first access skip jumps to the last page, for example index 4 of five pages,
               // so the user still reaches the favourites page; otherwise it ends the tutorial.
               viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
           } else {
               ITutorialActivityResultListener.class
                       .cast(getActivity()).onTutorialFinished();
           }
        });


        if(isFirstAccess) {
            // The loading overlay stays up until showFirstCarOptions or showFailure is called,
            // both of which hide it.
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().onNextClicked();
        } else {
            // Without first access no car data is requested, and the four simple pages are built
            // at once.
            showFirstCarOptions();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Bundle.getBoolean returns false when the key is missing, unlike the activity, which
        // defaults its extra to true.
        isFirstAccess = getArguments().getBoolean("is_first_access");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Sets the initial title; updateToolbarForPage shows its own title under the same TAG for
        // each selected page.
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new BackTitleCommand(getString(R.string.section_title_tutorial)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four views are bound here because onActivityCreated, which runs later, uses them.
        viewPager = view.findViewById(R.id.tutorialViewPager);
        pageIndicator = view.findViewById(R.id.tutorialPagerIndicatorView);
        submitButton = view.findViewById(R.id.btnTutorialFavCarsSubmitView);
        skipButton = view.findViewById(R.id.btnTutorialSkipView);
    }

    @Override
    public void showFailure(String message, Throwable code) {
        //hide loading
        LoadingHelper.getFacade(getActivity()).hide();

        // This fragment is passed as the listener, so the retry click comes back to
        // onErrorRetryButtonClick.
        ErrorRetryUtils.showRetryError(this, message, code, this);
    }

    @Override
    public void showNetworkError(String message, Throwable code) {

    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    /**
     * Returns whether at least one car is marked as active.
     */
    private boolean hasActiveCar() {

        // A null list counts as no active car, which leaves submit disabled.
        if (getViewModel().getCarSelectionDataList() == null) {
            return false;
        }

        // Each entry holds a list of cars. The scan stops at the first active one, and empty lists
        // yield false.
        for (CarSelectionItemModelView carItemModelView : getViewModel().getCarSelectionDataList()) {
            for (CarVisibilityModelView car : carItemModelView.getList()) {
                if (car.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showFirstCarOptions() {

        // Loading is hidden and the submit state is set from the current data; then the pages are
        // built, and the indicator is bound only after the adapter holds them.
        LoadingHelper.getFacade(getActivity()).hide();
        updateSubmitButton();
        adapter.setPages(buildPages());
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onErrorRetryButtonClick(String errorClickTag, int errorRequestId) {
        // Loading is shown again only for tags that ErrorRetryUtils marks as needing it, before
        // the presenter retries.
        if (ErrorRetryUtils.shouldShowLoading(errorClickTag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }

    /**
     * Submit is enabled only while at least one car in the view model is active, as reported by
     * hasActiveCar.
     */
    private void updateSubmitButton() {
        //update state
        submitButton.setEnabled(hasActiveCar());
    }
}
