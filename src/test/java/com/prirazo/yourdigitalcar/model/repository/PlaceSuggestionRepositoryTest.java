/*
 * Saves four place suggestions through PlaceSuggestionRepository, two of them with the same label,
 * then reads them all back through a callback and checks both order and content. Writes and the
 * read's callback complete on the main looper, so the looper is idled after the writes and again
 * after the read, before anything is checked.
 */
package com.prirazo.yourdigitalcar.model.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirazo.yourdigitalcar.model.local.PlaceSuggestionRealm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recent place suggestions, kept in Realm as CustomApplication configures it: saved, read back
 * oldest first, and a label saved again updates its row.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSuggestionRepositoryTest {

    @Test
    public void savedSuggestionsComeBackOldestFirstAndALabelSavedAgainIsUpdated() {
        PlaceSuggestionRepository repository = PlaceSuggestionRepository.getInstance();
        repository.insert(new PlaceSuggestionRealm("Milano", 30), null);
        repository.insert(new PlaceSuggestionRealm("Roma", 10), null);
        repository.insert(new PlaceSuggestionRealm("Torino", 20), null);
        // This is the same label again with a newer timestamp. The expected result keeps a single
        // row for this label, now at 40, rather than adding a second row.
        repository.insert(new PlaceSuggestionRealm("Roma", 40), null);
        // Idling runs the queued inserts before the read, so the read sees all four writes.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> found = new ArrayList<>();
        repository.getAll(results -> {
            for (PlaceSuggestionRealm suggestion : results) {
                found.add(suggestion.getLabelText() + "@" + suggestion.realmGet$timestamp());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The timestamps are 30, 10, 20 and 40, and the label's 10 is replaced by 40, leaving 20,
        // 30 and 40. Ascending timestamp order then gives the Torino, Milano and Roma rows in that
        // order.
        assertEquals("[Torino@20, Milano@30, Roma@40]", found.toString());
    }
}
