/*
 * Application class that sets up process-wide services once per process. Preferences are
 * initialised in attachBaseContext, before onCreate runs. onCreate then stores the static
 * application context, starts crash reporting and registers activity lifecycle callbacks. It then
 * initialises the presenter factory, the Realm database, Picasso, fonts, the logger and the web
 * utilities, in that order.
 */
package com.prirazo.yourdigitalcar.global;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.prirazo.yourdigitalcar.BuildConfig;
import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.model.realm.RealmBaseModule;
import com.prirazo.yourdigitalcar.model.realm.migration.ElumPdfMigration;
import com.prirazo.yourdigitalcar.model.realm.migration.IndicatorLightMigration;
import com.prirazo.yourdigitalcar.utils.OkHttp3Downloader;
import com.prirazo.yourdigitalcar.view.generic.AppStateHandler;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.picasso.PicassoSvgRequestHandler;
import com.prirazo.yourdigitalcar.view.utils.WebUtils;
import com.fennelia.android.mvp.presenter.MVPPresenterManager;
import com.fennelia.android.mvp.presenter.cache.factory.MVPPresenterFactory;
import com.fennelia.android.mvp.presenter.cache.impl.MVPPresenterMemoryCache;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.radaee.pdf.Global;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;
import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class CustomApplication extends MultiDexApplication {

  /**
   * Set in onCreate, so getAppContext returns null before that has run.
   */
  private static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  private static void initPresenterFactory(Context context) {
    MVPPresenterFactory presenterFactory = new MVPPresenterFactory.Builder()
      .setAndroidContext(context)
      .setCache(new MVPPresenterMemoryCache())
      .build();

    MVPPresenterManager.getInstance().setPresenterFactory(presenterFactory);
  }

  private static void initRealm(Context context) {
    Realm.init(context);
    Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("yourdigitalcar.realm")
      .schemaVersion(3L)
      .modules(new RealmBaseModule())
      .migration(new RealmMigration() {
        // Each migration runs both steps in turn. From version 1 to the current 3,
        // IndicatorLightMigration gets (1, 3) and ElumPdfMigration gets (2, 3). From version 2,
        // both get (2, 3).
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
          new IndicatorLightMigration().migrate(realm, oldVersion, newVersion);
          // An upgrade from version 1 has just been brought to version 2 by the line above.
          new ElumPdfMigration().migrate(realm, oldVersion == 1 ? 2 : oldVersion, newVersion);
        }
      })
      .build());
  }

  private void initLogger() {
    Logger.addLogAdapter(new AndroidLogAdapter() {
      @Override
      public boolean isLoggable(int priority, String tag) {
        return BuildConfig.LOGGING;
      }
    });
  }

  private static void initTypeface() {
    TypefaceUtils.initFonts();
  }

  @Override
  protected void attachBaseContext(Context base) {
    // Runs before super.attachBaseContext and before onCreate, so preferences are ready earlier
    // than any other service set up here.
    initPreferences(base);

    super.attachBaseContext(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before the init calls because initWebUtils reads it through getAppContext.
    appContext = this;

    Fabric.with(this, new Crashlytics());

    registerActivityLifecycleCallbacks(new AppStateHandler());

    initPresenterFactory(this);
    initRealm(this);
    initPicasso();
    initTypeface();
    initLogger();
    initWebUtils();

    Global.debug_mode = true;
  }

  private static void initPreferences(Context context) {
    KeyValuePrefs.init(context);
  }

  private void initWebUtils() {
    WebUtils.init(getAppContext());
  }

  private void initPicasso() {
    Picasso picasso = new Picasso.Builder(this)
      .addRequestHandler(new PicassoSvgRequestHandler(new LruCache(this)))
      .downloader(new OkHttp3Downloader(this))
      .build();
    // Registered as the singleton, so the Picasso.with call below and any later ones return this
    // configured instance.
    Picasso.setSingletonInstance(picasso);
    Picasso.with(this).setIndicatorsEnabled(false);
  }

}
