package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.generic.ImageDetailActivity;
import com.prirazo.yourdigitalcar.view.generic.VideoActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.MediaGalleryItemModelView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car's media gallery: the items handed over from bot management, each opened in its viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaGalleryTest {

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
