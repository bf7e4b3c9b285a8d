/*
 * Shows a camera preview in the bot management flow and ties the preview to the fragment
 * lifecycle. The preview view is looked up once the view exists. Camera permission is requested on
 * every resume, and a grant calls startCameraPreview. Pausing stops the preview and destroying the
 * fragment releases it.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.loadconfiguration.camera.CameraSourcePreview;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.karumi.dexter.listener.PermissionGrantedResponse;

public class BotManagementCameraFragment extends Fragment {

    private CameraSourcePreview cameraPreview;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bot_management_camera, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created, as when the fragment is destroyed before
        // onViewCreated.
        if (cameraPreview != null) {
            cameraPreview.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume, so a grant given while the app was in the background is picked up
        // on return.
        PermissionUtils.requestCameraPermission(getActivity(), getString(R.string.permission_camera_denied_dialog_content_qr_code), new PermissionUtils.SimplePermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                startCameraPreview();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraPreview = view.findViewById(R.id.load_configuration_camera_source_preview);
    }

    private void startCameraPreview() {
        prepareCamera();
        checkCameraPermissions();
    }

    private void prepareCamera() {
    }

    private void checkCameraPermissions() throws SecurityException {
    }
}
