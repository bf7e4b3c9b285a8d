/*
 * Shows a modal progress dialog while ManualFileDownloader fetches the file keyed by carCode, then
 * hands the stored action back to the target fragment. On every resume it first asks the
 * downloader whether the file is already there; if so it finishes at once. Otherwise it subscribes
 * to download events on the main thread. Progress ticks update a percentage label, and success or
 * failure both finish. onPause disposes the subscription, so events are handled only while
 * resumed, and the next onResume checks hasFile again before subscribing anew. The Cancel button
 * cancels the download and dismisses without calling the listener.
 */
package com.prirazo.yourdigitalcar.view.bot.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.downloader.ManualDownloaderInfo;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ElumDownloadDialogFragment extends DialogFragment {

    public static final String TAG = ElumDownloadDialogFragment.class.getSimpleName();

    private static final String ARG_ACTION_INFO = "action_info";
    private static final String ARG_CAR_CODE = "car_code";

    /**
     * Created in each onResume that has to wait and disposed in onPause; it stays null when the
     * file was already present.
     */
    private Disposable subscription;
    private ElumDownloadDialogListener listener;
    private StandardActionInfo actionInfo;
    private String carCode;
    /**
     * Assigned in createProgressView during onCreateDialog; updateProgress checks for null so
     * ticks before that point are ignored.
     */
    private TextView progressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        carCode = getArguments().getString(ARG_CAR_CODE);
        actionInfo = getArguments().getParcelable(ARG_ACTION_INFO);
        // A null target fragment leaves listener null, and finishWithResult then only dismisses.
        listener = (ElumDownloadDialogListener) getTargetFragment();
    }

    private void updateProgress(int progress) {
        if (progressView != null) {
            // A tick with progress 42 shows "42%"; the value is printed as given, with no
            // clamping.
            progressView.setText(progress + "%");
        }
    }

    private View createProgressView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent because MaterialDialog takes the view directly through
        // customView.
        View view = inflater.inflate(R.layout.view_part_elum_download_dialog_content, null);

        progressView = view.findViewById(R.id.view_part_elum_download_dialog_content_value);
        // The label starts at "0%" until the first progress tick arrives.
        updateProgress(0);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // After disposal no events reach this dialog while it is paused; onResume creates a fresh
        // subscription.
        if (subscription != null)
            subscription.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the file is already stored for this carCode, the listener is called at once without
        // showing any progress.
        if (ManualFileDownloader.getInstance(getActivity()).hasFile(carCode)) {
            finishWithResult();
        } else {
            subscription =
                    ManualFileDownloader.getInstance(getActivity())
                            .getEvents()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ManualFileDownloader.DownloadEvent>() {
                                @Override
                                public void accept(ManualFileDownloader.DownloadEvent downloadEvent) throws Exception {
                                    // Status is compared as a string; any status other than the
                                    // three below is ignored.
                                    switch (downloadEvent.status) {
                                        case "STATUS_PROGRESS_TICK":
                                            updateProgress(downloadEvent.progress);
                                            break;
                                        case "STATUS_SUCCESS":
                                        // Failure takes the same path as success, so the listener
                                        // gets the same actionInfo and cannot tell the outcome
                                        // from this callback.
                                        case "STATUS_FAILED":
                                            Logger.d("elum download finished");
                                            finishWithResult();
                                            break;
                                    }
                                }
                            });
        }
    }

    public static ElumDownloadDialogFragment newInstance(String carCode, StandardActionInfo actionInfo, ElumDownloadDialogListener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_CAR_CODE, carCode);
        args.putParcelable(ARG_ACTION_INFO, actionInfo);

        ElumDownloadDialogFragment fragment = new ElumDownloadDialogFragment();
        fragment.setArguments(args);
        fragment.setTargetFragment((Fragment) listener, 0);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder b = new MaterialDialog.Builder(getActivity())
                .title(R.string.bot_elum_download_dialog_title)
                .customView(createProgressView(), false)
                .negativeText(R.string.bot_elum_download_dialog_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The cancel request uses the same carCode key that onResume passes to
                        // hasFile.
                        ManualFileDownloader.getInstance(getContext())
                                .cancelDownload(ManualDownloaderInfo.ofKey(carCode));
                        dismiss();
                    }
                });

        return b.build();
    }

    private void finishWithResult() {
        // The listener is optional; dismiss() runs either way.
        if (listener != null) listener.onDownloadFinished(actionInfo);
        dismiss();
    }

    public interface ElumDownloadDialogListener {
        void onDownloadFinished(StandardActionInfo actionInfo);
    }
}
