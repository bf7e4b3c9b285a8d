/*
 * Models the tutorial page that holds a list of selectable cars, tagged with the TYPE key that its
 * constructor passes to the superclass.
 */
package com.prirazo.yourdigitalcar.view.modelview.tutorial;

import com.prirazo.yourdigitalcar.view.modelview.CarSelectionItemModelView;

import java.util.List;

/**
 * rappresenta il modello dati che definisce la sezione da utilizzare per la selezione delle auto preferite nel tutorial home
 */
public class FavouriteCarsTutorialPageModelView extends ATutorialPageModelView {

    /**
     * Fixed type key shared by every instance; the no-argument constructor always hands it to the
     * superclass.
     */
    public static final String TYPE = "fav_cars_tutorial_page";

    /**
     * Stays null until the setter runs; the setter stores the caller's own list reference rather
     * than a copy.
     */
    private List<CarSelectionItemModelView> carSelectionItemModelViewList;

    public FavouriteCarsTutorialPageModelView() {
        super(TYPE);
    }

    public List<CarSelectionItemModelView> getCarSelectionItemModelViewList() {
        return carSelectionItemModelViewList;
    }

    public void setCarSelectionItemModelViewList(List<CarSelectionItemModelView> carSelectionItemModelViewList) {
        this.carSelectionItemModelViewList = carSelectionItemModelViewList;
    }

    @Override
    public String toString() {
        return "FavouriteCarsTutorialPageModelView{" +
                "carSelectionItemModelViewList=" + carSelectionItemModelViewList +
                "} " + super.toString();
    }
}
