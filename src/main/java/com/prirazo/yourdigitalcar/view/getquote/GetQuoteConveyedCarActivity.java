/*
 * Hosts GetQuoteConveyedCarFragment so the user can pick a conveyed car's make, model and year,
 * then hands them back to the calling fragment as an activity result. A caller starts it with
 * start, which attaches a StandardActionInfo. returnResult puts the three strings and that same
 * action info into the result intent. The static getResult methods read them back on the caller's
 * side using the same keys. The activity also owns the toolbar and loading helpers that its
 * fragments reach through the controller interfaces.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class GetQuoteConveyedCarActivity extends AppCompatActivity
        implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController,
        IGetQuoteConveyedCarActivityResultListener {


    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * Starting from a fragment makes the result arrive in that fragment's onActivityResult under
     * request code 231, the code a caller must match.
     */
    public static final void start(Fragment fragment, StandardActionInfo botActionInfo) {
        Intent intent = createIntent(fragment.getActivity());

        intent.putExtra("bot_action_info", botActionInfo);

        fragment.startActivityForResult(intent, 231);
    }

    /**
     * Result readers must use the same extra keys that returnResult writes.
     */
    public static StandardActionInfo getResultBotActionInfo(Intent data) {
        return data.getParcelableExtra("result_bot_action_info");
    }

    public static String getResultCarMake(Intent data) {
        return data.getStringExtra("result_car_make");
    }

    public static String getResultCarModel(Intent data) {
        return data.getStringExtra("result_car_model");
    }

    public static String getResultCarYear(Intent data) {
        return data.getStringExtra("result_car_year");
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return this.toolbarHelper;
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return this.loadingHelper;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so resources resolve in the locale that LocaleManager supplies.
        super.attachBaseContext(LocaleManager.localizeContext(base));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_conveyed);

        // toolbar
        this.toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);

        // Toolbar state is restored before the view is bound, and saved again in
        // onSaveInstanceState.
        this.toolbarHelper.restoreState(savedInstanceState);
        this.toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        this.loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, GetQuoteConveyedCarFragment.newInstance(), GetQuoteConveyedCarFragment.TAG)
                    .commit();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        this.toolbarHelper.saveState(outState);
    }

    public void returnResult(String make, String model, String year) {
        Intent resultIntent = new Intent();

        resultIntent.putExtra("result_car_make", make);

        resultIntent.putExtra("result_car_model", model);

        resultIntent.putExtra("result_car_year", year);

        // Passes the incoming action info back unchanged so the caller can tell which action the
        // result answers; the cast selects the Parcelable overload of putExtra.
        resultIntent.putExtra("result_bot_action_info", (Parcelable) getIntent().getParcelableExtra("bot_action_info"));

        // Sets RESULT_OK and then finishes, which delivers the result to the starting fragment.
        setResult(RESULT_OK, resultIntent);

        finish();
    }

    private static Intent createIntent(Activity activity) {
        return new Intent(activity, GetQuoteConveyedCarActivity.class);
    }
}
