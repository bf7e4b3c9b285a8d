/*
 * Stores a Bookmap and a list of ChapterItem entries, passed in through its two setters, each of
 * which keeps the reference it is given.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.model.local.ownermanual.Bookmap;
import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.List;

public class ManualNavigationViewModel implements IMVPViewModel {

    private Bookmap bookmap;
    private List<ChapterItem> chapters;

    public void setBookmap(Bookmap bookmap) {
        this.bookmap = bookmap;
    }

    public void setChapters(List<ChapterItem> chapters) {
        this.chapters = chapters;
    }
}
