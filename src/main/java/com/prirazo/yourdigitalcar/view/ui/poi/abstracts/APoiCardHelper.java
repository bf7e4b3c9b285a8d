/*
 * Shows one point-of-interest card in a container view. showCard first asks the binder to bind the
 * model, then clears the container, which empties it, hides it and calls resetContainer on the
 * binder. It then asks the subclass for a command and runs it with a PoiCardCommandBundle. The
 * bundle carries the context, the container, the model, the optional location, this helper and the
 * binder, so a command can fill the card or call clear itself.
 */
package com.prirazo.yourdigitalcar.view.ui.poi.abstracts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.APoiModelView;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardCommand;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiCardHelper;
import com.prirazo.yourdigitalcar.view.ui.poi.interfaces.IPoiContainerBinder;
import com.google.android.gms.maps.model.LatLng;

public abstract class APoiCardHelper implements IPoiCardHelper {

    private final Context context;
    private final ViewGroup container;
    private final IPoiContainerBinder containerBinder;

    public APoiCardHelper(Context context, ViewGroup container,
                          IPoiContainerBinder containerBinder) {
        this.context = context;
        this.container = container;
        this.containerBinder = containerBinder;
    }

    /**
     * Called once per showCard, after the container has been cleared. The returned command decides
     * what the card shows for this model.
     */
    protected abstract IPoiCardCommand createCommand(APoiModelView modelView);

    public void showCard(APoiModelView modelView, LatLng latLng) {
        // Binding comes before clear, so resetContainer runs after bindCard on every call; a
        // binder that keeps state from bindCard has to account for that order.
        containerBinder.bindCard(modelView);
        clear();
        IPoiCardCommand showNewCardCommand = createCommand(modelView);
        showNewCardCommand.execute(new PoiCardCommandBundle(context, container, modelView, latLng, this, containerBinder));
    }

    public void showCardWithoutLocation(APoiModelView modelView) {
        // The bundle then carries a null LatLng, so commands must handle getLatLng returning null.
        showCard(modelView, null);
    }

    @Override
    public void clear() {
        // After these three steps the container is empty, hidden and its binder reset; commands
        // start from this state.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        containerBinder.resetContainer();
    }

    /**
     * Immutable holder built freshly for each showCard call, so a command sees only the values for
     * that call.
     */
    public static class PoiCardCommandBundle {

        private final Context context;
        private final ViewGroup container;
        private final APoiModelView modelView;
        private final LatLng latLng;
        /**
         * Typed as the narrow interface, so commands can only clear the card through it.
         */
        private final IPoiCardHelper helper;
        private final IPoiContainerBinder binder;

        public PoiCardCommandBundle(Context context, ViewGroup container,
                                    APoiModelView modelView,
                                    LatLng latLng,
                                    IPoiCardHelper helper,
                                    IPoiContainerBinder binder) {

            this.context = context;
            this.container = container;
            this.modelView = modelView;
            this.latLng = latLng;
            this.helper = helper;
            this.binder = binder;
        }

        public IPoiContainerBinder getContainerBinder() {
            return binder;
        }

        public ViewGroup getContainer() {
            return container;
        }

        public Context getContext() {
            return context;
        }

        public IPoiCardHelper getCardHelper() {
            return helper;
        }

        public APoiModelView getModelView() {
            return modelView;
        }

        public LatLng getLatLng() {
            return latLng;
        }
    }
}
