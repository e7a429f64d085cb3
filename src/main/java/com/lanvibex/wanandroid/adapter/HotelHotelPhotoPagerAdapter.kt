/*
 * Builds a titled view pager of album pages from PictureFlag entries, one page per entry in order,
 * with each entry's type name as its tab title.
 */
package com.lanvibex.wanandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelHotelPhotoFragment

/**
 * 我的酒店：相册的adapter
 */
class HotelHotelPhotoPagerAdapter(val datas: List<PictureFlag>, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
    private val fragments: MutableList<HotelHotelPhotoFragment> = mutableListOf()
    private val list: MutableList<String> = mutableListOf()

    /**
     * Fragments and titles are appended in one pass, so index i in both lists belongs to the same
     * flag. The page count is taken from the title list.
     */
    init {
        datas.forEach {
            fragments.add(HotelHotelPhotoFragment.getInstance(it.tid))
            list.add(it.img_typename)
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list[position]
    }

}
