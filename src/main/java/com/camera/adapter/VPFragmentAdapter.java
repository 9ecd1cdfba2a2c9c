/*
 * Feeds a ViewPager from a list of BaseLazyFragment pages, shown in list order.
 */
package com.camera.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.camera.lib.base.BaseLazyFragment;

import java.util.List;

public class VPFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseLazyFragment> mListFragments;
    public VPFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> mListFragments) {
        super(fm);
        this.mListFragments = mListFragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mListFragments != null ? mListFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // A null list or an index outside 0 to size-1 yields null rather than throwing.
        return  (mListFragments != null && i>-1 && i<mListFragments.size()) ? mListFragments.get(i) : null;
    }
}
