/*
 * Feeds the given fragments to a ViewPager in list order, with the page count equal to the list
 * size.
 */
package com.lanvibex.wanandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter

class HotelOrderRightPagerAdapter(val list: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Reporting every page as gone makes a notifyDataSetChanged call ask for all pages again
     * instead of keeping the current ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
