/*
 * Holds one flag, isPhonePrivacyEnabled, which is false until setPhonePrivacyEnabled runs, and
 * toString prints it.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class SignupViewModel implements IMVPViewModel
{
	private boolean isPhonePrivacyEnabled;

	public SignupViewModel()
	{
	}

	public boolean isPhonePrivacyEnabled()
	{
		return isPhonePrivacyEnabled;
	}

	public void setPhonePrivacyEnabled(boolean phonePrivacyEnabled)
	{
		isPhonePrivacyEnabled = phonePrivacyEnabled;
	}

	@Override
	public String toString()
	{
		return "SignupViewModel{" +
				"isPhonePrivacyEnabled=" + isPhonePrivacyEnabled +
				'}';
	}
}
