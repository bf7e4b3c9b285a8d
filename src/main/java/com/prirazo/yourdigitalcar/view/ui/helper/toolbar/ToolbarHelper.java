/*
 * Drives an activity's support toolbar from per-screen commands. bindView or bindToActivity must
 * run first: it finds the toolbar, notification counter and three content containers, installs the
 * toolbar as the support action bar and sends navigation clicks to onBackPressed. A screen then
 * calls show with a tag and an IToolbarCommand. The helper empties the containers, takes the
 * command's stateful flag, refreshes the counter, makes the toolbar visible and hands the command
 * a ToolbarBundle of these views and a style to fill. saveState and restoreState carry the tag and
 * stateful flag through recreation.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.toolbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;

public class ToolbarHelper implements ToolbarFacade {

    private static int customToolbarId = R.id.toolbar_custom;
    private static int toolbarId = R.id.toolbar;
    private static int notificationCounterId = R.id.toolbar_menu_notification_counter;
    private static int centerContainerId = R.id.toolbar_custom_content_center;
    private static int rightContainerId = R.id.toolbar_custom_content_right;
    private static int leftContainerId = R.id.toolbar_custom_content_left;
    private final AppCompatActivity activity;
    private final LayoutInflater inflater;
    private final ToolbarStyle defaultStyle;
    private ViewGroup leftContainer;
    private ViewGroup rightContainer;
    private ViewGroup centerContainer;
    private int notificationCount;
    private String currentTag;
    /**
     * Copied from the last shown command's isStateful and used as a gate for the counter.
     */
    private boolean stateful;
    private Toolbar toolbar;
    private TextView notificationCounter;
    private View rootView;
    private IMenuController menuController;
    /**
     * Forwarded unchanged in each ToolbarBundle, so commands must allow it to be null, as
     * NoneCommand does.
     */
    private ActionBarDrawerToggle drawerToggle;

    public ToolbarHelper(AppCompatActivity activity, ToolbarStyle defaultStyle) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.defaultStyle = defaultStyle;
    }

    /**
     * True only when the count is positive, the current command is stateful and the menu is not
     * open. Because of short-circuiting, menuController is queried only when both earlier checks
     * pass, so with count 3 and a non-stateful command setupDrawer need not have run.
     */
    private boolean shouldShowCounter() {
        return notificationCount > 0 && stateful && !menuController.isOpen();
    }

    private void updateCounter() {
        // The text is refreshed even while hidden, so a count of 5 already reads "5" when the
        // counter next becomes visible.
        notificationCounter.setText("" + notificationCount);
        setCounterVisible(shouldShowCounter());
    }

    public void bindView(View view) {
        this.rootView = view;

        toolbar = (Toolbar) view.findViewById(toolbarId);
        notificationCounter = (TextView) view.findViewById(notificationCounterId);
        // Casting to Toolbar.LayoutParams throws ClassCastException unless each container is a
        // direct child of the Toolbar; the three gravities pin the containers to center, right and
        // left.
        centerContainer = (ViewGroup) toolbar.findViewById(centerContainerId);
        Toolbar.LayoutParams.class.cast(centerContainer.getLayoutParams()).gravity = Gravity.CENTER;
        rightContainer = (ViewGroup) toolbar.findViewById(rightContainerId);
        Toolbar.LayoutParams.class.cast(rightContainer.getLayoutParams()).gravity = Gravity.RIGHT;
        leftContainer = (ViewGroup) toolbar.findViewById(leftContainerId);
        Toolbar.LayoutParams.class.cast(leftContainer.getLayoutParams()).gravity = Gravity.LEFT;


        // The toolbar must be the support action bar before getSupportActionBar is used; the
        // built-in title is turned off because commands add their own title views.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Every navigation icon a command sets, back or close, triggers the same onBackPressed.
        toolbar.setNavigationOnClickListener(v -> {
            activity.onBackPressed();
        });
    }

    public void bindToActivity() {
        bindView(activity.findViewById(customToolbarId));
    }

    public boolean isStateful() {
        return stateful;
    }

    /**
     * Only the menu controller is kept; shouldShowCounter needs it once a stateful command shows
     * with a positive count.
     */
    public void setupDrawer(ActionBarDrawerToggle toggle, IMenuController menuController) {
        this.menuController = menuController;
    }

    public void release() {
    }


    // Stores the tag and makes the toolbar visible
    public void showForTag(String tag) {
        this.currentTag = tag;
        rootView.setVisibility(View.VISIBLE);
    }

    public void saveState(Bundle outState) {
        outState.putString("curr_tag", currentTag);
        outState.putBoolean("current_state", stateful);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public static ToolbarFacade getFacade(Activity activity) {
        try {
            return ((IToolbarController) activity).getToolbarFacade();
        } catch (Throwable throwable) {
            throw new RuntimeException("Activity has to implement " + IToolbarController.class.getSimpleName() + " interface");
        }
    }

    // Stores the tag and hides the toolbar
    @Override
    public void show(String tag) {
        // Unlike the other overloads, this leaves the containers, counter and stateful flag as
        // they were.
        currentTag = tag;
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void show(String tag, IToolbarCommand command) {
        show(tag, defaultStyle, command);
    }

    @Override
    public void show(String tag, ToolbarStyle style, IToolbarCommand command) {
        // A null command changes nothing, not even the stored tag or visibility.
        if (command == null) {
            return;
        }
        this.currentTag = tag;

        // Clearing first stops the new command's views from stacking on the previous screen's
        // views.
        centerContainer.removeAllViews();
        rightContainer.removeAllViews();
        leftContainer.removeAllViews();

        // Set before updateCounter so visibility follows the new command; a non-stateful command
        // hides a count of 4.
        this.stateful = command.isStateful();
        updateCounter();

        showForTag(currentTag);

        // A null style falls back to defaultStyle; the containers are passed left, center, right
        // to match the constructor's order.
        command.apply(new ToolbarBundle(activity.getSupportActionBar(), inflater, toolbar, drawerToggle, style != null ? style : defaultStyle, notificationCounter, leftContainer, centerContainer, rightContainer));
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
        updateCounter();
    }

    private void setCounterVisible(boolean shouldShowCounter) {
        notificationCounter.setVisibility(shouldShowCounter ? View.VISIBLE : View.GONE);
    }

    public void restoreState(@Nullable Bundle savedInstanceState) {
        // A null bundle, as on first creation, keeps current values; restored values reach the
        // toolbar only at the next show.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString("curr_tag");
            stateful = savedInstanceState.getBoolean("current_state");
        }
    }

    /**
     * Resource ids read by commands; uppercaseFlagRes names a boolean resource that decides
     * uppercasing.
     */
    public static class ToolbarStyle {
        public final int backgroundRes;
        public final int titleColorRes;
        public final int menuIconRes;
        public final int closeIconRes;
        public final int backIconRes;
        public int uppercaseFlagRes;

        public ToolbarStyle(int backgroundRes, int titleColorRes, int menuIconRes, int closeIconRes, int backIconRes, int uppercaseFlagRes) {
            this.backgroundRes = backgroundRes;
            this.titleColorRes = titleColorRes;
            this.menuIconRes = menuIconRes;
            this.closeIconRes = closeIconRes;
            this.backIconRes = backIconRes;
            this.uppercaseFlagRes = uppercaseFlagRes;
        }
    }

    public static class ToolbarBundle {
        public final ActionBar actionBar;
        public final LayoutInflater inflater;
        public final Toolbar toolbar;
        public final ActionBarDrawerToggle drawerToggle;
        public final ToolbarStyle style;
        public final TextView notificationCounter;
        public final ViewGroup centerContainer;
        public final ViewGroup rightContainer;
        public final ViewGroup leftContainer;

        public ToolbarBundle(ActionBar actionBar, LayoutInflater inflater, Toolbar toolbar, ActionBarDrawerToggle drawerToggle, ToolbarStyle style,
                             TextView notificationCounter, ViewGroup leftContainer, ViewGroup centerContainer, ViewGroup rightContainer) {
            this.actionBar = actionBar;
            this.inflater = inflater;
            this.toolbar = toolbar;
            this.drawerToggle = drawerToggle;
            this.style = style;
            this.notificationCounter = notificationCounter;
            this.centerContainer = centerContainer;
            this.rightContainer = rightContainer;
            this.leftContainer = leftContainer;
        }
    }

    /**
     * apply fills the emptied containers and action bar; isStateful decides whether the
     * notification counter may show.
     */
    public interface IToolbarCommand {
        void apply(ToolbarBundle bundle);

        boolean isStateful();
    }

    public interface IToolbarController {
        ToolbarFacade getToolbarFacade();
    }


}
