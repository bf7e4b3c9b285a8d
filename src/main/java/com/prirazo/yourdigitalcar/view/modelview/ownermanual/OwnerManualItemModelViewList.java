/*
 * Wraps a list of owner-manual items in one Serializable object so the whole list can travel as a
 * single value; the list is stored and returned as given.
 */
package com.prirazo.yourdigitalcar.view.modelview.ownermanual;

import java.io.Serializable;
import java.util.List;

public class OwnerManualItemModelViewList implements Serializable
{
    private List<OwnerManualItemModelView> list;

    public OwnerManualItemModelViewList(List<OwnerManualItemModelView> list)
    {
        this.list = list;
    }

    public List<OwnerManualItemModelView> getList()
    {
        return list;
    }
}
