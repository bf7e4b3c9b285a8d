/*
 * Runs LoadConfigBotCommand in its two forms against a recording binder and checks what each form
 * passes on. The binder appends, in call order, the text given to bindText and the configuration
 * given to bindAvatar. The position of each entry in the list therefore tells which command
 * produced it.
 */
package com.prirazo.yourdigitalcar.presenter.bot.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommandBinder;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The chat's configuration command: an imported car with its configuration, or a configuration code. */
public class LoadConfigBotCommandTest {

    @Test
    public void aConfigurationCommandImportsTheCarOnlyWhenBothPartsAreThere() {
        List<Object> bound = new ArrayList<>();
        // Only bindText and bindAvatar record anything. A command that called another binder
        // method would record nothing and shift the positions checked below.
        IBotCommandBinder binder = new IBotCommandBinder() {
            public void bindText(String message) { bound.add(message); }
            public void bindMessage(ABotMessageModelView viewModel) { }
            public void bindAction(StandardActionInfo actionInfo) { }
            public void bindAvatar(CarAvatarModelView car, CarConfigurationModelView configuration) { bound.add(configuration); }
            public void finish() { }
        };
        CarConfigurationModelView configuration = new CarConfigurationModelView();
        new LoadConfigBotCommand(new CarAvatarModelView(), configuration).execute(binder);
        // With a null configuration, the second recorded entry must be null.
        new LoadConfigBotCommand(new CarAvatarModelView(), null).execute(binder);
        // A command built from a code alone must hand that code to bindText as plain text. Here it
        // becomes the third entry.
        new LoadConfigBotCommand("CFGPAN01").execute(binder);

        // assertSame rather than assertEquals: the binder must receive the very configuration
        // object the command was built with, not a copy.
        assertSame(configuration, bound.get(0));
        assertNull(bound.get(1));
        assertEquals("CFGPAN01", bound.get(2));
    }
}
