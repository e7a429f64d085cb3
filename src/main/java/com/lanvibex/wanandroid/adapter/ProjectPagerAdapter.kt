/*
 * Supplies one ProjectListFragment per project category to a pager and uses each category name, as
 * HTML, for its tab title. The fragments are built once, in list order, when the adapter is
 * created.
 */
package com.lanvibex.wanandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.text.Html
import com.lanvibex.wanandroid.mvp.model.bean.ProjectTreeBean
import com.lanvibex.wanandroid.ui.fragment.ProjectListFragment

class ProjectPagerAdapter(private val list:List<ProjectTreeBean>, fm: FragmentManager?) :
    FragmentStatePagerAdapter(fm){
    private val fragments = mutableListOf<Fragment>()

    init {
        fragments.clear()
        list.forEach {
            // Each category id is passed to its fragment, so page position matches the category's
            // index in the list.
            fragments.add(ProjectListFragment.getInstance(it.id))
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
     * 如果所在Fragment被移除或者位置变换
     */
    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE marks every page as changed, so the pager removes and rebuilds its pages
        // after notifyDataSetChanged.
        return POSITION_NONE
    }
}
