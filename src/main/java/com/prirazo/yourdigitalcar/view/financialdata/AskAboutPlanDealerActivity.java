/*
 * Starts the ask-a-dealer flow on a plan with its first step, and gives the step fragments the
 * custom toolbar and the loading overlay. launch opens the activity. onCreate inflates the layout
 * and adds the dealer step only on a fresh start. It then builds the two helpers that the getters
 * return to the fragments through IToolbarController and ILoadingController. The toolbar state
 * goes through saveState and restoreState, so it survives recreation.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.financialdata.AskPlanDealerBundle;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

/**
 * Hosts the ask-a-dealer-about-the-plan flow: dealer choice (AskPlanDealerStep2Fragment), consents
 * (AskPlanDealerStep3Fragment) and AskPlanDealerCompletedFragment, which the steps swap into this
 * container themselves. It supplies the toolbar and loading facades they look up.
 */
public class AskAboutPlanDealerActivity extends AppCompatActivity
        implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController {

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * Starts the activity with no extras; the flow's data begins as the empty AskPlanDealerBundle
     * built in onCreate.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AskAboutPlanDealerActivity.class));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleManager before the activity reads any resources, so
        // they come from the context that LocaleManager returns.
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_plan_by_mail);
        // On recreation the fragment manager restores whichever step was showing; replacing it
        // with step 2 again would throw away the user's progress.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, AskPlanDealerStep2Fragment.newInstance(new AskPlanDealerBundle(), null, null), AskPlanDealerStep2Fragment.TAG)
                    .commit();
        }
        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // restoreState runs before bindView, so the toolbar is bound with the saved state already
        // in place; it receives null on a fresh start.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here so that restoreState in onCreate finds it after recreation.
        toolbarHelper.saveState(outState);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }
}
