package com.prirazo.yourdigitalcar.view.ownermanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.bot.BotManualLeafActivity;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.ChatBotTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 37: the chat answers a warning-light question with the manual's card, whose light opens that page of the
 * downloaded manual; a downloaded HTML/XML manual opens on its chapter list, a chapter opens its topics, a topic
 * its page, and back climbs back up.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualNavigationActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> titles(RecyclerView recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.navtitle_textview)).getText().toString());
        }
        return titles;
    }

    @Test
    public void chaptersThenTopicsThenThePage() throws Exception {
        File dir = folder.newFolder("manual");
        write(new File(dir, "G1_map.xml"), "<bookmap><chapter navtitle=\"Safety\"><topicref navtitle=\"Seat belts\" href=\"belts.html\"/></chapter>"
                + "<chapter navtitle=\"Driving\"><topicref navtitle=\"Starting\" href=\"start.html\"/></chapter></bookmap>");
        write(new File(dir, "belts.html"), "<topic><title>Seat belts</title><body><p>Fasten them.</p></body></topic>");
        write(new File(dir, "start.html"), "<topic><title>Starting</title><body><p>Press start.</p></body></topic>");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment parent = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(parent, "parent").commitNow();
        ManualNavigationActivity.launch(parent, dir.getPath(), "M1", "Panda", "G1", 7, "panda");
        Intent intent = shadowOf(host).getNextStartedActivity();

        ManualNavigationActivity activity = Robolectric.buildActivity(ManualNavigationActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        for (int i = 0; i < 100 && recycler.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("Safety", "Driving"), titles(recycler));

        recycler.getChildAt(0).performClick();
        assertEquals(List.of("Seat belts"), titles(recycler));

        recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ManualNavigationLeafFragment);

        // back leaves the page, then climbs one chapter level, and only at the top closes the manual
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        recycler = activity.findViewById(R.id.recycler);
        assertEquals(List.of("Seat belts"), titles(recycler));
        activity.onBackPressed();
        assertEquals(List.of("Safety", "Driving"), titles(recycler));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChatsManualCardOpensTheWarningLightsPage() throws Exception {
        // the manual's pages where the chat reads them: the chat's download leaves a zip that no code unpacks, and
        // Robolectric's DownloadManager fetches nothing (README, what is left out)
        File dir = new File(ManualFileDownloader.getInstance(RuntimeEnvironment.getApplication()).getDownloadDir(), "PANDA_312");
        dir.mkdirs();
        write(new File(dir, "oil.html"), "<topic><title>Engine oil pressure</title><body><p>Stop the engine.</p></body></topic>");
        ChatBotFragment chat = ChatBotTest.openChatFromHome();
        StartPathTest.waitFor(() -> ChatBotTest.shown(chat.getView(), "Write a message") != null);
        ChatBotTest.shown(chat.getView(), "Write a message").performClick();
        ((TextView) chat.requireView().findViewById(R.id.input_text)).setText("The oil pressure warning light is on");
        chat.requireView().findViewById(R.id.btn_insert).performClick();

        View[] light = new View[1];
        StartPathTest.waitFor(() -> ChatBotTest.shows(chat, "This is what the manual of your Panda says.")
                && (light[0] = StartPathTest.laidOut(chat.getView()).findViewById(R.id.elum_item_img)) != null);
        light[0].performClick();
        BotManualLeafActivity page = Robolectric.buildActivity(BotManualLeafActivity.class, StartPathTest.nextStarted(chat.requireActivity())).setup().get();
        StartPathTest.waitFor(() -> {
            WebView web = page.findViewById(R.id.webview);
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
        });
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Stop the engine."));
    }
}
