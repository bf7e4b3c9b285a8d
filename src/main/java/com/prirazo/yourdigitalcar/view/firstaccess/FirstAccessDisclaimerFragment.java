/*
 * Shows the privacy disclaimer for the chosen country and reports acceptance back to whoever
 * opened it. newInstance stores the country in the arguments and the listener as the target
 * fragment, so both survive recreation. onCreate reads them back, onViewCreated looks up the
 * views, and onActivityCreated fills in the HTML text and wires the accept button. The toolbar
 * shows a back-style title while this fragment has an options menu.
 */
package com.prirazo.yourdigitalcar.view.firstaccess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.firstaccess.DisclaimerPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDisclaimerPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IDisclaimerView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.DisclaimerViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@MVPPresenterBinder(lifecycle = 0, presenter = DisclaimerPresenter.class)
public class FirstAccessDisclaimerFragment extends AMVPPresenterFragment<DisclaimerViewModel, IDisclaimerPresenter>
        implements IDisclaimerView
{
    public static final String TAG = "FirstAccessDisclaimerFragment";

    private static final String EXTRA_COUNTRY = "country";

    private HtmlTextView disclaimerText;
    private View acceptButton;

    private SettingsCountrySelectionModeView country;

    /**
     * Read back from the target fragment in onCreate, not kept across recreation, so it points at
     * the current instance of the opener.
     */
    private FirstAccessDisclaimerListener listener;

    public interface FirstAccessDisclaimerListener
    {
        void onAcceptAndContinue(SettingsCountrySelectionModeView country);
    }

    /**
     * The listener must be a Fragment, because it is cast for setTargetFragment; any other
     * implementation throws ClassCastException here.
     */
    public static FirstAccessDisclaimerFragment newInstance(SettingsCountrySelectionModeView country, FirstAccessDisclaimerListener listener)
    {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_COUNTRY, country);

        final FirstAccessDisclaimerFragment fragment = new FirstAccessDisclaimerFragment();
        fragment.setArguments(args);
        fragment.setTargetFragment((Fragment) listener, 0);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The string resource holds HTML markup, which HtmlTextView renders. The views were found
        // in onViewCreated, which runs before this method.
        disclaimerText.setHtml(getString(R.string.disclaimer_privacy_policy));
        acceptButton.setOnClickListener(view -> {
            // listener is null when no target fragment was set, and the tap then does nothing.
            if (listener != null)
                listener.onAcceptAndContinue(country);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // getArguments is only filled when the fragment is built through newInstance.
        country = getArguments().getParcelable(EXTRA_COUNTRY);

        // The cast fails with ClassCastException if the target fragment does not implement
        // FirstAccessDisclaimerListener.
        listener = (FirstAccessDisclaimerListener) getTargetFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar state is keyed by TAG and set through the activity's toolbar facade.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.section_title_first_access_privacy)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_first_access_disclaimer, container, false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the disclaimer_text view in the layout to be an HtmlTextView.
        disclaimerText = (HtmlTextView) view.findViewById(R.id.disclaimer_text);
        acceptButton = view.findViewById(R.id.btn_first_access_accept_and_continue);
    }
}
