/*
 * start packs the two URLs and two flags into extras, and onCreate plays video_url in a VideoView
 * built in code. A playback error swaps the content for a WebView that shows web_view_url. The
 * loop flag decides whether the prepared player loops, and whether the activity closes when
 * playback completes.
 */
package com.prirazo.yourdigitalcar.view.generic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a video over the whole screen. When the video can't be played (a page of a video site
 * rather than a file), the page given as web view url is shown instead.
 */
public class VideoActivity extends AppCompatActivity {

    public static void start(Activity activity, String videoUrl, String webViewUrl, boolean landscape, boolean loop) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("web_view_url", webViewUrl);
        intent.putExtra("landscape", landscape);
        intent.putExtra("loop", loop);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("landscape", false)) {
            // Only when landscape was asked for; the sensor variant still allows either landscape
            // side.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        final boolean loop = getIntent().getBooleanExtra("loop", false);
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        // VideoView has no looping setter, so looping is set on the MediaPlayer once it is
        // prepared.
        videoView.setOnPreparedListener(player -> player.setLooping(loop));
        videoView.setOnErrorListener((player, what, extra) -> {
            showWebPage();
            // Returning true marks the error as handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener.
            return true;
        });
        videoView.setOnCompletionListener(player -> {
            // When looping, the screen stays open; otherwise the end of the video closes it.
            if (!loop) {
                finish();
            }
        });
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        videoView.start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showWebPage() {
        WebView webView = new WebView(this);
        // The fallback page runs with JavaScript enabled, which is why the lint warning is
        // suppressed above.
        webView.getSettings().setJavaScriptEnabled(true);
        // Replacing the content view removes the VideoView from the screen.
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("web_view_url"));
    }
}
