/*
 * Routes a standard action to a command chosen by its response type string. Three commands are
 * registered once in a static map that all helpers share. The constructor links the helper into
 * its bundle, so each command receives the presenter, the fragment and the helper through one
 * object. dispatch looks up and runs the command, and only logs when the type has no entry.
 */
package com.prirazo.yourdigitalcar.view.configurations.helper;

import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.presenter.interfaces.IConfigurationsPresenter;
import com.prirazo.yourdigitalcar.view.configurations.action.command.RestoreConfigurationAction;
import com.prirazo.yourdigitalcar.view.configurations.action.command.SeeMoreAction;
import com.prirazo.yourdigitalcar.view.configurations.action.command.TalkWithAction;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationsActionHelper
{

	/**
	 * A is the action info type a command accepts; dispatch calls commands through the raw type,
	 * so the argument is not checked against it.
	 */
	public interface IConfigurationsActionCommand<A extends AActionInfo>
	{
		void execute(ConfigurationsActionBundle bundle, A actionInfo);
	}

	public static class ConfigurationsActionBundle
	{
		public final IConfigurationsPresenter presenter;
		public final Fragment           fragment;
		/**
		 * Not final because the helper constructor fills it in after the bundle exists.
		 */
		public       ConfigurationsActionHelper helper;

		public ConfigurationsActionBundle(IConfigurationsPresenter presenter, Fragment fragment)
		{
			this.presenter = presenter;
			this.fragment = fragment;
		}
	}

	private ConfigurationsActionBundle bundle;

	/**
	 * Keys are matched exactly, so a response type differing only in case finds no command.
	 */
	private static final Map<String, IConfigurationsActionCommand> commands = new HashMap<>();

	static
	{
		commands.put("talkWith", new TalkWithAction());
		commands.put("restoreConfiguration", new RestoreConfigurationAction());
		commands.put("showDetailsConfiguration", new SeeMoreAction());
	}

	public ConfigurationsActionHelper(ConfigurationsActionBundle bundle)
	{
		// Reusing a bundle for a second helper makes it point to the newest helper.
		bundle.helper = this;
		this.bundle = bundle;
	}

	public void dispatch(StandardActionInfo actionInfo)
	{
		// A null response type is also a miss, as HashMap.get(null) returns null when no null key
		// was stored.
		IConfigurationsActionCommand actionCommand = commands.get(actionInfo.getResponseType());
		if (actionCommand != null)
		{
			actionCommand.execute(bundle, actionInfo);
		}
		else
		{
			Logger.d("action not available for actionInfo: " + actionInfo);
		}
	}
}
