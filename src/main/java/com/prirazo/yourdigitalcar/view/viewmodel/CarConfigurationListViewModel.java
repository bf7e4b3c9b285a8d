/*
 * Holds a list of car configuration view items for an MVP screen, read and replaced through a
 * getter and setter.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class CarConfigurationListViewModel implements IMVPViewModel  {

    private List<CarConfigurationModelView> mConfigurationList;


    public List<CarConfigurationModelView> getConfigurationList() {
        return mConfigurationList;
    }

    public void setConfigurationList(List<CarConfigurationModelView> configurationList) {
        // Stores the reference itself; before this is called the getter returns null.
        mConfigurationList = configurationList;
    }

}
