/*
 * Holds one MoparProtectionModelView for a screen under the IMVPViewModel contract. The presenter
 * sets it and the view reads it back, with no copying or checks in between.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class MoparProtectionViewModel implements IMVPViewModel
{

    /**
     * Null until setMoparProtectionModelView is called, so readers must handle null before the
     * first set.
     */
    private MoparProtectionModelView moparProtectionModelView;

    public MoparProtectionModelView getMoparProtectionModelView()
    {
        return moparProtectionModelView;
    }

    public void setMoparProtectionModelView(MoparProtectionModelView moparProtectionModelView)
    {
        this.moparProtectionModelView = moparProtectionModelView;
    }

    @Override
    public String toString()
    {
        return "MoparProtectionViewModel{" +
                "moparProtectionModelView=" + moparProtectionModelView +
                '}';
    }
}
