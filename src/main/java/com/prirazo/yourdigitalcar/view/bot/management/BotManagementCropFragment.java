/*
 * Specializes the generic crop fragment for bot management. Its save button crops and saves the
 * image at quality 90 in uCrop's default compress format. The resulting URI goes to the hosting
 * BotManagementCropActivity, or the failure is logged and that activity is finished. newInstance
 * stores the source and destination URIs under fixed argument keys.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.view.crop.MainCropFragment;
import com.orhanobut.logger.Logger;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

public class BotManagementCropFragment extends MainCropFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setting this listener replaces any click listener previously set on the save button.
        getSaveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getCropImageView().cropAndSaveImage(UCropActivity.DEFAULT_COMPRESS_FORMAT,
                        90, new BitmapCropCallback() {
                            @Override
                            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY) {
                                // The cast throws ClassCastException if this fragment is hosted by
                                // any activity other than BotManagementCropActivity.
                                BotManagementCropActivity.class.cast(getActivity()).onImageCropped(resultUri);
                            }

                            @Override
                            public void onCropFailure(@NonNull Throwable t) {
                                Logger.d(t);
                                // No result is set before finishing, so the launching fragment
                                // sees Android's default RESULT_CANCELED.
                                getActivity().finish();
                            }
                        });
            }
        });
    }

    public static BotManagementCropFragment newInstance(Uri uriSrc, Uri uriDest) {
        BotManagementCropFragment fragment = new BotManagementCropFragment();
        Bundle args = new Bundle();

        // These literal keys are the only link to the argument lookup, so renaming them here
        // breaks loading of the URIs.
        args.putParcelable("MainCropFragment_args_source", uriSrc);
        args.putParcelable("MainCropFragment_args_dest", uriDest);
        fragment.setArguments(args);
        return fragment;
    }
}
