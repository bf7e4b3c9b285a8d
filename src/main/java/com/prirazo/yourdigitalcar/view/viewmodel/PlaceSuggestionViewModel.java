/*
 * Stores a single int filter type and returns it unchanged; it is 0 until setFilterType is called.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class PlaceSuggestionViewModel implements IMVPViewModel
{
	private int filterType;

	public int getFilterType()
	{
		return filterType;
	}

	public void setFilterType(int filterType)
	{
		this.filterType = filterType;
	}
}
