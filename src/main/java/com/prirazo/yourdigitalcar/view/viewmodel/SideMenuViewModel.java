/*
 * Keeps side-menu entries across refreshes. updateMenuItemGroupElementList pulls a leading header
 * off the new list, copies each entry's selection flag from the entry with the same id in the
 * previous list, then refills the held list. The held list object is never reassigned, so a
 * reference taken from getMenuItemGroupElementList stays current.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuHeaderElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SideMenuViewModel implements IMVPViewModel
{
    private List<SideMenuItemGroupElement> menuItemGroupElementList = new ArrayList<>();

    private SideMenuHeaderElement headerElement;

    public SideMenuHeaderElement getHeaderElement()
    {
        return headerElement;
    }

    public List<SideMenuItemGroupElement> getMenuItemGroupElementList()
    {
        return menuItemGroupElementList;
    }

    @Override
    public String toString()
    {
        return "SideMenuViewModel{" +
                "menuItemGroupElementList=" + menuItemGroupElementList +
                '}';
    }


    public void updateMenuItemGroupElementList(List<SideMenuItemGroupElement> menuItemGroupElementList)
    {
        if (menuItemGroupElementList != null)
        {
            // The header is removed from the caller's own list, so that list shrinks by one. A
            // header not at index 0 stays an ordinary entry, and a list without one keeps the
            // earlier headerElement.
            if (!menuItemGroupElementList.isEmpty() && menuItemGroupElementList.get(0) instanceof SideMenuHeaderElement)
                this.headerElement = (SideMenuHeaderElement) menuItemGroupElementList.remove(0);

            // keep the selection state of items that were already shown
            if (!this.menuItemGroupElementList.isEmpty())
            {
                for (SideMenuItemGroupElement sideMenuItemGroupElement : menuItemGroupElementList)
                {
                    // An id missing from the old list gets false; old [a selected] with new [a, b]
                    // yields a true and b false.
                    sideMenuItemGroupElement.setSelected(checkSelection(sideMenuItemGroupElement.getId(), this.menuItemGroupElementList));
                }
            }

            // Clearing must come after the selection copy, since checkSelection reads the old
            // entries.
            this.menuItemGroupElementList.clear();
            this.menuItemGroupElementList.addAll(menuItemGroupElementList);
        } else
        {
            // A null input empties the menu but leaves headerElement as it was.
            this.menuItemGroupElementList.clear();
        }
    }


    /**
     * Returns the flag of the first item whose id matches under StringUtils.equals, or false if none
     * does.
     */
    private static boolean checkSelection(String id, List<SideMenuItemGroupElement> menuItemGroupElementList)
    {
        for (SideMenuItemGroupElement sideMenuItemGroupElement : menuItemGroupElementList)
        {
            if (StringUtils.equals(id, sideMenuItemGroupElement.getId()))
            {
                return sideMenuItemGroupElement.isSelected();
            }
        }

        return false;
    }
}
