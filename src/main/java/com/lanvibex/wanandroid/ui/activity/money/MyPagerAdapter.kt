/*
 * Supplies one MoneyRecordFragment per title. All of them are built up front in init with indices
 * 0 to size-1, so getItem returns the same instance for a position every time. Titles pass through
 * Html.fromHtml before being shown on the tabs.
 */
package com.lanvibex.wanandroid.ui.activity.money

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.text.Html

import com.lanvibex.wanandroid.ui.fragment.money.MoneyRecordFragment

class MyPagerAdapter(private val list: Array<String>, fm: FragmentManager?) :
    FragmentPagerAdapter(fm) {
    private val fragments = mutableListOf<Fragment>()

    init {
        fragments.clear();
        for (i in 0 until list.size) {
            fragments.add(MoneyRecordFragment.getInstance(i))
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return Html.fromHtml(list[position])
    }

    /**
     * POSITION_NONE makes ViewPager treat every item as changed whenever notifyDataSetChanged
     * runs.
     */
    override fun getItemPosition(`object`: Any): Int {
        return FragmentPagerAdapter.POSITION_NONE
    }
}
