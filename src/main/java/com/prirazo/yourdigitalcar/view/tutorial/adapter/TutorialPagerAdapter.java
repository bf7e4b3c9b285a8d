/*
 * Builds one ViewPager page per tutorial model and picks the layout by the model's type. setPages
 * replaces the list and notifies the pager, after which instantiateItem builds the pages anew.
 * Each page's root view is both added to the container and returned as the page key, and
 * isViewFromObject and destroyItem rely on that.
 */
package com.prirazo.yourdigitalcar.view.tutorial.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.adapter.CarSelectionListAdapter;
import com.prirazo.yourdigitalcar.view.modelview.tutorial.ATutorialPageModelView;
import com.prirazo.yourdigitalcar.view.modelview.tutorial.FavouriteCarsTutorialPageModelView;
import com.prirazo.yourdigitalcar.view.modelview.tutorial.SimpleTutorialPageModelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial pages: a simple page shows icon, title and content; the favourite cars page lists the
 * cars to pick, and each toggle goes to the listener.
 */
public class TutorialPagerAdapter extends PagerAdapter {

    /**
     * The adapter's own list; setPages refills it rather than keeping the caller's list object.
     */
    private final List<ATutorialPageModelView> pages = new ArrayList<>();
    /**
     * Shared by the list adapter of every favourite cars page.
     */
    private final CarSelectionListAdapter.ICarSelectionListListener carSelectionListener;

    public TutorialPagerAdapter(CarSelectionListAdapter.ICarSelectionListListener carSelectionListener) {
        this.carSelectionListener = carSelectionListener;
    }

    public void setPages(List<ATutorialPageModelView> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public int getPageCount() {
        return pages.size();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ATutorialPageModelView page = pages.get(position);
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        final View view;

        // A favourite cars page gets a vertical RecyclerView. Its adapter is built from that
        // page's car item list each time the page is instantiated.
        if (page instanceof FavouriteCarsTutorialPageModelView) {
            view = inflater.inflate(R.layout.item_tutorial_page_fav_cars, container, false);
            RecyclerView carsView = view.findViewById(R.id.tutorialFavCarsRecyclerView);
            carsView.setLayoutManager(new LinearLayoutManager(container.getContext()));
            carsView.setAdapter(new CarSelectionListAdapter(
                    ((FavouriteCarsTutorialPageModelView) page).getCarSelectionItemModelViewList(), carSelectionListener));
        } else {
            // Any page that is not a favourite cars page must be a SimpleTutorialPageModelView, or
            // this cast throws ClassCastException.
            SimpleTutorialPageModelView simplePage = (SimpleTutorialPageModelView) page;
            view = inflater.inflate(R.layout.item_tutorial_page_simple, container, false);
            ((ImageView) view.findViewById(R.id.tutorialPageIconView)).setImageResource(simplePage.getIconResId());
            ((TextView) view.findViewById(R.id.tutorialPageTitleView)).setText(simplePage.getTitle());
            ((TextView) view.findViewById(R.id.tutorialPageContentView)).setText(simplePage.getContent());
        }

        // The view is inflated with attachToRoot false and added here, so destroyItem can remove
        // the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own root view, so an identity comparison is enough.
        return view == object;
    }

    /**
     * Pages are rebuilt on setPages, so every page is laid out again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
