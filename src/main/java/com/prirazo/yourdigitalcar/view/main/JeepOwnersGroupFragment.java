/*
 * Shows a static Jeep owners group page: a formatted description and a button that opens a web
 * address from string resources in a browser chooser. Views are found in onViewCreated and filled
 * in onActivityCreated, which runs after it. onCreate enables the options menu and tracks the
 * page, and the menu callback shows a close-title toolbar. onResume sets the host's title when the
 * host is an IMenuController.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;

public class JeepOwnersGroupFragment extends Fragment {

    public static final String TAG = "JeepOwnersGroupFragment";

    private TextView descriptionView;
    private Button seeMoreButton;

    public static JeepOwnersGroupFragment newInstance() {
        JeepOwnersGroupFragment fragment = new JeepOwnersGroupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SymbolUiUtils.setFormattedText(descriptionView, getString(R.string.jog_descriptions));
        SymbolUiUtils.setFormattedText(seeMoreButton, getString(R.string.jog_see_more_btn));

        seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getContext and getString are resolved at click time, so the fragment must still
                // be attached when the button is tapped.
                ExternalIntentManager.openInBrowserChooser(getContext(), getString(R.string.jeep_owners_group_url));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run, which is where the toolbar title is set.
        setHasOptionsMenu(true);
        // onCreate also runs when the fragment is recreated, so the page is tracked again then.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:jeep-owners-group"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity())
                .show(TAG, new CloseTitleCommand(getString(R.string.jog_section_title)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jeep_owners_group, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is keyed by TAG and is set only when the host implements IMenuController;
        // other hosts skip it.
        if (getActivity() instanceof IMenuController) {
            ((IMenuController) getActivity()).setTitle(TAG);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in fragment_jeep_owners_group, or the fields stay null and
        // onActivityCreated fails on them.
        descriptionView = view.findViewById(R.id.job_description);
        seeMoreButton = view.findViewById(R.id.jog_see_more_btn);
    }
}
