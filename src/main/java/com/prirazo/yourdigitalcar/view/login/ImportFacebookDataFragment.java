/*
 * Shows the offer to import the user's Facebook data, with a description whose trailing profile
 * phrase is coloured and set in a semi-bold font. Confirming replaces this fragment with
 * ImportFacebookResultFragment on the back stack, passing on the user name given to newInstance;
 * skipping acts like the back button. onCreate enables the options menu so that
 * onCreateOptionsMenu can put the toolbar into a back-and-title state under this fragment's tag.
 */
package com.prirazo.yourdigitalcar.view.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;

public class ImportFacebookDataFragment extends Fragment implements View.OnClickListener {

    /**
     * Identifies this fragment to the toolbar helper.
     */
    public static final String TAG = ImportFacebookDataFragment.class.getName();

    /**
     * The name is stored under USER_NAME and read back only when navigating to the result screen.
     */
    public static ImportFacebookDataFragment newInstance(String name) {
        Bundle args = new Bundle();
        ImportFacebookDataFragment fragment = new ImportFacebookDataFragment();
        args.putString("USER_NAME", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_import_facebook_data, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both buttons share this fragment's onClick, which picks the action by view id.
        view.findViewById(R.id.fid_btn_confirm_import).setOnClickListener(this);
        view.findViewById(R.id.fid_btn_skip_import).setOnClickListener(this);

        final TextView descriptionStrView = view.findViewById(R.id.fid_spannable_description);
        setDescriptionText(descriptionStrView, getString(R.string.fid_import_descriptions),
                getString(R.string.fid_import_descriptions_profile_string)
        );
    }

    private void setDescriptionText(final TextView view, final String firstPart, final String secondPart) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(firstPart);
        // A leading space separates the parts, and both spans cover the padded string, so the
        // space is styled too: "Import" plus "profile" gives "Import profile" with spans over "
        // profile", length 8.
        String fullSecondPart = " " + secondPart;
        SpannableString newString = new SpannableString(fullSecondPart);
        // INCLUSIVE_INCLUSIVE means text later inserted at either edge of the span also takes the
        // colour.
        newString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.berry)),
                0,
                fullSecondPart.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );

        Typeface secondStrTypeFace = TypefaceUtils.getTypeface(getContext(),
                "font/OpenSans-SemiBold.ttf");
        // A second span over the same range, so colour and weight both apply to the whole second
        // part.
        newString.setSpan(
                new CustomTypefaceSpan("", secondStrTypeFace),
                0,
                fullSecondPart.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );

        // Appending keeps the spans of newString, so in the final text only the second part is
        // styled.
        text.append(newString);
        view.setText(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final BackTitleCommand command = new BackTitleCommand(
                getString(R.string.section_title_import_facebook_data)
        );
        // Passing the tag ties this back-and-title toolbar state to this screen.
        ToolbarHelper.getFacade(getActivity()).show(
                ImportFacebookDataFragment.TAG, command);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved; the user name lives in the arguments, which the framework
        // restores on recreation.
        super.onSaveInstanceState(outState);
    }

    private void navigateToResult() {
        // addToBackStack lets back return here from the result screen; the empty default keeps the
        // result screen from receiving null when USER_NAME is absent.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fragment_container,
                        ImportFacebookResultFragment.newInstance(getArguments().getString("USER_NAME", "")),
                        ImportFacebookResultFragment.TAG
                )
                .addToBackStack(ImportFacebookResultFragment.TAG)
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through both branches and do nothing.
        if (v.getId() == R.id.fid_btn_confirm_import) {
            navigateToResult();
        } else if (v.getId() == R.id.fid_btn_skip_import) {
            onSkipImport();
        }
    }

    private void onSkipImport(){
        // Skipping leaves the import as back does.
        getActivity().onBackPressed();
    }
}
