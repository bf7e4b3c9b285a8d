/*
 * Hosts the bot management screen as an activity started for a result. start puts a car avatar in
 * the intent. onCreate sets up the toolbar and loading overlay and shows a BotManagementFragment
 * for that avatar, and fragments reach those helpers through the controller interfaces.
 * executeCommand returns the command together with the same avatar as the result and closes the
 * activity; the caller reads both back with getResultCommand and getResultCarAvatar.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class BotManagementActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, IBotManagementActivity {

    public static final String TAG = "BotManagementActivity";
    /**
     * Intent extra keys shared by executeCommand and the static result readers.
     */
    private static final String RESULT_SEND_MSG = "result_send_msg";
    private static final String RESULT_CAR_AVATAR = "result_car_avatar";

    private CarAvatarModelView carAvatar;

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so that resources resolve in the locale LocaleManager supplies.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_management);

        carAvatar = getIntent().getParcelableExtra("car_model_view");

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Toolbar state is restored before the first show so a recreated activity keeps it; the
        // single-argument onSaveInstanceState writes that state.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));
        toolbarHelper.show(TAG, new CloseCommand());

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            showInitialFragment();
        }
    }

    /**
     * Only passes through; toolbar state is saved by the single-argument overload below.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        toolbarHelper.saveState(outState);
    }

    private void showInitialFragment() {
        replaceFragment(BotManagementFragment.newInstance(carAvatar));
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    public static void start(Fragment fragment, CarAvatarModelView carAvatar) {
        Intent intent = new Intent(fragment.getActivity(), BotManagementActivity.class);
        intent.putExtra("car_model_view", carAvatar);
        // The caller's onActivityResult receives this request code together with the result set in
        // executeCommand.
        fragment.startActivityForResult(intent, 230);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void clearBackStack() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With a null name it pops every back
        // stack entry, and a fresh management fragment then replaces the container's content.
        getSupportFragmentManager().popBackStack(null, 1);
        showInitialFragment();
    }

    @Override
    public void executeCommand(IBotCommand command) {
        // The avatar read from the starting intent is returned alongside the command.
        Intent intent = new Intent();
        intent.putExtra(RESULT_SEND_MSG, command);
        intent.putExtra(RESULT_CAR_AVATAR, carAvatar);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static IBotCommand getResultCommand(Intent intent) {
        return intent.getParcelableExtra(RESULT_SEND_MSG);
    }

    public static CarAvatarModelView getResultCarAvatar(Intent intent) {
        return intent.getParcelableExtra(RESULT_CAR_AVATAR);
    }
}
