/*
 * Shows one owner manual page on its own screen for the chat bot, and returns the bot action that
 * opened it. start packs the folder path, file name, title and a StandardActionInfo into the
 * intent. onCreate sets up toolbar and loading helpers, then adds ManualNavigationLeafFragment
 * once. A back press finishes with RESULT_OK and that same action info, which the caller reads
 * with getResultActionInfo. The toolbar state is saved and restored across recreation, and
 * analytics calls are made on pause and resume.
 */
package com.prirazo.yourdigitalcar.view.bot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.ownermanual.ManualNavigationLeafFragment;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class BotManualLeafActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController,
        LoadingHelper.ILoadingController {

    /**
     * Created in onCreate and returned through getToolbarFacade, so fragments must not ask for it
     * before onCreate has run.
     */
    private ToolbarHelper toolbarHelper;
    /**
     * Wraps the progress view. getLoadingFacade returns null until onCreate creates it.
     */
    private LoadingHelper loadingHelper;

    /**
     * The caller's fragment receives the result; it should match its request code against the one
     * used here.
     */
    public static void start(Fragment fragment, String carManualFolderPath, String fileName, String title, StandardActionInfo actionInfo) {
        Intent welcomeIntent = new Intent(fragment.getActivity(), BotManualLeafActivity.class);
        Bundle args = new Bundle();
        args.putString("car_manual_folder_path", carManualFolderPath);
        args.putString("file_name", fileName);
        args.putString("title", title);
        args.putParcelable("action_info", actionInfo);
        welcomeIntent.putExtras(args);
        fragment.startActivityForResult(welcomeIntent, 0xEB);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    /**
     * super is not called, so back never pops the fragment's back stack entry. One press always
     * closes the screen and reports success.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The cast picks the Parcelable overload of putExtra. The stored action info goes back
        // unchanged, and is null if start was bypassed.
        intent.putExtra("result_bot_action_info", (Parcelable) getIntent().getParcelableExtra("action_info"));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bot_manual_leaf);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // The saved state is restored before the view is bound, so a recreated screen binds with
        // its earlier toolbar settings.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        final String carManualFolderPath = getIntent().getStringExtra("car_manual_folder_path");
        final String fileName = getIntent().getStringExtra("file_name");
        final String title = getIntent().getStringExtra("title");

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ManualNavigationLeafFragment.newInstance(
                            carManualFolderPath, fileName, title, true), ManualNavigationLeafFragment.TAG)
                    .addToBackStack(ManualNavigationLeafFragment.TAG)
                    .commit();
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
        toolbarHelper.saveState(outState);
    }

    /**
     * Reads the key written in onBackPressed. It returns null if the result came from another
     * path.
     */
    public static StandardActionInfo getResultActionInfo(Intent intent) {
        return intent.getParcelableExtra("result_bot_action_info");
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }
}
