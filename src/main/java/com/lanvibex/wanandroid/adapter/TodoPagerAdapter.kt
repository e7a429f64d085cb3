package com.lanvibex.wanandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.lanvibex.wanandroid.mvp.model.bean.TodoTypeBean
import com.lanvibex.wanandroid.ui.fragment.TodoFragment

class TodoPagerAdapter(val list: MutableList<TodoTypeBean>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments = mutableListOf<TodoFragment>()

    /**
     * The fragments are built only here, so getItem returns the fragment that was made for each
     * position at construction.
     */
    init {
        list.forEach {
            fragments.add(TodoFragment.getInstance(it.type))
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list[position].name
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE
    }
}
