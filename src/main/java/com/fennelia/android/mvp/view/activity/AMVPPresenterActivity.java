/*
 * Base activity that binds itself to a presenter through the MVPPresenterManager singleton, using
 * the presenter class in its MVPPresenterBinder annotation or an id passed under the key
 * presenterId. bindPresenter runs inside onCreate and fixes mPresenterId. Every lifecycle callback
 * then looks the presenter up by that id and forwards the event. onSaveInstanceState writes the id
 * back so a recreated activity finds the same presenter, and onDestroy tells the presenter whether
 * a state save came after the last onStart.
 */
package com.fennelia.android.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fennelia.android.mvp.presenter.IMVPPresenter;
import com.fennelia.android.mvp.presenter.MVPPresenterManager;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.IMVPView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public abstract class AMVPPresenterActivity<VM extends IMVPViewModel, P extends IMVPPresenter>
        extends AppCompatActivity
        implements IMVPView<VM, P> {

    private VM mViewModel;
    private String mPresenterId;
    private boolean mSavedInstanceState;
    /**
     * Set when a known id no longer resolves to a cached presenter and a fresh one has to be
     * created.
     */
    private boolean mIsProcessRestarted;

    protected boolean isProcessRestarted() {
        return mIsProcessRestarted;
    }

    private void bindPresenter(@Nullable Bundle pSavedInstanceState) {

        // Controlla se è stato impostato @MVPPresenterBinder
        if (getClass().getAnnotation(MVPPresenterBinder.class) == null) {
            throw new IllegalStateException("Activity " + getClass().getName() + " missing presenter binder annotation. Use " + MVPPresenterBinder.class.getName());
        }

        // Se la classe Presenter è impostata a vuota, il Presenter dovrà essere gestito manualmente
        if (getClass().getAnnotation(MVPPresenterBinder.class).presenter() == IMVPPresenter.class) {
            // Manual mode: the id must come from the saved bundle or the intent extra, and nothing
            // is created here.
            mPresenterId = retrievePresenterId(pSavedInstanceState);
            if (mPresenterId == null) {
                throw new IllegalStateException("Cannot retrieve PresenterID for view " + getClass().getName() + " when in manual binding mode");
            }
        } else if (getClass().getAnnotation(MVPPresenterBinder.class).presenter() != IMVPPresenter.class) {
            // altrimenti se la classe Presenter è stata impostata,
            // proviamo a recuperare il presenter da quelli già presenti.
            // se non è presente ne verrà creata un istanza nuova.
            mPresenterId = retrievePresenterId(pSavedInstanceState);

            if (mPresenterId == null) {
                // se non abbiamo l'istanza di Presenter associata alla View, creiamo il Presenter ed associamolo alla View
                mPresenterId = MVPPresenterManager.getInstance().createPresenter(getClass().getAnnotation(MVPPresenterBinder.class).presenter());
            } else if (getPresenter() == null) {
                // The id came from saved state or the intent, but the manager no longer holds that
                // presenter, so this flag records the fact and a fresh presenter replaces the
                // missing one.
                mIsProcessRestarted = true;
                // se dobbiamo ripristinare il Presenter perchè la cache non lo contiene più, creiamo una nuova istanza di Presenter
                mPresenterId = MVPPresenterManager.getInstance().createPresenter(getClass().getAnnotation(MVPPresenterBinder.class).presenter());
            }
        }
    }

    /**
     * A non-null saved bundle always wins, even if it lacks presenterId, and the intent extra is
     * read only when there is no bundle. For example, a bundle without the key yields null and the
     * intent is not consulted.
     */
    private String retrievePresenterId(Bundle it) {
        String presenterId = null;
        if (it != null) {
            presenterId = it.getString("presenterId");
        } else if (getIntent() != null) {
            presenterId = getIntent().getStringExtra("presenterId");
        }

        return presenterId;
    }

    @Override
    public Object getAndroidComponent() {
        return this;
    }

    @Override
    public Context getAndroidViewContext() {
        return this;
    }

    @Override
    public P getPresenter() {
        // Looked up on every call rather than cached, so it returns null while mPresenterId is
        // unset or unknown to the manager.
        return (P) MVPPresenterManager.getInstance().getPresenter(mPresenterId);
    }

    @Override
    public void setViewModel(VM pViewModel) {
        mViewModel = pViewModel;
    }

    @Override
    public VM getViewModel() {
        return mViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to happen before getPresenter, since mPresenterId stays null until then.
        bindPresenter(savedInstanceState);

        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            activityPresenter.onViewCreated(this);
            if (savedInstanceState != null){
                activityPresenter.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            // The second argument is true only on a first creation, when no saved state exists.
            activityPresenter.onMainViewCreated(this, (savedInstanceState == null));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset here so that a save made before an earlier stop does not count toward the next
        // onDestroy.
        mSavedInstanceState = false;

        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            activityPresenter.onViewReady();
        }
    }

    @Override
    protected void onStop() {
        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            activityPresenter.onViewDismissed();
        }

        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mSavedInstanceState = true;

        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            activityPresenter.onSaveInstanceState(outState);
        }

        // Stored after the presenter's own save, so the id is in the bundle handed to super;
        // retrievePresenterId reads this key when the activity is recreated.
        outState.putString("presenterId", mPresenterId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        mSavedInstanceState = true;

        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            activityPresenter.onSaveInstanceState(outState, outPersistentState);
        }

        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            if (savedInstanceState != null){
                activityPresenter.onRestoreInstanceState(savedInstanceState, persistentState);
            }
        }
    }


    @Override
    protected void onDestroy() {
        final P activityPresenter = getPresenter();
        if (activityPresenter != null) {
            // The first argument is true when no state save happened since the last onStart; the
            // annotation's lifecycle value is passed along so the presenter can decide what to do.
            activityPresenter.onViewDestroyed(!mSavedInstanceState, getClass().getAnnotation(MVPPresenterBinder.class).lifecycle());
        }

        super.onDestroy();
    }
}
