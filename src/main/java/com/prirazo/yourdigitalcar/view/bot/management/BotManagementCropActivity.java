/*
 * Hosts the image crop step for a vehicle photo. A caller launches it with start, which packs the
 * source URI, destination URI and vehicle id into the intent. On first creation the activity
 * places a BotManagementCropFragment, built from the two URIs, into its container. When that
 * fragment reports a cropped image, the activity forwards the vehicle id and the cropped URI to
 * its presenter. Of the view callbacks, showCroppedImage finishes with RESULT_OK and the
 * destination URI. saveCroppedImage shows a non-cancelable dialog whose button finishes with
 * RESULT_CANCELED. A LoadingHelper over the progress view serves as the activity's loading facade.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.bot.management.BotManagementImageCropPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBotManagementImageCropPresenter;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementImageCropView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementImageCropViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.activity.AMVPPresenterActivity;

@MVPPresenterBinder(lifecycle = 0, presenter = BotManagementImageCropPresenter.class)
public class BotManagementCropActivity extends
        AMVPPresenterActivity<BotManagementImageCropViewModel, IBotManagementImageCropPresenter>
        implements IBotManagementImageCropView, LoadingHelper.ILoadingController,
        GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener {

    public final static String TAG = "BotManagementCropActivity";

    /**
     * Intent extra keys are prefixed with TAG so they stay distinct from extras used by other
     * screens.
     */
    private final static String EXTRA_VEHICLE_ID = TAG+"VEHICLE_ID";

    private final static String EXTRA_URI_SOURCE = TAG + "_URI_SOURCE";
    private final static String EXTRA_URI_DEST = TAG + "_URI_DEST";
    private LoadingHelper loadingHelper;

    /**
     * Called by the crop fragment once uCrop has saved the image. The vehicle id is read from the
     * launching intent at call time, so it survives activity recreation.
     */
    public void onImageCropped(Uri imageUri) {
        getPresenter().onImageCropped(getIntent().getStringExtra(EXTRA_VEHICLE_ID), imageUri);
    }

    public static void start(Fragment fragment, String vehicleId, Uri sourceImage, Uri destImagePath, int requestId) {
        Intent intent = new Intent(fragment.getContext(), BotManagementCropActivity.class);
        intent.putExtra(EXTRA_URI_SOURCE, sourceImage);
        intent.putExtra(EXTRA_URI_DEST, destImagePath);
        intent.putExtra(EXTRA_VEHICLE_ID, vehicleId);
        // The result set by this activity is delivered to the launching fragment's
        // onActivityResult, tagged with requestId.
        fragment.startActivityForResult(intent, requestId);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before anything else uses it, so resources resolve in the app's
        // chosen locale.
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_management_crop);
        // This must come after setContentView, because findViewById needs the layout. Before this
        // line, getLoadingFacade returns null.
        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));
        // On recreation the fragment manager restores the existing crop fragment itself. Adding it
        // again would put a second one in the container.
        if (savedInstanceState == null) {
            replaceFragment(BotManagementCropFragment.newInstance(Uri.class.cast(getIntent().getParcelableExtra(EXTRA_URI_SOURCE)),
                    Uri.class.cast(getIntent().getParcelableExtra(EXTRA_URI_DEST))));
        }
    }

    @Override
    public void onButtonClick(int buttonId) {
        // The only dialog this activity shows is the upload-failure one, so any button ends the
        // crop as cancelled.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void replaceFragment(Fragment fragment) {
        // commit() is asynchronous, so the fragment is attached after onCreate returns, not
        // immediately.
        getSupportFragmentManager().beginTransaction().
                replace(com.prirazo.yourdigitalcar.R.id.container, fragment).commit();
    }

    @Override
    public void showCroppedImage(String imageId, Uri imageUriDest) {
        // The caller receives only the destination URI as the result data, with RESULT_OK.
        LoadingHelper.getFacade(BotManagementCropActivity.this).hide();
        Intent intent = new Intent();
        intent.setData(imageUriDest);
        setResult(RESULT_OK, intent);


        this.finish();

    }

    @Override
    public void cancelCrop() {
        // Only shows the activity-wide loading overlay; the screen stays open.
        LoadingHelper.getFacade(BotManagementCropActivity.this).show();
    }

    @Override
    public void saveCroppedImage() {
        LoadingHelper.getFacade(BotManagementCropActivity.this).hide();
        // The dialog is made non-cancelable, so the only way out is its button, which
        // onButtonClick turns into a cancelled result.
        DialogFragment dialogFragment  = GenericSingleBtnDialogFragment.newInstance(
                "Warning","Cannot upload the photo. Retry later",getString(android.R.string.ok));
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), GenericErrorDialogFragment.TAG);

    }


    /**
     * Gestisce Loading per l'intera activity
     */
    @Override
    public LoadingFacade getLoadingFacade() {
        // The helper created in onCreate over the custom progress view.
        return loadingHelper;
    }
}
