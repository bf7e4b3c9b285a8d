/*
 * Checks that a signed-in user's car gallery opens each media item in the matching viewer. It logs
 * in through the authentication repository and opens the chat bot for one car code through a deep
 * link. It then follows the chat's button to the bot management screen and waits until its view
 * model holds two media items. Finally it opens the gallery and clicks both rows. Robolectric only
 * records started activities, so each next screen is built by hand from the intent the previous
 * one recorded.
 */
package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementActivity;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementFragment;
import com.prirazo.yourdigitalcar.view.generic.ImageDetailActivity;
import com.prirazo.yourdigitalcar.view.generic.VideoActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The car's media gallery: Mario's Panda avatar, its media entry, each item opened in its viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaGalleryTest {

    @Test
    public void theCarAvatarsGalleryOpensEachItemInItsViewer() throws Exception {
        AtomicBoolean loggedIn = new AtomicBoolean();
        // The subscription only sets the flag, and the next line polls it, so the chat opens after
        // the login has answered.
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").subscribe(response -> loggedIn.set(true));
        ChatBotTest.waitFor(loggedIn::get);
        ChatBotFragment chat = ChatBotTest.openChat("ydcalfaromeo://internalRedirect/bot?carCode=PANDA&vars=%7B%7D");
        chat.getActivity().findViewById(R.id.btn_redirect_chat_bot_management).performClick();
        // getNextStartedActivity takes the intent that the click recorded. The controller is kept
        // so this screen can be torn down at the end.
        ActivityController<BotManagementActivity> controller = Robolectric.buildActivity(BotManagementActivity.class, shadowOf(chat.getActivity()).getNextStartedActivity()).setup();
        BotManagementActivity screen = controller.get();
        BotManagementFragment management = (BotManagementFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The gallery's later count of two rows depends on both items having loaded before the
        // media button is clicked.
        ChatBotTest.waitFor(() -> management.getViewModel().getMediaItems().size() == 2);

        screen.findViewById(R.id.bot_management_media_button_container).performClick();
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = gallery.findViewById(R.id.media_gallery_twowayview);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 must open the image viewer and row 1 the video viewer, so the order of the two
        // items matters.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        // closed, so that the configurations it still loads reach no screen of the next test
        controller.pause().stop().destroy();
    }
}
