/*
 * Scans QR codes with the back camera and routes each one either to the presenter or straight to
 * the UI manager. The camera starts only after permission is granted. Then startScanning builds a
 * QR-only detector and a CameraSource, and CameraSourcePreview shows the preview. onResume and
 * onPause restart and stop the preview, and onDestroyView releases the source. The codeScanned
 * flag lets only one detection through at a time. showFailure and showNetworkError clear it so
 * that later frames can scan again.
 */
package com.prirazo.yourdigitalcar.view.loadconfiguration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.utils.ConfigUtils;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoadConfigQRCodeSectionPresenter;
import com.prirazo.yourdigitalcar.presenter.loadconfiguration.LoadConfigQRCodePresenter;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ILoadConfigQRCodeSectionView;
import com.prirazo.yourdigitalcar.view.loadconfiguration.camera.CameraSourcePreview;
import com.prirazo.yourdigitalcar.view.loadconfiguration.interfaces.ILoadConfigUIManager;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.LoadConfigQRCodeViewModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.io.IOException;

@MVPPresenterBinder(presenter = LoadConfigQRCodePresenter.class, lifecycle = 0)
public class LoadConfigQRCodeFragment
        extends AMVPPresenterFragment<LoadConfigQRCodeViewModel, ILoadConfigQRCodeSectionPresenter>
        implements ILoadConfigQRCodeSectionView, ErrorAuthSingleButtonListener, ErrorRetrySingleButtonListener
{
    public static final String TAG = "LoadConfigQRCodeFragment";

    private CameraSourcePreview cameraPreview;
    private CameraSource cameraSource;
    private ILoadConfigUIManager uiManager;
    private TextView descriptionText;
    private TextView browserButton;
    private CarAvatarModelView avatarView;
    /**
     * Read from the arguments in onCreate and used in onViewCreated to show or hide the browser
     * button.
     */
    private boolean webConfiguratorVisible;
    /**
     * Set by the first non-empty detection and cleared when loading the scanned code fails. Until
     * then every later frame is ignored.
     */
    private boolean codeScanned;
    /**
     * Covers the preview area until initCameraSource hides it and shows the camera preview.
     */
    private View coverView;

    /**
     * Builds the detector and camera source but does not start them. Returns early when the
     * fragment has no context.
     */
    private void initCameraSource()
    {
        Context context = getContext();
        if (null == context)
        {
            return;
        }

        coverView.setVisibility(View.GONE);
        cameraPreview.setVisibility(View.VISIBLE);

        // A barcode detector for QR codes; only the first detected code is handled.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.QR_CODE).build();

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>()
        {
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections)
            {
                SparseArray<Barcode> detectedQr = detections.getDetectedItems();

                // Empty frames return before the flag is checked, so they never use up the single
                // scan.
                if (0 == detectedQr.size())
                {
                    return;
                }

                if (codeScanned)
                {
                    return;
                }

                // Set before any loading begins, so frames that arrive while the presenter is
                // working are dropped.
                codeScanned = true;

                // Only the first detected code in the frame is used.
                String capturedCode = detectedQr.valueAt(0).displayValue;
                String confId = ConfigUtils.getConfId(capturedCode);

                // Goes to the presenter in two cases: there is no conf id and no "url" query
                // parameter, or there is a "url" parameter whose own query has no
                // "configurationId". For example, a non-empty conf id together with a url lacking
                // configurationId still goes to the presenter. Any other code goes straight to
                // showQrCode.
                if ((TextUtils.isEmpty(confId)
                        && TextUtils.isEmpty(new UrlQuerySanitizer(capturedCode).getValue("url")))
                        || (!TextUtils.isEmpty(new UrlQuerySanitizer(capturedCode).getValue("url"))
                        && TextUtils.isEmpty(new UrlQuerySanitizer(new UrlQuerySanitizer(
                        capturedCode).getValue("url")).getValue("configurationId"))))
                {
                    Logger.d("qr code captured: %s", confId);
                    getPresenter().loadConfigFromQr(capturedCode);
                }
                else
                {
                    if (!TextUtils.isEmpty(confId))
                    {
                        // The extracted conf id replaces the raw text. Without one, the full
                        // scanned string is passed on.
                        capturedCode = confId;
                    }

                    Logger.d("QR_CODE Scanned code: %s", capturedCode);
                    showQrCode(capturedCode);
                }
            }

            @Override
            public void release()
            {

            }
        });

        // Even when the detector is not yet operational, the camera source is still built below.
        boolean barcodeDetectorAreOperational = barcodeDetector.isOperational();

        if (!barcodeDetectorAreOperational)
        {
            Logger.d(TAG, "Detector dependencies are not yet available.");

            // Check for low storage.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver returns the sticky low-storage broadcast while that
            // state is current, so a non-null result means storage is low.
            boolean hasLowStorage = context.registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage)
            {
                Toast.makeText(getContext(), R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Logger.d(TAG, getString(R.string.low_storage_error));
            }
        }

        // Releases any earlier source so that repeated initialisation does not hold the camera
        // twice.
        if (null != cameraSource)
        {
            cameraSource.release();
        }

        // Creates the camera source for the back camera.
        cameraSource = new CameraSource.Builder(getContext(), barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(320, 540)
                .setRequestedFps(30.0f)
                .setAutoFocusEnabled(true)
                .build();
    }

    /**
     * The order matters: startCameraSource does nothing with the camera while cameraSource is
     * still null.
     */
    private void startScanning()
    {
        initCameraSource();
        startCameraSource();
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() throws SecurityException
    {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());

        // When Play Services is unavailable, its error dialog is shown if one exists, but the
        // method still goes on to start the camera.
        if (code != ConnectionResult.SUCCESS)
        {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), code, 9001);
            if (null != dlg)
            {
                dlg.show();
            }
        }

        if (null != cameraSource)
        {
            try
            {
                // The preview may delay the real start until its surface is ready.
                cameraPreview.start(cameraSource);
            }
            catch (IOException e)
            {
                // After a failed start the source is dropped, so onResume cannot restart it until
                // startScanning builds a new one.
                Logger.d(TAG, "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * The flag is stored under the same key that onCreate reads back.
     */
    public static LoadConfigQRCodeFragment newInstance(boolean webConfiguratorVisible)
    {
        Bundle args = new Bundle();
        args.putBoolean("webConfiguratorVisible", webConfiguratorVisible);

        LoadConfigQRCodeFragment fragment = new LoadConfigQRCodeFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_load_configuration_qrcode, container, false);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement ILoadConfigUIManager, otherwise this cast throws.
        uiManager = (ILoadConfigUIManager) getActivity();
        avatarView = uiManager.getCarAvatarModelView();

        SymbolUiUtils.setFormattedText(descriptionText, getString(R.string
                .load_configuration_qrcode_description));

        browserButton.setOnClickListener(
                view -> ILoadConfigUIManager.class.cast(getActivity())
                        .refreshCarAvatar());

        // This runs last, after onViewCreated has bound the views that startScanning later uses.
        requestCameraPermission();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance.
        this.webConfiguratorVisible = getArguments().getBoolean("webConfiguratorVisible");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        this.descriptionText = view.findViewById(R.id
                .load_configuration_qr_code_description);
        this.browserButton = view.findViewById(R.id.load_configuration_qr_code_btn_redirect_to_browser);
        browserButton.setVisibility(this.webConfiguratorVisible ? View.VISIBLE : View.GONE);
        cameraPreview = (CameraSourcePreview) view.findViewById(R.id
                .load_configuration_camera_source_preview);
        coverView = getView().findViewById(R.id.load_configuration_cover_view);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Before permission is granted cameraSource is null, so only the Play Services check runs
        // here.
        if (null != cameraPreview)
        {
            startCameraSource();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (null != cameraPreview)
        {
            // Stops the source without releasing it, so onResume can start it again.
            cameraPreview.stop();
        }
    }

    @Override
    public void onDestroyView()
    {
        // The camera is freed together with the views, and the field is cleared so nothing reuses
        // a released source.
        if (null != cameraSource)
        {
            cameraSource.release();
            cameraSource = null;
        }
        super.onDestroyView();
    }

    //region camera

    public void requestCameraPermission()
    {
        // Skips the request when the fragment is not attached to an activity.
        if (null == getActivity() || !isAdded())
        {
            return;
        }

        PermissionUtils.requestCameraPermission(getActivity(), getString(R.string
                .permission_camera_denied_dialog_content_qr_code), new PermissionUtils
                .SimplePermissionListener()
        {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response)
            {
                if (null == getActivity())
                {
                    return;
                }

                ((LoadConfigActivity) getActivity()).showInputTextTab();
                super.onPermissionDenied(response);
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response)
            {
                if (null == getActivity())
                {
                    return;
                }

                // Camera setup starts only from this grant callback.
                startScanning();
            }
        });
    }

    //endregion camera

    @Override
    public void showMessage(String message)
    {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showFailure(String message,
            Throwable throwable)
    {
        // Clearing the flag lets the next detected frame try again.
        codeScanned = false;
        ErrorRetryUtils.showRetryError(this, message, throwable,
            this);
    }

    @Override
    public void showNetworkError(String message,
            Throwable throwable)
    {
        codeScanned = false;
        // Hides the loading overlay before the authentication error is shown.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable,
                this);
    }

    @Override
    public void onErrorRetryButtonClick(String message, int configuredErrorCode)
    {
        // Retry asks the presenter to generate a code instead of waiting for a new scan.
        getPresenter().generateQrCode();
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode)
    {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showQrCode(String uuid)
    {
        // Detections arrive off the UI thread, so stopping the preview and finishing are posted to
        // the preview view's thread.
        cameraPreview.post(new Runnable()
        {
            @Override
            public void run() {
                cameraPreview.stop();
                uiManager.finishWithChatCommand(uuid);
            }
        });
    }
}
