/*
 * Hosts the add-car fragment in its own activity started for a result, and reports back to the
 * starting fragment whether a car was added through a boolean extra on the result intent.
 */
package com.prirazo.yourdigitalcar.view.managecars;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.view.generic.AGenericContainerActivity;
import com.prirazo.yourdigitalcar.view.userprofile.UserProfileNewFragment;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class AddCarContainerActivity extends AGenericContainerActivity {
  private static final String RESULT_IS_ADD_CAR_PERFORMED = "result_is_add_car_performed";

  public static void start(Fragment fragment) {
    // Launched through the fragment so the result is delivered to that fragment's onActivityResult
    // with this request code.
    fragment.startActivityForResult(new Intent(fragment.getActivity(), AddCarContainerActivity.class),
        236);
  }

  @Override protected void setupContent() {
    showFragment(ManageCarsAddCarFragment.newInstance(), UserProfileNewFragment.TAG);
  }

  @Override protected void closeActivity() {
  }

  public void setAddCarResult() {
    Intent intent = new Intent();
    intent.putExtra(RESULT_IS_ADD_CAR_PERFORMED, true);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleManager.localizeContext(newBase));
  }

  /**
   * Needs a non-null intent; a result without the extra reads as false.
   */
  public static boolean isAddCarPerformed(Intent data) {
    return data.getBooleanExtra(RESULT_IS_ADD_CAR_PERFORMED, false);
  }
}
