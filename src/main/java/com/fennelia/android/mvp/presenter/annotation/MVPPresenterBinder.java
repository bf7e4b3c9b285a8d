package com.fennelia.android.mvp.presenter.annotation;

import com.fennelia.android.mvp.presenter.IMVPPresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a view (AMVPPresenterActivity / AMVPPresenterFragment) to the presenter class that the
 * MVPPresenterManager creates for it. Read at run time, so it is kept in the class file.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MVPPresenterBinder
{
    // IMVPPresenter.class means manual binding: the view finds its presenter by the id it is given
    Class<? extends IMVPPresenter> presenter() default IMVPPresenter.class;

    // handed to the presenter's onViewDestroyed as its activityCounter
    int lifecycle() default 0;
}
