/*
 * Turns a map of titles to values into ViewPager pages: each entry becomes a
 * HotelOrderDetaiFragment built from its value, with its key as the tab title.
 */
package com.lanvibex.wanandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter

import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderDetaiFragment

class HotelOrderLeftPagerAdapter(val datas: Map<String, String>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments = mutableListOf<HotelOrderDetaiFragment>()
    private val list = mutableListOf<String>()
    /**
     * Both lists are filled in the map's iteration order, so fragments[i] always pairs with the
     * title list[i].
     */
    init {
        datas.forEach {
            fragments.add(HotelOrderDetaiFragment.getInstance(it.value,0))
            list.add(it.key)
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list[position]
    }
}
