/*
 * Lets the user pick a country and then moves them through the disclaimer to the next activity.
 * The country list comes from the arguments into the view model, and the presenter holds the
 * selected country. The country button opens a choice dialog that reports back to onCountryChosen,
 * which passes the pick to the presenter. The next button stacks the disclaimer fragment over this
 * one, with this fragment as its listener. Accepting there calls navigateToNextScreen, which
 * clears a preference flag, starts either the tutorial or the permission activity depending on
 * whether notifications are enabled, and finishes the host.
 */
package com.prirazo.yourdigitalcar.view.firstaccess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.presenter.firstaccess.FirstAccessPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFirstAccessPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.firstaccess.dialog.FirstAccessChooseCountryDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IFirstAccessView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.permission.PermissionActivity;
import com.prirazo.yourdigitalcar.view.tutorial.TutorialNewActivity;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.FirstAccessViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;

@MVPPresenterBinder(lifecycle = 0, presenter = FirstAccessPresenter.class)
public class FirstAccessFragment extends AMVPPresenterFragment<FirstAccessViewModel, IFirstAccessPresenter>
        implements IFirstAccessView, FirstAccessChooseCountryDialogFragment.FirstAccessChooseCountryDialogListener,
        FirstAccessDisclaimerFragment.FirstAccessDisclaimerListener
{
    public static final String TAG = "FirstAccessFragment";

    private ImageView mainIconView;

    /**
     * View references are assigned in onViewCreated, and the listeners that use them are set in
     * onActivityCreated.
     */
    private View countrySpinnerView;
    private View redirectToNextView;
    private TextView countryLabelView;
    private ImageView countryIconView;

    public FirstAccessFragment()
    {
    }

    /**
     * Uses the same "model_view_list" key that onCreate reads back.
     */
    public static FirstAccessFragment newInstance(ArrayList<SettingsCountrySelectionModeView> modelViewList)
    {
        final Bundle args = new Bundle();
        args.putParcelableArrayList("model_view_list", modelViewList);

        final FirstAccessFragment fragment = new FirstAccessFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void showCountry(SettingsCountrySelectionModeView country)
    {
        countryLabelView.setText(country.getLabel());
        countryIconView.setImageResource(country.getIconResId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ImageLoaderUtils.loadResourceImage(mainIconView, R.drawable.img_animated_choose_country);
        // Fills the label and icon from the presenter's current selection. The view model's list
        // was already set in onCreate.
        showCountry(getPresenter().getSelectedCountry());

        countrySpinnerView.setOnClickListener(
                (view) -> {
                    // The list comes from the view model, and this fragment is passed as the
                    // listener that receives onCountryChosen.
                    FirstAccessChooseCountryDialogFragment.newInstance(getViewModel().getCountrySelectionList(), this)
                            .show(getActivity().getSupportFragmentManager(), FirstAccessChooseCountryDialogFragment.TAG);
                });

        redirectToNextView.setOnClickListener(
                (view) -> {
                    TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("velora:%s:editorial:disclaimer"),
                            "content:tutorial", 
                            "tutorial");

                    // getId() is the container this fragment sits in, so the disclaimer is added
                    // on top while this fragment stays. The back-stack entry means Back removes
                    // the disclaimer and shows this screen again.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(getId(),
                                FirstAccessDisclaimerFragment.newInstance(getPresenter().getSelectedCountry(), this),
                                FirstAccessDisclaimerFragment.TAG)
                            .addToBackStack(FirstAccessDisclaimerFragment.TAG)
                            .commit();
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        if (savedInstanceState == null)
        {
            // Tracked only on first creation, so a rotation does not count the page a second time.
            TrackingUtils.trackPage(TrackingSections.formatWithMarket("velora:%s:editorial:disclaimer"));
        }

        final ArrayList<SettingsCountrySelectionModeView> modelViewList =
                getArguments().getParcelableArrayList("model_view_list");

        // This has to run before onActivityCreated, where the spinner listener reads the list back
        // from the view model.
        getViewModel().setCountrySelectionList(modelViewList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The literal string is passed as the format argument of the title resource.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(
                getString(R.string.section_title_choose_country, "Velora")));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_first_access_choose_country, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mainIconView = (ImageView) view.findViewById(R.id.firstAccessChooseCountryMainIconView);

        countrySpinnerView = view.findViewById(R.id.btnCountrySpinnerView);

        redirectToNextView = view.findViewById(R.id.btnFirstAccessRedirectToNextView);

        countryLabelView = (TextView) view.findViewById(R.id.firstAccessCountryLabelView);
        countryIconView = (ImageView) view.findViewById(R.id.firstAccessCountryIconView);

        // The presenter is told only on first creation, not when the fragment is rebuilt from
        // saved state.
        if (savedInstanceState == null)
            getPresenter().onCountryConfirmed();
    }

    @Override
    public void showFirstAccessStep()
    {
        // recreate rebuilds the host activity. Because it then has saved state, the activity keeps
        // the restored fragment instead of adding a new one.
        getActivity().recreate();
    }

    @Override
    public void onCountryChosen(SettingsCountrySelectionModeView country)
    {
        // The chosen label is used in both tracking strings; a label of "Italy" gives
        // "content:country:Italy" and "country:Italy".
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("velora:%s:editorial:tutorial"),
                String.format("content:country:%s", country.getLabel()),
                String.format("country:%s", country.getLabel()));

        getPresenter().setSelectedCountry(country);
    }

    // Opens the tutorial when notifications are enabled, otherwise the permission screen.
    private void navigateToNextScreen()
    {
        // Both branches clear "first_settings_selection_enabled" and finish the host activity, so
        // the flow does not come back here. They differ only in which activity they start.
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled() == true)
        {
            KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
            TutorialNewActivity.start(getActivity());
            getActivity().finish();
        }
        else
        {
            KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
            PermissionActivity.start(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onAcceptAndContinue(SettingsCountrySelectionModeView country)
    {
        // Tracked before navigating, because navigateToNextScreen finishes the host activity.
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("velora:%s:editorial:disclaimer"),
                "content:accept-and-continue", 
                "accept-and-continue");

        navigateToNextScreen();
    }
}
