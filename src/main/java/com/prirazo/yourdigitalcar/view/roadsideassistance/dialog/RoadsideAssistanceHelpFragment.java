/*
 * Shows the roadside assistance help screen: a formatted description and a "learn more" link that
 * opens a web page in whatever app handles ACTION_VIEW. The layout is inflated in onCreateView,
 * and its two text views are looked up in onViewCreated. onActivityCreated runs after both, fills
 * the text and wires the link, so the lookups must already have happened. onCreate records a page
 * view and asks for an options menu, which is what lets onCreateOptionsMenu show a close-style
 * toolbar titled from a string resource.
 */
package com.prirazo.yourdigitalcar.view.roadsideassistance.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.StringTemplateUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;

import java.util.HashMap;
import java.util.Map;

public class RoadsideAssistanceHelpFragment extends Fragment
{
    public static final String TAG = "RoadsideAssistanceHelpFragment";

    private TextView learnMoreLink;
    private TextView descriptionView;

    /**
     * The arguments Bundle is empty. It is still attached so the fragment is recreated with the
     * same, empty, arguments.
     */
    public static RoadsideAssistanceHelpFragment newInstance()
    {
        Bundle args = new Bundle();
        RoadsideAssistanceHelpFragment fragment = new RoadsideAssistanceHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The description resource is used as a format string with one value substituted, and
        // SymbolUiUtils then renders the result into the description view.
        SymbolUiUtils.setFormattedText(
                descriptionView,
                String.format(getString(R.string.roadside_assistance_help_description),"Acme")
        );

        learnMoreLink.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                        // The address is built on each tap rather than once, so market and
                        // language reflect the SettingsRepository values at click time.
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        Map<String, String> params = new HashMap<>();
                        params.put("market", SettingsRepository.getInstance().getCountryId());
                        params.put("language", SettingsRepository.getInstance().getLanguageId());
                        // replaceCurlyBraceKeys fills the {market} and {language} slots from the
                        // map; e.g. country id "it" and language id "en" yield a path containing
                        // "/it/en/".
                        intent.setData(Uri.parse(StringTemplateUtils.replaceCurlyBraceKeys("http://acme.example/acme/{market}/{language}/garanzia-manutenzione", params)));
                        startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu, so the toolbar below
        // would not be configured.
        setHasOptionsMenu(true);

        // This sits in onCreate, so a page view is recorded each time the fragment is created,
        // including recreation after a configuration change. The key keeps its %s slot for
        // TrackingSections.formatWithMarket to fill.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:editorial:road-side-assistance:about"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // TAG identifies this fragment to the toolbar facade. The anonymous command only defers to
        // CloseTitleCommand's apply.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new CloseTitleCommand(getString(R.string.section_title_about_free_to_go)) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle)
            {
                super.apply(bundle);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.dialog_roadside_assistance_help, container, false);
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
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        learnMoreLink = (TextView) view.findViewById(R.id.roadside_assistance_learn_more);
        descriptionView = (TextView) view.findViewById(R.id.roadside_assistance_description);

    }
}
