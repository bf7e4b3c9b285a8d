/*
 * Welcome content hosted by WelcomeActivity: it shows the user's car configuration and offers
 * sign-up and login entry points. Arguments from newInstance are read in onCreate, views are
 * looked up in onViewCreated, and listeners and the configuration binding are set in
 * onActivityCreated, which runs after both. Login is started on the host activity with a login
 * type that WelcomeActivity later matches to decide whether to finish. Configuration callbacks
 * record a tracking event before opening the financial plan or the legal note.
 */
package com.prirazo.yourdigitalcar.view.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.management.CarConfigurationView;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.taxesco2.TaxesCO2DetailDialogFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;

import org.apache.commons.lang3.StringUtils;

public class WelcomeFragment extends Fragment {

    public static final String TAG = "WelcomeFragment";

    private static final String BUNDLE_WELCOME_TYPE = "bundle_welcome_type";
    private static final String BUNDLE_WELCOME_CONFIG_MODEL_VIEW = "bundle_welcome_config_model_view";

    private View backButton;
    private View facebookLoginButton;
    private TextView brandLoginText;
    private TextView mainText;

    private CarConfigurationView configurationView;

    private CarConfigurationModelView configModelView;

    private String welcomeType;

    /**
     * Arguments must be set here, because onCreate reads them with getArguments and would fail on
     * a fragment built without this factory.
     */
    public static WelcomeFragment newInstance(String welcomeType, CarConfigurationModelView configModelView) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_WELCOME_TYPE, welcomeType);
        args.putParcelable(BUNDLE_WELCOME_CONFIG_MODEL_VIEW, configModelView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    private void setupSkipClick() {
        backButton.setOnClickListener(v -> {
            // Delegates to the activity's back handling; WelcomeActivity does not override it and
            // this fragment is not on the back stack, so the activity finishes without calling
            // setResult, and the caller receives RESULT_CANCELED.
            getActivity().onBackPressed();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton = view.findViewById(R.id.welcome_btn_skip);
        facebookLoginButton = view.findViewById(R.id.welcome_btn_login_social_facebook);
        // The Facebook button starts hidden, so its listener set in onActivityCreated only matters
        // if the button is made visible.
        facebookLoginButton.setVisibility(View.GONE);
        brandLoginText = view.findViewById(R.id.welcome_btn_login_brand);
        mainText = view.findViewById(R.id.welcome_main_text_label);
        configurationView = view.findViewById(R.id.welcome_configuration_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupSkipClick();

        // The social login type plus provider name is what WelcomeActivity later matches as
        // "ask_for_return_social" to finish with its result.
        facebookLoginButton.setOnClickListener(v -> {
            LoginTypeBundle loginTypeBundle = new LoginTypeBundle("ask_for_return_social");
            loginTypeBundle.setSocialProvider("Facebook");
            LoginActivity.startLogin(getActivity(), loginTypeBundle);
        });

        // Formats the sign-up label with the brand name, capitalised by StringUtils (first letter
        // upper-cased, rest unchanged).
        SymbolUiUtils.setFormattedText(brandLoginText, getString(R.string.welcome_btn_signup_label, StringUtils.capitalize("Examplecar")));

        brandLoginText.setOnClickListener(v -> {
            LoginTypeBundle loginTypeBundle = new LoginTypeBundle("ask_for_return_normal");
            LoginActivity.startLogin(getActivity(), loginTypeBundle);
        });

        mainText.setText(getString(R.string.welcome_main_text_label, getString(R.string.app_name)));

        // configModelView comes from the arguments read in onCreate, which runs before this
        // method; it may be null if the activity was started without a configuration.
        configurationView.bind(configModelView, false, false, "see_more_type_none");
        configurationView.setCallback(new CarConfigurationView.IConfigurationViewCallback() {

            @Override
            public void onRestoreRequested() {

            }

            @Override
            public void onFinancialPlanRequested(String modelName, String price, String pictureUrl) {
                // Tracking is sent before the financial plan activity is started, so a click is
                // recorded even if that start fails.
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-configuration"),
                        "cta:shopping-tools:financial-calculator",
                        "shopping-tools:financial-calculator");
                FinancialPlanActivity.start(getActivity(), modelName, price, pictureUrl);

            }

            @Override
            public void onTestDriveRequested() {
            }

            @Override
            public void onSeeMoreRequested() {

            }

            @Override
            public void onLegalNoteRequested(String legalNote) {
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-configuration"),
                        "content:wltp",
                        "wltp");
                // Shown on the activity's fragment manager, not this fragment's child manager, so
                // the dialog belongs to the host activity.
                TaxesCO2DetailDialogFragment.newInstance(legalNote).show(getActivity().getSupportFragmentManager(), TaxesCO2DetailDialogFragment.TAG);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        welcomeType = getArguments().getString(BUNDLE_WELCOME_TYPE);
        // Read in onCreate so the value is ready before onActivityCreated binds it to the
        // configuration view.
        configModelView = getArguments().getParcelable(BUNDLE_WELCOME_CONFIG_MODEL_VIEW);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides any loading indicator for the host activity when this fragment is destroyed.
        LoadingHelper.hideLoading(getActivity());
    }
}
