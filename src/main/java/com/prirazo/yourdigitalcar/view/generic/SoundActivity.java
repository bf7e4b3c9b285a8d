/*
 * Shows the sound layout for a URL passed through start, using a locale-adjusted context.
 * Analytics are configured on each resume and started on each pause.
 */
package com.prirazo.yourdigitalcar.view.generic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class SoundActivity extends AppCompatActivity {
  private String url;

  /**
   * The URL travels as the "extra_url" extra, which onCreate reads back into url.
   */
  public static void start(Activity activity, String url) {
    Intent intent = new Intent(activity, SoundActivity.class);
    intent.putExtra("extra_url", url);
    activity.startActivity(intent);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(LocaleManager.localizeContext(base));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sound);
    url = getIntent().getStringExtra("extra_url");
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
}
