/*
 * Shows a list of strings as a drop-down popup anchored to a view and passes the tapped row back
 * to the caller. Both functions follow the same path. Each inflates a layout, backs its
 * recyclerView with a PopWindowAdapter over data, and shows the popup under the anchor. It then
 * attaches a click listener that calls the caller's callback and dismisses the popup. The two
 * functions differ only in the layout they inflate and in the vertical offset they pass.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.PopWindowAdapter
import com.lanvibex.wanandroid.widget.CustomPopWindow

object PopWindowUtils {
    fun initPopwindow(context: Context, data: List<String>, view: View, onItemClickLister: OnItemClickLister) {
        val popView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
        val adapter=PopWindowAdapter(context,data)
        val rlv=popView.findViewById<RecyclerView>(com.lanvibex.ldt.R.id.recyclerView)
        rlv.layoutManager=LinearLayoutManager(context)
        rlv.adapter=adapter
        // The popup is already showing when the listener is attached. The returned window is kept
        // in pop so the click handler can dismiss it; here it is shown with x offset 0 and y
        // offset 20.
        val pop=CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .create()
                .showAsDropDown(view,0,20)
        adapter.bindToRecyclerView(rlv)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The caller's callback runs before dismissal, so it sees the clicked row while
                // the popup is still open.
                onItemClickLister.onItemClickLister(adapter,view,position)
                pop.dissmiss()

            }

        })

    }
    fun initChatPopwindow(context: Context, data: List<String>, view: View, onItemClickLister: OnItemClickLister) {
        val popView = LayoutInflater.from(context).inflate(R.layout.pop_menu_chat, null)
        val adapter=PopWindowAdapter(context,data)
        val rlv=popView.findViewById<RecyclerView>(com.lanvibex.ldt.R.id.recyclerView)
        rlv.layoutManager=LinearLayoutManager(context)
        rlv.adapter=adapter
        // Same flow as initPopwindow, but it uses the chat menu layout and a smaller y offset of
        // 5.
        val pop=CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .create()
                .showAsDropDown(view,0,5)
        adapter.bindToRecyclerView(rlv)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                onItemClickLister.onItemClickLister(adapter,view,position)
                pop.dissmiss()

            }

        })

    }
    /**
     * Receives the adapter, the clicked row view and its zero-based position, which indexes into
     * the data list that was passed in.
     */
    interface OnItemClickLister{
        fun onItemClickLister(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int)
    }

}
