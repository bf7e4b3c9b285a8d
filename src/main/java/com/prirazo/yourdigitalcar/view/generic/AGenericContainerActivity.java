package com.prirazo.yourdigitalcar.view.generic;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;

/**
 * An activity that holds one section's fragment under the custom toolbar and the loading overlay,
 * which its fragments reach through ToolbarHelper.getFacade and LoadingHelper.getFacade.
 * Subclasses put their first fragment in setupContent, which runs on a fresh start only (a
 * recreated activity gets its fragments back from the fragment manager).
 */
public abstract class AGenericContainerActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController {

    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;

    /**
     * Called after a section was started from another one: a container left behind is closed, so
     * containers do not pile up; any other activity (the home) stays.
     */
    public static void finishActivity(Activity activity) {
        if (activity instanceof AGenericContainerActivity) {
            ((AGenericContainerActivity) activity).closeActivity();
        }
    }

    protected abstract void setupContent();

    /**
     * Containers that hand a result back to their caller override this to stay open.
     */
    protected void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_container);
        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindToActivity();
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
        if (savedInstanceState == null) {
            setupContent();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        toolbarHelper.saveState(outState);
    }

    protected void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commit();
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
