/*
 * Holds the list of main content cards shown on the news page. The presenter sets it and the view
 * reads the same list reference back.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.main.MainContentCardModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class NewsPageViewModel implements IMVPViewModel
{
    /**
     * Null until setNewsList runs; an empty list is stored as is.
     */
    private List<MainContentCardModelView> newsList;


    public List<MainContentCardModelView> getNewsList()
    {
        return newsList;
    }

    public void setNewsList(List<MainContentCardModelView> newsList)
    {
        this.newsList = newsList;
    }

    @Override
    public String toString()
    {
        return "NewsPageViewModel{" +
                "newsList=" + newsList +
                '}';
    }
}
