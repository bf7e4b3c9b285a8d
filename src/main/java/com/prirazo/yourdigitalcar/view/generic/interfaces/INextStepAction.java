/*
 * A step action that runs on an activity with typed data.
 */
package com.prirazo.yourdigitalcar.view.generic.interfaces;

import androidx.fragment.app.FragmentActivity;

public interface INextStepAction<T> {
    void execute(FragmentActivity activity, T data);
}
