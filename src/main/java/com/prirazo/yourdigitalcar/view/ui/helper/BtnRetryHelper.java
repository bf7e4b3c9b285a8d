/*
 * Disables a button for a fixed period after start() and shows a countdown label on it, then
 * re-enables it with its normal label. start() stamps the start time, and startCountdown drives a
 * Runnable that reschedules itself on a Handler and calls updateButton each second until the
 * period has passed. stop() cancels pending ticks without touching the button. restart() resumes
 * ticking against the earlier start time.
 */
package com.prirazo.yourdigitalcar.view.ui.helper;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import com.prirazo.yourdigitalcar.R;

import java.util.Calendar;

public class BtnRetryHelper {

    private final Context context;
    private final Button button;
    private final long durationMillis;
    private String enabledLabel;
    private String countdownLabel;
    /**
     * Zero until start() is first called, which updateButton treats as not counting down, so
     * restart() before start() just shows the enabled label.
     */
    private long startTimeMillis;

    public BtnRetryHelper(Button button, final long durationMillis) {
        this.context = button.getContext();
        this.button = button;
        this.durationMillis = durationMillis;

        this.enabledLabel = context.getString(R.string.dialog_single_button_error_btn_label);
        this.countdownLabel = context.getString(R.string.dialog_single_button_error_btn_countdown_label);
    }

    private static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    private final Handler handler = new Handler();
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            updateButton();
            // Reschedules itself every second while the button is disabled. startCountdown removes
            // any pending post first, so repeated calls do not stack several tick chains.
            if (!button.isEnabled()) {
                handler.postDelayed(tickRunnable, 1000L);
            }
        }
    };

    /**
     * updateButton runs before the old tick chain is removed, and run() calls it again, so the
     * label is refreshed twice on each start.
     */
    private void startCountdown() {
        updateButton();
        stopCountdown();
        tickRunnable.run();
    }

    private void stopCountdown() {
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * The button is enabled only once the current time is strictly past start plus duration, and
     * reaching that point also cancels further ticks.
     */
    private void updateButton() {
        boolean enabled = startTimeMillis == 0
                || currentTimeMillis() > startTimeMillis + durationMillis;

        button.setEnabled(enabled);
        if (enabled) {
            stopCountdown();
            button.setText(enabledLabel);
        } else {
            button.setText(
                    String.format(
                            countdownLabel,
                            remainingSeconds(startTimeMillis, durationMillis)
                    )
            );
        }
    }

    /**
     * Integer division truncates: with a 30000 ms duration and 2500 ms elapsed, 27500 / 1000 gives
     * 27.
     */
    private static long remainingSeconds(long startTime, long duration) {
        return ((startTime + duration) - currentTimeMillis()) / 1000;
    }

    public void start() {
        startTimeMillis = currentTimeMillis();
        startCountdown();
    }

    public void stop() {
        stopCountdown();
    }

    public void restart() {
        startCountdown();
    }
}
