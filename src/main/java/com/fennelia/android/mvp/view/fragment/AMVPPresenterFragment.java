/*
 * Binds this Fragment to a presenter held by MVPPresenterManager and forwards its lifecycle
 * callbacks to that presenter. onCreate binds first, finding the presenter id in saved state, then
 * in the fragment arguments, then in the host activity's intent extras, all under "presenterId".
 * When the MVPPresenterBinder annotation names a concrete presenter class, a new presenter is
 * created if no id is found or the id no longer resolves. Later callbacks look the presenter up by
 * that id and skip the call when the lookup gives null.
 */
package com.fennelia.android.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fennelia.android.mvp.presenter.IMVPPresenter;
import com.fennelia.android.mvp.presenter.MVPPresenterManager;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.IMVPView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

/**
 * Extend this Fragment to attach a custom Presenter to its Controller.
 * Lifecycle events are redirected by default to the presenter, and if there is any event in the
 * {@link MVPPresenterBinder} annotation, the class will state for the MVPPresenterManager to
 * keep the presenter alive or not.
 */
public abstract class AMVPPresenterFragment<VM extends IMVPViewModel, P extends IMVPPresenter>
        extends Fragment implements IMVPView<VM, P> {
    /**
     * Only stored and returned; it is set through setViewModel.
     */
    private VM mViewModel;

    /**
     * Key into MVPPresenterManager; null until bindPresenter runs in onCreate, and written to the
     * saved state under "presenterId".
     */
    private String mPresenterId;

    /**
     * Set only when a saved id no longer maps to a presenter and a fresh one is created in its
     * place.
     */
    private boolean mIsProcessRestarted;

    /**
     * True from onSaveInstanceState until the next onStart; onDestroy passes its negation to the
     * presenter.
     */
    private boolean mSavedInstanceState;

    /**
     * Must run before any getPresenter call, which is why onCreate calls it first; without the
     * annotation it throws IllegalStateException.
     */
    private void bindPresenter(@Nullable Bundle savedInstanceState) {
        if (getClass().getAnnotation(MVPPresenterBinder.class) == null) {
            throw new IllegalStateException("Activity " + this.getClass().getName() + " missing presenter binder annotation. " +
                    "Use " + MVPPresenterBinder.class.getName());
        }

        // If the annotation's presenter is left as the IMVPPresenter interface, nothing can be
        // created, so the id must be supplied from outside.
        if (getClass().getAnnotation(MVPPresenterBinder.class).presenter() == IMVPPresenter.class) {
            // we don't have a presenter attached, so lets assume that we manual bind
            mPresenterId = retrievePresenterId(savedInstanceState);
            if (mPresenterId == null) {
                throw new IllegalStateException("Cannot retrieve PresenterID for view " + this.getClass().getName() + " when in manual binding mode");
            }
        } else if (getClass().getAnnotation(MVPPresenterBinder.class).presenter() != IMVPPresenter.class) {
            // we have the attached presenter, use the attached presenter instead
            mPresenterId = retrievePresenterId(savedInstanceState);
            // Example: the fragment is recreated with a saved id, but the manager returns null for
            // it, so a new presenter replaces it and isProcessRestarted reports true.
            if (mPresenterId != null) {
                if (getPresenter() == null) {
                    // the stored presenter is gone, so create a new one
                    mIsProcessRestarted = true;
                    mPresenterId = MVPPresenterManager.getInstance().createPresenter(getClass().getAnnotation(MVPPresenterBinder.class).presenter());
                }
            } else {
                // No id was found anywhere, so a presenter of the annotated class is created for
                // this fragment.
                mPresenterId = MVPPresenterManager.getInstance().createPresenter(getClass().getAnnotation(MVPPresenterBinder.class).presenter());
            }
        }
    }

    /**
     * If arguments exist but lack the key, this returns null without checking the intent extras.
     */
    private String retrievePresenterId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState.getString("presenterId");
        } else if (getArguments() != null) {
            return getArguments().getString("presenterId");
        } else if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            return getActivity().getIntent().getExtras().getString("presenterId");
        }

        return null;
    }

    @Override
    public Context getAndroidViewContext() {
        // Null while the fragment is not attached to an activity.
        if (getActivity() != null) {
            return getActivity();
        } else {
            return null;
        }
    }

    @Override
    public P getPresenter() {
        return MVPPresenterManager.getInstance().getPresenter(mPresenterId);
    }

    @Override
    public VM getViewModel() {
        return mViewModel;
    }

    /**
     * Tells subclasses that their presenter is new and holds no state from before recreation.
     */
    protected boolean isProcessRestarted() {
        return mIsProcessRestarted;
    }

    /**
     * Lifecycle method redirected to the presenter
     *
     * @see Fragment
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        P presenter = getPresenter();
        if (presenter != null) {
            // The second argument is true only on a first creation, when no saved state exists.
            presenter.onMainViewCreated(this, savedInstanceState == null);
        }
    }

    /**
     * Lifecycle method redirected to the presenter
     *
     * @see Fragment
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindPresenter(savedInstanceState);

        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onViewCreated(this);
            // Restore is forwarded only on recreation, after onViewCreated.
            if (savedInstanceState != null) {
                presenter.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    /**
     * Lifecycle method redirected to the presenter
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        P presenter = getPresenter();
        if (presenter != null) {
            // The presenter is told before the superclass builds the view.
            presenter.onUICreated();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Lifecycle method redirected to the presenter
     *
     * @see Fragment
     */
    @Override
    public void onDestroy() {
        P presenter = getPresenter();
        if (presenter != null) {
            // The first argument is true when no save happened since the last onStart; the
            // lifecycle value comes from the annotation.
            presenter.onViewDestroyed(!mSavedInstanceState, getClass().getAnnotation(MVPPresenterBinder.class).lifecycle());
        }

        super.onDestroy();
    }

    /**
     * Lifecycle method redirected to the presenter
     *
     * @see Fragment
     */
    @Override
    public void onDestroyView() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onUIDestroyed();
        }

        super.onDestroyView();
    }

    /**
     * Lifecycle method redirected to the presenter
     *
     * @see Fragment
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before the presenter saves, so a following onDestroy knows state was kept.
        mSavedInstanceState = true;
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }

        // bindPresenter reads this back first on recreation.
        outState.putString("presenterId", mPresenterId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is visible again, so an earlier save no longer counts for onDestroy.
        mSavedInstanceState = false;
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onViewReady();
        }
    }

    @Override
    public void onStop() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onViewDismissed();
        }

        super.onStop();
    }

    @Override
    public void setViewModel(VM viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public Object getAndroidComponent() {
        // The fragment itself is the Android component.
        return this;
    }
}
