package com.fennelia.android.mvp.android;

import android.content.Context;

/**
 * An object that holds the Android context it is handed (the presenters get the factory's one).
 */
public interface IAndroidContext
{
    @Deprecated
    Context getAndroidContext();

    void setAndroidContext(Context context);
}
