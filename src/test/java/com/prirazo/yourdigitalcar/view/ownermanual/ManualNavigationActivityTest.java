/*
 * Exercises the manual reader in two ways. Two tests write a small bookmap named G1_map.xml and
 * HTML topics into a temporary folder. They launch ManualNavigationActivity through its static
 * launch helper from a fragment in a throwaway host, then read the RecyclerView's row titles after
 * forcing a layout. Row clicks descend from chapters to topics to a leaf page, and onBackPressed
 * climbs back. The third test starts in the chat, confirms the manual download, completes the
 * DownloadManager request itself by copying the requested URL to its destination and broadcasting
 * completion, then checks the warning-light tiles and the page one opens.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.view.bot.BotManualLeafActivity;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.ChatBotTest;
import com.prirazo.yourdigitalcar.view.bot.dialog.ElumDownloadDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumChatBotMsgModelView;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat answers a warning-light question with the manual's card and its download; once downloaded, the
 * card shows the warning lights, and a light opens that page of the manual; a downloaded HTML/XML manual opens on
 * its chapter list, a chapter opens its topics, a topic its page, and back climbs back up.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualNavigationActivityTest {

    /**
     * Each test gets a fresh folder that JUnit deletes afterwards, so both folder tests can name
     * theirs "manual" without seeing each other's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8, replacing any file already at that path.
     */
    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Row views exist as children only after a measure and layout pass, so the titles come back in
     * on-screen order, one per laid-out row.
     */
    private static List<String> titles(RecyclerView recycler) {
        // A measure spec of 0 means UNSPECIFIED with size 0; the layout then gives the list a 1080
        // by 1920 box, room enough for every row of these short lists.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.navtitle_textview)).getText().toString());
        }
        return titles;
    }

    /** The manual in dir, launched as the owner's manual page launches it, once its chapter list is filled. */
    private static ManualNavigationActivity listed(File dir) throws Exception {
        // The launch helper takes a Fragment, so an empty fragment is added to a bare activity;
        // commitNow attaches it before launch is called.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment parent = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(parent, "parent").commitNow();
        // The tests name their map G1_map.xml, matching the "G1" passed here alongside the folder
        // path.
        ManualNavigationActivity.launch(parent, dir.getPath(), "M1", "Panda", "G1", 7, "panda");
        // Robolectric records the started Intent instead of opening the screen; it is taken here
        // and used to build the real activity.
        Intent intent = shadowOf(host).getNextStartedActivity();

        ManualNavigationActivity activity = Robolectric.buildActivity(ManualNavigationActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The chapter list fills asynchronously: up to 100 rounds of 20 ms, about 2 seconds, each
        // draining the main looper, ending as soon as an adapter is set. If none is set, the
        // activity is still returned and the title assertions fail.
        for (int i = 0; i < 100 && recycler.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void chaptersThenTopicsThenThePage() throws Exception {
        File dir = folder.newFolder("manual");
        // Two chapters with one topic each, so every level can be told apart by its titles.
        write(new File(dir, "G1_map.xml"), "<bookmap><chapter navtitle=\"Safety\"><topicref navtitle=\"Seat belts\" href=\"belts.html\"/></chapter>"
                + "<chapter navtitle=\"Driving\"><topicref navtitle=\"Starting\" href=\"start.html\"/></chapter></bookmap>");
        write(new File(dir, "belts.html"), "<topic><title>Seat belts</title><body><p>Fasten them.</p></body></topic>");
        write(new File(dir, "start.html"), "<topic><title>Starting</title><body><p>Press start.</p></body></topic>");

        ManualNavigationActivity activity = listed(dir);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Titles follow the chapters' order in the map.
        assertEquals(List.of("Safety", "Driving"), titles(recycler));

        // A chapter click replaces the rows in place with that chapter's topics.
        recycler.getChildAt(0).performClick();
        assertEquals(List.of("Seat belts"), titles(recycler));

        recycler.getChildAt(0).performClick();
        // The topic click opens its page through a fragment transaction, which runs only once the
        // main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ManualNavigationLeafFragment);

        // back leaves the page, then climbs one chapter level, and only at the top closes the manual
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up again after leaving the page instead of reusing the earlier
        // reference.
        recycler = activity.findViewById(R.id.recycler);
        assertEquals(List.of("Seat belts"), titles(recycler));
        activity.onBackPressed();
        // Climbing one chapter level needs no looper drain: the rows change at once.
        assertEquals(List.of("Safety", "Driving"), titles(recycler));
        activity.onBackPressed();
        // Only the third back, at the top level, finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChatsManualDownloadShowsTheWarningLightsWhoseTileOpensItsPage() throws Exception {
        ChatBotFragment chat = ChatBotTest.openChatFromHome();
        ChatBotTest.send(chat, "Write a message", "The oil pressure warning light is on");
        StartPathTest.tap(chat.requireView(), "Download the manual");
        // A one-element array lets the lambda keep the dialog it found, since a lambda can only
        // capture effectively final locals.
        DialogFragment[] confirm = new DialogFragment[1];
        StartPathTest.waitFor(() -> (confirm[0] = (DialogFragment) chat.getParentFragmentManager().findFragmentByTag(GenericTwoBtnDialogFragment.TAG)) != null);
        StartPathTest.tap(confirm[0].requireDialog().getWindow().getDecorView(), chat.getString(R.string.owner_manual_download_dialog_download_now));

        // the device's download service: fetches the request's address into its destination and says it is done
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Waits until exactly one request is queued and the download dialog is open before the
        // download is completed below.
        StartPathTest.waitFor(() -> shadowOf(downloads).getRequestCount() == 1
                && chat.getParentFragmentManager().findFragmentByTag(ElumDownloadDialogFragment.TAG) != null);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        // The request's URI is fetched with java.net.URL and written to the destination path the
        // app asked for.
        FileUtils.copyURLToFile(new URL(request.getUri().toString()), new File(request.getDestination().getPath()));
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The status is set before the broadcast, so whatever handles the completion reads a
        // successful download; the id 0L names the single request queued above.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The download dialog closing shows that the completion was handled.
        StartPathTest.waitFor(() -> chat.getParentFragmentManager().findFragmentByTag(ElumDownloadDialogFragment.TAG) == null);

        // the download's button goes to the chat as a message, whose answer is the manual's card with the warning lights' tiles
        List<String> titles = new ArrayList<>();
        // Each Elum message clears the list before adding its labels, so after the loop it holds
        // the tiles of the last such message only.
        StartPathTest.waitFor(() -> {
            for (ABotMessageModelView msg : chat.getViewModel().getChatMsgList()) {
                if (msg instanceof ElumChatBotMsgModelView) {
                    titles.clear();
                    ((ElumChatBotMsgModelView) msg).getElumItemList().forEach(item -> titles.add(item.getLabel()));
                }
            }
            // More than one tile is required, so the wait does not stop on a partial list.
            return titles.size() > 1;
        });
        // The exact labels and their order come from the downloaded manual's warning lights.
        assertEquals(List.of("Engine oil pressure", "Brake fluid level", "Seat belts not fastened"), titles);
        assertNull(chat.getParentFragmentManager().findFragmentByTag(GenericTwoBtnDialogFragment.TAG)); // not asked again
        View[] light = new View[1];
        // The first warning-light image found in the chat's laid-out view is the tile for the
        // first label, engine oil pressure.
        StartPathTest.waitFor(() -> (light[0] = StartPathTest.laidOut(chat.getView()).findViewById(R.id.elum_item_img)) != null);
        assertEquals(View.VISIBLE, light[0].getVisibility());
        light[0].performClick();
        // The tile's click starts BotManualLeafActivity; the recorded intent is built into a real
        // activity.
        BotManualLeafActivity page = Robolectric.buildActivity(BotManualLeafActivity.class, StartPathTest.nextStarted(chat.requireActivity())).setup().get();
        // The page arrives through loadDataWithBaseURL, so the wait ends once the WebView's shadow
        // has recorded such a call.
        StartPathTest.waitFor(() -> {
            WebView web = page.findViewById(R.id.webview);
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
        });
        // The loaded HTML carries the text of the oil-pressure topic, and the page's title text is
        // shown beside it.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Stop the engine and have the oil level checked."));
        assertTrue(StartPathTest.shown(page.getWindow().getDecorView(), "Engine oil pressure") != null);
    }

    @Test
    public void aTopicWithoutPageStillListsItsChapter() throws Exception {
        // The second topic has no href, so it names no page file.
        File dir = folder.newFolder("manual");
        write(new File(dir, "G1_map.xml"), "<bookmap><chapter navtitle=\"Safety\"><topicref navtitle=\"Seat belts\" href=\"belts.html\"/>"
                + "<topicref navtitle=\"Airbags\"/></chapter></bookmap>");
        write(new File(dir, "belts.html"), "<topic><title>Seat belts</title><body><p>Fasten them.</p></body></topic>");

        RecyclerView recycler = listed(dir).findViewById(R.id.recycler);
        assertEquals(List.of("Safety"), titles(recycler));
        recycler.getChildAt(0).performClick();
        // The topic without a page is still listed after the one with a page, in map order.
        assertEquals(List.of("Seat belts", "Airbags"), titles(recycler));
    }
}
