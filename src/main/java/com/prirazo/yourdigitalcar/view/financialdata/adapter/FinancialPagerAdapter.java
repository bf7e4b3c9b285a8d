/*
 * Supplies one page fragment per financial tab through a FragmentPagerAdapter. The constructor
 * creates all fragments up front, each from its tab item and the shared tag, and getItem returns
 * the stored instance for a position instead of building a new one.
 */
package com.prirazo.yourdigitalcar.view.financialdata.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prirazo.yourdigitalcar.view.financialdata.FinancialDataPageFragment;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialTabItem;

import java.util.ArrayList;
import java.util.List;

public class FinancialPagerAdapter extends FragmentPagerAdapter {

    private String tag;
    private FragmentHolder fragmentHolder;
    private List<FinancialTabItem> tabItems;

    public FinancialPagerAdapter(FragmentManager fm, List<FinancialTabItem> tabItems, String tag) {
        super(fm);
        // Null becomes an empty list, which gives zero pages and an empty fragment array.
        this.tabItems = (tabItems == null ? new ArrayList<>() : tabItems);
        this.fragmentHolder = new FragmentHolder(this.tabItems, tag);
        this.tag = tag;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentHolder.getFragment(i);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    private static class FragmentHolder {
        /**
         * Indexed like tabItems but sized once at construction, so it reflects the list as it was
         * at that moment.
         */
        FinancialDataPageFragment[] fragments;

        public FragmentHolder(List<FinancialTabItem> tabItems, String tag) {
            fragments = new FinancialDataPageFragment[tabItems.size()];
            for (int index = 0; index < tabItems.size(); index++) {
                fragments[index] = FinancialDataPageFragment.newInstance(tabItems.get(index), tag);
            }
        }

        public Fragment getFragment(int index) {
            return fragments[index];
        }

    }
}
