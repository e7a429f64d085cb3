/*
 * Pages through knowledge categories, one KnowledgeFragment per Knowledge id, with tab titles
 * taken from the HTML-decoded names. The fragments are built once from list in init, while
 * getCount reads list.size on each call, so both stay in step only while the list keeps its size.
 */
package com.lanvibex.wanandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.text.Html

import com.lanvibex.wanandroid.mvp.model.bean.Knowledge
import com.lanvibex.wanandroid.ui.fragment.KnowledgeFragment

class KnowledgePagerAdapter(val list: List<Knowledge>,
                            fm: FragmentManager)
    : FragmentStatePagerAdapter(fm) {

    private val fragments: MutableList<Fragment> = mutableListOf()

    init {
            fragments.clear()
            for (k in list) {
                fragments.add(KnowledgeFragment.getInstance(k.id))
            }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return Html.fromHtml(list[position].name)
    }

    /**
     * POSITION_NONE marks every page as changed on notifyDataSetChanged, so the ViewPager rebuilds
     * its pages.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
