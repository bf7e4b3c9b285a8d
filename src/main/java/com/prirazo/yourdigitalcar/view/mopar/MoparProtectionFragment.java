/*
 * Hosts a tabbed pager of protection items and the dialogs that follow a selection. On activity
 * creation it attaches a pager adapter with no sections, shows a loading indicator and asks the
 * presenter for data. When showProtectionEmpty finds sections in the view model, it reveals the
 * tab row and hands the section map to the adapter, which builds one page per key. An item click
 * on a page goes to the presenter, and showProtectionDetail opens a detail dialog. Asking the
 * dealer opens a three-action chooser, and onActionSelected turns the chosen id into an activity
 * launch. Failures hide the loading indicator and open retry or auth error dialogs, whose buttons
 * call back into this fragment.
 */
package com.prirazo.yourdigitalcar.view.mopar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparProtectionPresenter;
import com.prirazo.yourdigitalcar.presenter.mopar.MoparProtectionPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparProtectionView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomFontTabLayout;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparProtectionViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the page, detail dialog, error dialog and action dialog listener interfaces, so each
 * of those components reports back to this one fragment instance.
 */
@MVPPresenterBinder(
        presenter = MoparProtectionPresenter.class,
        lifecycle = 0
)
public class MoparProtectionFragment
        extends AMVPPresenterFragment<MoparProtectionViewModel, IMoparProtectionPresenter>
        implements IMoparProtectionView, MoparProtectionPageFragment.MoparProtectionPageListener,
        MoparProtectionDetailDialogFragment.MoparProtectionDetailDialogListener,
        ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, MultipleActionDialogFragment.MultipleActionDialogListener {

    /*
     * Log data
     */

    public static final String TAG = MoparProtectionFragment.class.getSimpleName();

    /**
     * Creates the fragment with an empty argument bundle and takes no parameters; the content is
     * requested from the presenter in onActivityCreated.
     */
    public static MoparProtectionFragment newInstance() {

        MoparProtectionFragment fragment = new MoparProtectionFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /*
     * Internal data
     */

    private CustomFontTabLayout tabLayout;
    /**
     * Set in onViewCreated and given its adapter in onActivityCreated, which runs later, so that
     * order must hold.
     */
    private ViewPager viewPager;

    /**
     * Created in onActivityCreated with no sections, so the pager shows zero pages until
     * setSections supplies the map.
     */
    private MoparProtectionPagerAdapter pagerAdapter;

    /**
     * Holds the last detail dialog shown; each call to showProtectionDetail replaces it with a new
     * instance.
     */
    private MoparProtectionDetailDialogFragment detailDialog;

    @Override
    public void onItemClick(MoparProtectionItemModelView item) {

        // The fragment opens nothing itself on a click; it only forwards the item to the
        // presenter.
        getPresenter().selectProtectionItem(item);
    }

    @Override
    public void showProtectionDetail(MoparProtectionItemDetailModelView modelView) {

        detailDialog = MoparProtectionDetailDialogFragment.newInstance(modelView, this);
        // Shown on the activity's fragment manager rather than the child manager, with this
        // fragment passed as the dialog's listener.
        detailDialog.show(getActivity().getSupportFragmentManager(), MoparProtectionDetailDialogFragment.TAG);
    }

    @Override
    public void showProtectionEmpty() {

        // Hides the indicator shown in onActivityCreated or onErrorRetryButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();

        // With an empty map the tab row keeps its layout state and the pager keeps zero pages;
        // otherwise the map replaces the adapter's sections, one tab per key in map order.
        if (getViewModel().getMoparProtectionModelView().getMoparItemMap().size() > 0) {

            tabLayout.setVisibility(View.VISIBLE);
            pagerAdapter.setSections(getViewModel().getMoparProtectionModelView().getMoparItemMap());
        }
    }

    /********************************************************************************************
     *
     * INTERFACE METHODS
     *
     *******************************************************************************************/

    /****************************
     * AMVPPresenterFragment
     *****************************/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Passing null makes the adapter start from its own empty map, which setSections later
        // fills. The child fragment manager nests the pages under this fragment, which is how a
        // recreated page finds this fragment as its listener through getParentFragment.
        pagerAdapter = new MoparProtectionPagerAdapter(
                getChildFragmentManager(),
                null,
                this);
        viewPager.setAdapter(pagerAdapter);

        // Shown before the request; showProtectionEmpty, showFailure and showNetworkError each
        // hide it, but showMessage and showProtectionDetail do not.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().requestProtectionInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called, and that is where the toolbar is set
        // up.
        setHasOptionsMenu(true);

        // Track
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("examplebrand:%s:your-vehicles:warranty-maintenance"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // Toolbar
        ToolbarHelper.getFacade(getActivity())
                .show(TAG, new CloseTitleCommand(getString(R.string.section_title_mopar_protection)) {
                    // Overrides the close-title command's title width with a fixed dimension
                    // resource for this screen.
                    @Override
                    protected int getTitleWidth(Context context) {
                        return context.getResources().getDimensionPixelSize(R.dimen.toolbar_title_width_mopar);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the child views are looked up in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_mopar_protection, container, false);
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

        tabLayout = (CustomFontTabLayout) view.findViewById(R.id.mopar_tab_layout);
        tabLayout.setTypefaces(
                TypefaceUtils.getTypeface(getContext(), "font/OpenSans-Regular.ttf"),
                TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf"));

        viewPager = (ViewPager) view.findViewById(R.id.mopar_view_pager);
    }

    /****************************
     * MultipleActionDialogListener
     *****************************/

    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction action, int position) {

        // Detect action
        MoparProtectionItemDetailModelView itemDetail = (MoparProtectionItemDetailModelView) action.extra;
        // The extra is cast to the detail model because onAskDealer stores the model it received
        // in every action. Ids 100, 101 and 102 must match the ones set there, and any other id
        // falls through and does nothing. For example, the get-quote action carries 102 and
        // launches the quote activity with that model.
        switch (action.actionId) {
            case 100:
                MoparBookAppointmentActivity.launch(getActivity(), itemDetail);
                break;
            case 101:
                MoparAskInfoActivity.start(getActivity(), itemDetail);
                break;
            case 102:
                MoparGetQuoteActivity.launch(getActivity(), itemDetail);
                break;
        }
    }

    /**
     * Lists three actions in a fixed order (book appointment, ask info, get quote). Each is tagged
     * with the id onActionSelected switches on and carries the model as its extra, and the chooser
     * is shown with this fragment as its listener.
     */
    @Override
    public void onAskDealer(MoparProtectionItemDetailModelView pModelView) {

        // Build dialog
        List<MultipleActionDialogFragment.DialogAction> actions = new ArrayList<>();

        // Book appointment
        actions.add(
                new MultipleActionDialogFragment.DialogAction(
                        getString(R.string.dialog_action_book_appointment_label),
                        100,
                        pModelView));

        // Ask for info
        actions.add(
                new MultipleActionDialogFragment.DialogAction(
                        getString(R.string.dialog_action_ask_info_label),
                        101,
                        pModelView));

        // Get a quote
        actions.add(
                new MultipleActionDialogFragment.DialogAction(
                        getString(R.string.dialog_action_get_quote_label),
                        102,
                        pModelView));

        // Show dialog
        MultipleActionDialogFragment actionDialogFragment =
                MultipleActionDialogFragment.newInstance(
                        getString(R.string.multiple_action_dialog_fragment_mopart_protection_title),
                        actions.toArray(new MultipleActionDialogFragment.DialogAction[actions.size()]),
                        this,
                        true);
        // Like the detail dialog, the chooser is shown on the activity's fragment manager.
        actionDialogFragment.show(
                getActivity().getSupportFragmentManager(),
                MultipleActionDialogFragment.TAG);
    }

    @Override
    public void showFailure(String error, Throwable cause) {

        // Hides the loading indicator before the retry dialog appears; that dialog's button leads
        // to onErrorRetryButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();

        // Show message
        ErrorRetryUtils.showRetryError(this, error, cause, this);
    }

    @Override
    public void onErrorRetryButtonClick(String tag, int action) {

        // The utility judges from the dialog tag whether loading should show again; the retry
        // itself always goes to the presenter.
        if (ErrorRetryUtils.shouldShowLoading(tag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showNetworkError(String error, Throwable cause) {

        // Network errors use the auth error dialog, not the retry one; its button leads to
        // onErrorAuthButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();

        // Show message
        ErrorAuthUtils.showAuthError(this, cause, this);
    }

    @Override
    public void showMessage(String message) {

        // Show message
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorAuthButtonClick(int action) {

        // Leaves the handling of the auth error to the utility, given the host activity.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /********************************************************************************************
     *
     * INNER CLASSES
     *
     *******************************************************************************************/

    private static class MoparProtectionPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The iteration order of this map is the tab order, and getPageKey relies on it to turn a
         * position into a key.
         */
        private final Map<String, List<MoparProtectionItemModelView>> sections;
        private final MoparProtectionPageFragment.MoparProtectionPageListener pageListener;

        public MoparProtectionPagerAdapter(FragmentManager fragmentManager,
                                           Map<String, List<MoparProtectionItemModelView>> sections,
                                           MoparProtectionPageFragment.MoparProtectionPageListener pageListener) {

            super(fragmentManager);
            // A null map becomes an empty LinkedHashMap, so sections is never null and setSections
            // can clear and refill it.
            this.sections = sections == null ? new LinkedHashMap<String, List<MoparProtectionItemModelView>>() : sections;
            this.pageListener = pageListener;
        }

        /**
         * Copies the entries into the adapter's own map instead of keeping the caller's map, in
         * the passed map's iteration order, then tells the pager to rebuild.
         */
        public void setSections(Map<String, List<MoparProtectionItemModelView>> sections) {
            this.sections.clear();
            this.sections.putAll(sections);
            notifyDataSetChanged();
        }

        /**
         * Finds the key at a position by walking the keys in order. For keys A, B, C and position
         * 1, the loop takes A, then B, and stops with i at 2, returning B. A position past the end
         * returns the last key.
         */
        private String getPageKey(int position) {

            int i = 0;
            String key = "";
            Iterator<String> it = sections.keySet().iterator();
            while (it.hasNext() && i <= position) {
                key = it.next();
                i += 1;
            }

            return key;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as gone on each notifyDataSetChanged, so after setSections
            // the pager recreates all pages from the new map instead of keeping old ones.
            return PagerAdapter.POSITION_NONE;
        }

        // PagerAdapter
        @Override
        public CharSequence getPageTitle(int position) {
            return getPageKey(position);
        }

        @Override
        public int getCount() {
            return sections != null ? sections.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // The section's list is converted to an ArrayList because the page stores it in its
            // argument bundle as a parcelable list; the listener is handed over directly.
            return MoparProtectionPageFragment.newInstance(ListUtils.toArrayList(sections.get(getPageKey(position))), pageListener);
        }
    }
}
