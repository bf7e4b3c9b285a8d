/*
 * Holds two independent values for one screen, a RoadsideAssistanceModelView and a list of
 * DealerPoiModelView points. Each is set and read on its own, and this class keeps no link between
 * them.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.roadsideassistance.RoadsideAssistanceModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class RoadsideAssistanceViewModel implements IMVPViewModel
{

    private RoadsideAssistanceModelView modelView;

    /**
     * Null until setPoiList runs; the list is stored by reference, so changes the caller makes to
     * it show here too.
     */
    private List<DealerPoiModelView> poiList;

    public RoadsideAssistanceModelView getModelView()
    {
        return modelView;
    }

    public List<DealerPoiModelView> getPoiList()
    {
        return poiList;
    }

    public void setModelView(RoadsideAssistanceModelView modelView)
    {
        this.modelView = modelView;
    }

    public void setPoiList(List<DealerPoiModelView> poiList)
    {
        this.poiList = poiList;
    }

    @Override
    public String toString()
    {
        return "RoadsideAssistanceViewModel{" +
                "modelView=" + modelView +
                ", poiList=" + poiList +
                '}';
    }
}
