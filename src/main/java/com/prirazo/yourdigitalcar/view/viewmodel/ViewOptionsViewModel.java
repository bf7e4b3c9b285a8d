/*
 * Holds two lists of CarVisibilityModelView, a working one and a backup, each set and read
 * separately.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class ViewOptionsViewModel implements IMVPViewModel
{
	/**
	 * The class never copies one list into the other. If both setters receive the same list, edits
	 * through one show in the other, so a caller wanting an independent backup must pass a
	 * separate copy.
	 */
	private List<CarVisibilityModelView> carVisibilityList, backupCarVisibilityList;

	public List<CarVisibilityModelView> getBackupCarVisibilityList()
	{
		return backupCarVisibilityList;
	}

	public List<CarVisibilityModelView> getCarVisibilityList()
	{
		return carVisibilityList;
	}

	public void setBackupCarVisibilityList(List<CarVisibilityModelView> backupCarVisibilityList)
	{
		this.backupCarVisibilityList = backupCarVisibilityList;
	}

	public void setCarVisibilityList(List<CarVisibilityModelView> carVisibilityList)
	{
		this.carVisibilityList = carVisibilityList;
	}

	@Override
	public String toString()
	{
		return "ViewOptionsViewModel{" +
				"carVisibilityList=" + carVisibilityList +
				", backupCarVisibilityList=" + backupCarVisibilityList +
				'}';
	}
}
