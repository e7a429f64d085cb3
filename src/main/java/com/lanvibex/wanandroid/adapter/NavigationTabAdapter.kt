/*
 * Supplies a vertical tab layout with one text-only tab per NavigationBean, titled with its name
 * and coloured from the accent and Grey500 resources. It gives no icon or badge. The layout asks
 * getCount for the number of tabs and then getTitle for each position, both read from the list
 * passed in.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v4.content.ContextCompat

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.NavigationBean

import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView

class NavigationTabAdapter(context: Context?, list: List<NavigationBean>) : TabAdapter {
    /**
     * The constructor accepts a nullable Context, but this line throws immediately if it is null.
     */
    private var context: Context = context!!
    private var list: MutableList<NavigationBean> = ArrayList()

    init {
        // The cast keeps the caller's list itself and does not copy it, so later changes to that
        // list show up in getCount and getTitle.
        this.list = list as MutableList<NavigationBean>
    }

    override fun getIcon(position: Int): ITabView.TabIcon? {
        return null
    }

    override fun getBadge(position: Int): ITabView.TabBadge? {
        return null
    }

    override fun getBackground(position: Int): Int {
        return -1
    }

    override fun getTitle(position: Int): ITabView.TabTitle {
        return ITabView.TabTitle.Builder()
                .setContent(list.get(position).name)
                .setTextColor(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.Grey500))
                .build()
    }

    override fun getCount(): Int {
        return list.size
    }
}
