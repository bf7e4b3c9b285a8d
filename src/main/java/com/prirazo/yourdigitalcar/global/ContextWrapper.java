/*
 * Returns a context whose resources use a chosen locale. The method picks how to apply it by
 * platform version and wraps the result in this subclass.
 */
package com.prirazo.yourdigitalcar.global;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.prirazo.yourdigitalcar.view.utils.BuildUtils;

import java.util.Locale;

public class ContextWrapper extends android.content.ContextWrapper {

  public ContextWrapper(Context base) {
    super(base);
  }

  public static ContextWrapper wrapWithLocale(Context context, Locale newLocale) {
    Context updatedContext;
    Resources res = context.getResources();
    Configuration configuration = res.getConfiguration();
    // On Nougat and later, a one-entry locale list is also set. That list becomes the process-wide
    // default, which affects code outside the returned context.
    if (BuildUtils.isAtLeastNougat()) {
      configuration.setLocale(newLocale);
      LocaleList localeList = new LocaleList(newLocale);
      LocaleList.setDefault(localeList);
      configuration.setLocales(localeList);
      updatedContext = context.createConfigurationContext(configuration);
    } else if (BuildUtils.isAtLeastJellyBeanMr1()) {
      configuration.setLocale(newLocale);
      updatedContext = context.createConfigurationContext(configuration);
    } else {
      configuration.locale = newLocale;
      res.updateConfiguration(configuration, res.getDisplayMetrics());
      updatedContext = context;
    }

    return new ContextWrapper(updatedContext);
  }

}
