/*
 * Fragment that shows a toolbar title, a heading and an HTML body, all passed as plain strings to
 * newInstance and stored in the arguments. onCreate copies the three strings into fields and
 * enables the options menu, and onViewCreated binds the two text views. onActivityCreated then
 * fills them, rendering the body as HTML with tappable links. The toolbar gets a back-and-title
 * command from onCreateOptionsMenu.
 */
package com.prirazo.yourdigitalcar.view.termsandconditions;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;

/**
 * Fragment that shows terms
 * and conditions to the user.
 */
public class TermsAndConditionsFragment extends Fragment {

    public static final String TAG = "TermsAndConditionsFragment";

    private String toolbarTitle;
    private String titleText;
    private String bodyText;

    private TextView titleView;
    private TextView descriptionView;

    /**
     * Creates new instance
     *
     * @return new instance.
     */
    public static TermsAndConditionsFragment newInstance(String toolbar, String title, String body) {

        Bundle args = new Bundle();
        // These three keys must match the ones read in onCreate; the values are set directly as
        // text, not looked up as resources.
        args.putString("toolbar_title_resource", toolbar);
        args.putString("title_resource", title);
        args.putString("body_resource", body);
        TermsAndConditionsFragment termsAndConditionsFragment = new TermsAndConditionsFragment();
        termsAndConditionsFragment.setArguments(args);

        return termsAndConditionsFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setText(titleText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode keeps the older block spacing; before API 24 the single-argument form is
            // used instead.
            descriptionView.setText(Html.fromHtml(bodyText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionView.setText(Html.fromHtml(bodyText));
        }

        // Without LinkMovementMethod the links parsed from the body would show but would not
        // respond to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Enable options menu
        setHasOptionsMenu(true);

        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        toolbarTitle = getArguments().getString("toolbar_title_resource");
        titleText = getArguments().getString("title_resource");
        bodyText = getArguments().getString("body_resource");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The toolbar is set up here rather than in onCreate because this callback only runs once
        // setHasOptionsMenu(true) has been called.
        super.onCreateOptionsMenu(menu, inflater);

        //Add "back" icon to the Toolbar
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new BackTitleCommand(toolbarTitle));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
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

        // Bound here so that onActivityCreated, which runs later, finds both views.
        titleView = view.findViewById(R.id.terms_and_conditions_title);
        descriptionView = view.findViewById(R.id.terms_and_conditions_description);
    }
}
