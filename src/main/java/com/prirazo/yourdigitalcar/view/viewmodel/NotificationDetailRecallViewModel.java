/*
 * Holds a single NotificationDetailRecallModelView for a recall notification detail. The setter
 * replaces it and the getter returns that same reference.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailRecallModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class NotificationDetailRecallViewModel implements IMVPViewModel
{
	/**
	 * Null until setRecallModelView is called, so the view should check before reading it.
	 */
	private NotificationDetailRecallModelView recallModelView;

	public NotificationDetailRecallModelView getRecallModelView()
	{
		return recallModelView;
	}

	public void setRecallModelView(NotificationDetailRecallModelView recallModelView)
	{
		this.recallModelView = recallModelView;
	}

	@Override
	public String toString()
	{
		return "NotificationDetailRecallViewModel{" +
				"recallModelView=" + recallModelView +
				'}';
	}
}
