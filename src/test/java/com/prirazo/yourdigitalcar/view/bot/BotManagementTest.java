package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.repository.AuthenticationRepository;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementActivity;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementFragment;
import com.prirazo.yourdigitalcar.view.generic.ImageDetailActivity;
import com.prirazo.yourdigitalcar.view.generic.VideoActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.MediaGalleryItemModelView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car avatar's management screen, reached from the chat, and the media gallery it opens. */
@RunWith(RobolectricTestRunner.class)
public class BotManagementTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.startHere();
    }

    @Test
    public void theChatAvatarOpensTheOwnedCar() throws Exception {
        AuthenticationRepository.getInstance().login("mario.rossi@mail.example", "Secret123!").blockingLast();
        ChatBotFragment chat = ChatBotTest.openChat("ydcalfaromeo://internalRedirect/bot?carCode=PANDA");
        chat.getActivity().findViewById(R.id.btn_redirect_chat_bot_management).performClick();

        Intent intent = shadowOf(chat.getActivity()).getNextStartedActivity();
        BotManagementActivity screen = Robolectric.buildActivity(BotManagementActivity.class, intent).setup().get();
        BotManagementFragment management = (BotManagementFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        ChatBotTest.waitFor(() -> management.getViewModel().getOwnedCarModelView() != null);
        assertEquals("ZFA31200000123456", management.getViewModel().getOwnedCarModelView().getVin());
    }

    @Test
    public void theGalleryOpensEachItemInItsViewer() {
        MediaGalleryItemModelView image = new MediaGalleryItemModelView();
        image.setImageUrl("http://127.0.0.1/front.jpg");
        MediaGalleryItemModelView video = new MediaGalleryItemModelView();
        video.setVideoUrl("http://127.0.0.1/drive.mp4");
        ArrayList<MediaGalleryItemModelView> items = new ArrayList<>();
        items.add(image);
        items.add(video);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MediaActivity.start(caller, items);
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        RecyclerView list = gallery.findViewById(R.id.media_gallery_twowayview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
