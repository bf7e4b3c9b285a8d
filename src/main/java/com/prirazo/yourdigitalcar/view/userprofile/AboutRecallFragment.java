/*
 * Shows a static screen with a title and a description under a close-style toolbar. newInstance
 * puts the three texts into the arguments Bundle. onCreateOptionsMenu reads the toolbar title, and
 * onViewCreated reads the other two texts. The setHasOptionsMenu call in onCreate is what lets the
 * toolbar setup in onCreateOptionsMenu run.
 */
package com.prirazo.yourdigitalcar.view.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

public class AboutRecallFragment extends Fragment {
    /**
     * Used both as the prefix of the argument keys and as the key passed to the toolbar facade.
     */
    public static final String keyPrefix = "com.prirazo.yourdigitalcar.view.userprofile.AboutRecallFragment";

    /**
     * Keys are built by plain concatenation with no separator, so titleKey is keyPrefix followed
     * directly by "TITLE".
     */
    private static final String toolbarTitleKey = keyPrefix + "TOOLBAR_TITLE";
    private static final String titleKey = keyPrefix + "TITLE";
    private static final String descriptionKey = keyPrefix + "DESCRIPTION";

    /**
     * Create instances only through this method; a fragment built with the bare constructor has no
     * arguments, and the later getString calls would throw NullPointerException.
     */
    public static AboutRecallFragment newInstance(String toolbarTitle, String title, String description) {
        AboutRecallFragment fragment = new AboutRecallFragment();

        Bundle args = new Bundle();
        args.putString(toolbarTitleKey, toolbarTitle);
        args.putString(titleKey, title);
        args.putString(descriptionKey, description);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the framework calls onCreateOptionsMenu, where the toolbar is configured.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ToolbarHelper
                .getFacade(getActivity())
                .show(
                        keyPrefix,
                        new CloseTitleCommand(getArguments().getString(toolbarTitleKey))
                );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_about_campaign, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Class.cast throws ClassCastException if the view is not a CustomFontTextView, and a
        // missing view yields null, so setText then throws.
        CustomFontTextView.class.cast(view.findViewById(R.id.title_view))
                .setText(getArguments().getString(titleKey));

        CustomFontTextView.class.cast(view.findViewById(R.id.description_view))
                .setText(getArguments().getString(descriptionKey));
    }

}
