/*
 * Full-screen host for the chat media gallery. start puts the media items into the intent. On
 * first creation onCreate hands them to MediaGalleryFragment in the container. The toolbar helper
 * restores and saves its state so the toolbar survives recreation, and the page is tracked on each
 * creation.
 */
package com.prirazo.yourdigitalcar.view.bot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.MediaGalleryItemModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

import java.util.ArrayList;

public class MediaActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController {
    public static final String TAG = "MediaActivity";

    /**
     * Expands to "MediaActivity_ITEMS"; start writes and showGallery reads this same key.
     */
    private static final String ITEMS_EXTRA_KEY = TAG + "_ITEMS";

    /**
     * Returned through getToolbarFacade so the gallery fragment can set the toolbar title and back
     * action.
     */
    private ToolbarHelper toolbarHelper;

    public static final void start(Context context, ArrayList<MediaGalleryItemModelView> items) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putParcelableArrayListExtra(ITEMS_EXTRA_KEY, items);
        context.startActivity(intent);
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        // The fragment manager restores the gallery after recreation, so it is only created on a
        // fresh start.
        if (savedInstanceState == null) {
            showGallery();
        }

        // Runs on every onCreate, including after a rotation, so one visit can be tracked more
        // than once.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:chat:media"));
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

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        toolbarHelper.saveState(outState);
    }

    /**
     * Replaces without a tag or back stack entry, so back closes the activity instead of emptying
     * the container.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    private void showGallery() {
        showFragment(MediaGalleryFragment.newInstance(
                getIntent().getParcelableArrayListExtra(ITEMS_EXTRA_KEY)));
    }
}
