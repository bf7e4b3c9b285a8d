/*
 * Gathers the data for the second user-data step, a MoparGenericBundle plus three lists (engines,
 * ages and kilometers). Each value is stored by plain assignment and read back unchanged.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparModelEnginesModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.RangeModelView;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class MoparUserDataStep2ViewModel implements IMVPViewModel
{
	private MoparGenericBundle bundle;
	private List<MoparModelEnginesModelView> modelEnginesList;
	/**
	 * ages and kilometers share the RangeModelView element type, yet each is null until its own
	 * setter runs and they are set independently of each other.
	 */
	private List<RangeModelView> ages, kilometers;

	public List<RangeModelView> getAges()
	{
		return ages;
	}

	public MoparGenericBundle getBundle()
	{
		return bundle;
	}

	public List<RangeModelView> getKilometers()
	{
		return kilometers;
	}

	public List<MoparModelEnginesModelView> getModelEnginesList()
	{
		return modelEnginesList;
	}

	public void setAges(List<RangeModelView> ages)
	{
		this.ages = ages;
	}

	public void setBundle(MoparGenericBundle bundle)
	{
		this.bundle = bundle;
	}

	public void setKilometers(List<RangeModelView> kilometers)
	{
		this.kilometers = kilometers;
	}

	public void setModelEnginesList(List<MoparModelEnginesModelView> modelEnginesList)
	{
		this.modelEnginesList = modelEnginesList;
	}

	/**
	 * Prints all four fields in declaration order, showing "null" for any still unset, which helps
	 * when logging the state of the step.
	 */
	@Override
	public String toString()
	{
		return "MoparUserDataStep2ViewModel{" +
				"bundle=" + bundle +
				", modelEnginesList=" + modelEnginesList +
				", ages=" + ages +
				", kilometers=" + kilometers +
				'}';
	}
}
