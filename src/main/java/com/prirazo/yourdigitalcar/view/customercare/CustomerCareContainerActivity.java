/*
 * Hosts the customer-care section. start launches it with an entry point and finishes the caller,
 * and setupContent hands that entry point to CustomerCareFragment. The base context is localized
 * through LocaleManager before the activity uses it.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class CustomerCareContainerActivity
    extends AGenericContainerActivity {

  /**
   * Starts the activity with the given entry point.
   *
   * @param activity the activity to start from
   */
  public static void start(Activity activity, String entryPoint) {
    Intent intent = new Intent(activity, CustomerCareContainerActivity.class);
    intent.putExtra("ENTRY_POINT", entryPoint);
    activity.startActivity(intent);
    // The caller is closed right after starting, through AGenericContainerActivity.finishActivity.
    AGenericContainerActivity.finishActivity(activity);
  }

  @Override
  protected void setupContent() {
    // Null when the intent lacks the extra, and that null is passed on unchanged.
    String passedEntryPoint = getIntent().getStringExtra("ENTRY_POINT");
    showFragment(CustomerCareFragment.newInstance(passedEntryPoint), CustomerCareFragment.TAG);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleManager.localizeContext(newBase));
  }
}
