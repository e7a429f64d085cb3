/*
 * Serves a fixed list of fragments to a view pager, one page per list entry in list order.
 */
package com.lanvibex.wanandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class HotelHomePagerAdapter(val list: List<Fragment>, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }


    /**
     * POSITION_NONE marks every page as gone, so the pager rebuilds its pages on each
     * notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
