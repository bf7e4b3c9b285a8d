// Stand-in for Play services tasks' Task: a result already there, handed to each success listener on the main
// thread while the listener's activity is not finishing.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) listener.onSuccess(result);
        });
        return this;
    }
}
