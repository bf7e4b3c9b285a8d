/*
 * Carries a GenericUserDataBundle between the presenter and view of the final user-data step, and
 * the setter stores the reference as given.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class MoparUserDataFinalStepViewModel implements IMVPViewModel
{
	/**
	 * Stays null until setRequestBundle runs, and toString prints it as "null" then.
	 */
	private GenericUserDataBundle requestBundle;

	public GenericUserDataBundle getRequestBundle()
	{
		return requestBundle;
	}

	public void setRequestBundle(GenericUserDataBundle requestBundle)
	{
		this.requestBundle = requestBundle;
	}

	@Override
	public String toString()
	{
		return "MoparUserDataFinalStepViewModel{" +
				"requestBundle=" + requestBundle +
				'}';
	}
}
