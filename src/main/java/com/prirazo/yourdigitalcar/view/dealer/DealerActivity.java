/*
 * Hosts the dealer screens. Static start helpers put an init type, a starting tab and optional
 * dealer or bot-action extras into an Intent. On a fresh launch, onCreate reads these extras and
 * places either the map fragment or the detail fragment into the container. Toolbar and loading
 * helpers are created in onCreate and returned through the controller interfaces, and the toolbar
 * state is saved and restored across recreation. When a selection flow ends, onPoiSelected returns
 * the chosen dealer POI and the original bot action to the caller, which reads them back with the
 * static getters.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dealer.interfaces.IDealerNavigationFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.Map;

public class DealerActivity extends AppCompatActivity
        implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IDealerActivityResultListener {

    /**
     * Configuracion de inicio
     */
    private static final String EXTRA_INIT_TYPE = "init_type";
    /**
     * Values of EXTRA_INIT_TYPE that onCreate switches on; any other value reaches no case, so no
     * fragment is placed.
     */
    private static final int INIT_TYPE_MAP = 0;
    private static final int INIT_TYPE_DEALER_DATA = 1;
    private static final int INIT_TYPE_BOT = 2;
    private static final int INIT_TYPE_STORE_SELECTION_DATA = 3;

    /**
     * Starting tab handed to the map fragment; start sets 0 and startForBotAction sets 1.
     */
    private static final String EXTRA_DEALER_TAB_SELECTED = "dealer_tab_selected";
    private static final String EXTRA_DEALER_VIEW = "dealer_model_view";

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * Read from the intent on every onCreate, including after recreation, and used only when
     * building the map fragment.
     */
    private int selectedTab;
    private static final String EXTRA_BOT_ACTION_INFO = "bot_action_info";
    /**
     * Shared by every startActivityForResult call here, so a caller cannot tell the start paths
     * apart by request code alone.
     */
    private static final int REQUEST_CODE = 111;

    /**
     * With selection true the activity is started for a result with INIT_TYPE_BOT, so the map
     * opens in selection mode and onPoiSelected can hand a result back; with false it opens the
     * plain second-level map.
     */
    public static final void start(Activity activity, boolean selection) {
        Intent intent = createIntent(activity, selection);
        intent.putExtra(EXTRA_DEALER_TAB_SELECTED, 0);
        if(selection) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
        else {
            activity.startActivity(intent);
        }
    }

    /**
     * Started through the fragment, so the result goes to that fragment; the bot action travels in
     * the intent and is echoed back in the result intent.
     */
    public static final void startForBotAction(Fragment fragment, StandardActionInfo botActionInfo) {
        Intent intent = createIntent(fragment.getActivity(), true);
        intent.putExtra(EXTRA_BOT_ACTION_INFO, botActionInfo);
        intent.putExtra(EXTRA_DEALER_TAB_SELECTED, 1);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Only maps selection to the init type, for example true to INIT_TYPE_BOT; the tab and any
     * other extras are added by the callers.
     */
    private static Intent createIntent(Activity activity, boolean selection) {
        Intent intent = new Intent(activity,DealerActivity.class);
        intent.putExtra(EXTRA_INIT_TYPE, selection ? INIT_TYPE_BOT : INIT_TYPE_MAP);
        return intent;
    }

    /**
     * Accepts any Context, so it cannot ask for a result; it opens the detail screen in its
     * non-selection form.
     */
    public static final void startWithDealerData(Context context, GetDealerDataResponseDto dealer) {
        Intent intent = new Intent(context, DealerActivity.class);
        intent.putExtra(EXTRA_INIT_TYPE, INIT_TYPE_DEALER_DATA);
        intent.putExtra(EXTRA_DEALER_VIEW, dealer);
        context.startActivity(intent);
    }

    /**
     * When isForPromos is true, the launch returns a result and the detail screen opens in
     * selection mode with the promos title; otherwise it matches startWithDealerData.
     */
    public static final void startWithDealerModel(Activity activity, GetDealerDataResponseDto dealer, boolean isForPromos) {
        Intent intent = new Intent(activity, DealerActivity.class);
        intent.putExtra(EXTRA_DEALER_VIEW, dealer);
        if(isForPromos) {
            intent.putExtra(EXTRA_INIT_TYPE, INIT_TYPE_STORE_SELECTION_DATA);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
        else {
            intent.putExtra(EXTRA_INIT_TYPE, INIT_TYPE_DEALER_DATA);
            activity.startActivity(intent);
        }
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before any resources are resolved, so the activity's strings
        // and layouts use the locale chosen by LocaleManager.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Only navigation fragments that do not consume the back press let the activity handle it
        if(fragment instanceof IDealerNavigationFragment && !IDealerNavigationFragment.class.cast(fragment).handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealer);
        this.toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // State is restored before the view is bound; it comes from saveState in both
        // onSaveInstanceState overloads, and savedInstanceState is null on a first launch.
        this.toolbarHelper.restoreState(savedInstanceState);
        this.toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        this.loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        selectedTab = getIntent().getIntExtra(EXTRA_DEALER_TAB_SELECTED, 0);

        // Only a fresh launch adds a fragment; after recreation the fragment manager restores the
        // existing one, and adding another would place a second copy.
        if(savedInstanceState == null) {

            // A missing extra falls back to the plain map.
            int initType = getIntent().getIntExtra(EXTRA_INIT_TYPE, INIT_TYPE_MAP);

            switch(initType) {
                case INIT_TYPE_MAP:
                    loadMapFragment("type_second_level");
                    break;
                case INIT_TYPE_BOT:
                    loadMapFragment("type_selection");
                    break;
                case INIT_TYPE_DEALER_DATA:
                    GetDealerDataResponseDto dealer = getIntent().getParcelableExtra(EXTRA_DEALER_VIEW);
                    showDetailFragment(dealer, new DealerDetailFragment.DealerDetailLocalData(false), true);
                    break;
                case INIT_TYPE_STORE_SELECTION_DATA:
                    GetDealerDataResponseDto model = getIntent().getParcelableExtra(EXTRA_DEALER_VIEW);
                    // Selection-mode detail with the promos title string.
                    showDetailFragment(model, new DealerDetailFragment.DealerDetailLocalData(true, getString(R.string.promos_dealer_selections)), true);
                    break;
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackingUtils.startAnalytics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.configureAnalytics(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.toolbarHelper.saveState(outState);
    }

    /**
     * The persistable overload saves toolbar state too, so whichever save path runs keeps it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        this.toolbarHelper.saveState(outState);
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    /**
     * Builds the map fragment from mode, the tab from the intent and a service type taken from the
     * bot action, then replaces the container without a back-stack entry.
     */
    void loadMapFragment(String mode) {
        // The service type stays 2 when there is no bot action, no requiredService, or an unknown
        // value; for example, requiredService "aftersales" gives 1 and "sales" gives 0.
        int type = 2;

        StandardActionInfo botActionInfo = getIntent().getParcelableExtra(EXTRA_BOT_ACTION_INFO);

        if(botActionInfo != null) {
            Map<?, ?> responseVarMap = botActionInfo.getResponseVarMap();

            // The cast expects a String; a value of another type would throw ClassCastException.
            String requiredService = (String) responseVarMap.get("requiredService");

            if(requiredService != null) {
                switch(requiredService) {
                    case "sales":
                        type = 0;
                        break;
                    case "aftersales":
                        type = 1;
                        break;
                    default:
                        type = 2;
                        break;
                }
            }
        }

        Fragment fragment = DealerMapFragment.newInstanceWithMode(mode, selectedTab, type);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, DealerMapFragment.TAG)
                 .commit();
    }

    /**
     * Replaces the container with a detail fragment built from localData and the dealer DTO.
     */
    void showDetailFragment(GetDealerDataResponseDto dealer, DealerDetailFragment.DealerDetailLocalData localData, boolean addToBackStack) {
        Fragment fragment = DealerDetailFragment.newInstance(localData, dealer);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.container, fragment, DealerDetailFragment.TAG);

        // A back-stack entry is added only when addToBackStack is false; onCreate passes true, so
        // the first detail screen gets no entry.
        if(! addToBackStack) {
            transaction.addToBackStack(DealerDetailFragment.TAG);
        }

        transaction.commit();
    }

    /**
     * Reads the POI that onPoiSelected placed in the result intent; data must not be null.
     */
    public static DealerPoiModelView getSelectedDealerPoi(Intent data) {
        return data.getParcelableExtra("result_selected_dealer_poi");
    }

    /**
     * Ends a selection flow. It returns the chosen POI and the bot action the activity was started
     * with as RESULT_OK, then finishes; the bot action is null when the activity was started
     * without one.
     */
    @Override
    public void onPoiSelected(DealerPoiModelView selectedDealerPoiModelView) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result_selected_dealer_poi", selectedDealerPoiModelView);
        // The cast selects the Parcelable overload of putExtra for the generic return value of
        // getParcelableExtra.
        resultIntent.putExtra("result_bot_action_info", (Parcelable) getIntent().getParcelableExtra(EXTRA_BOT_ACTION_INFO));

        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Returns the bot action echoed by onPoiSelected, so the caller can match the result to the
     * action it passed to startForBotAction.
     */
    public static StandardActionInfo getBotActionInfo(Intent data) {
        return data.getParcelableExtra("result_bot_action_info");
    }
}
