/*
 * Shows a full-screen popup at the bottom of a root view that lists items in a RecyclerView, and
 * reports the user's choice through a Call callback. Each show call inflates a fresh layout and
 * replaces the popup, list and adapter fields, so those lateinit fields can only be read after
 * show has run.
 */
package com.lanvibex.wanandroid.ui.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.PopListAdapter

class PopBottomListView<T>() where T : PopBottomListView.PopData{

    lateinit var recyclerView:RecyclerView
    lateinit var popAdapter:PopListAdapter<T>
    lateinit var popupWindow:PopupWindow

    fun show(context:Context, root:View,datas:List<T>,call:Call){
        val popView = LayoutInflater.from(context).inflate(R.layout.pop_bottom_view, null)
        // Width and height of -1 are MATCH_PARENT, so the popup covers the whole window.
        popupWindow = PopupWindow(popView,-1,-1)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isFocusable =true
        popupWindow.isOutsideTouchable = false
        recyclerView = popView.findViewById<RecyclerView>(com.lanvibex.ldt.R.id.recyclerView)
        popView.findViewById<View>(R.id.canle_pop).setOnClickListener {
            popupWindow.dismiss()
            call.dismiss()
        }
        val linearLayoutManager = LinearLayoutManager(context)
        popAdapter = PopListAdapter<T>(context,datas)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = popAdapter
        recyclerView.itemAnimator = DefaultItemAnimator();
        // A row tap closes the popup and reports the item only through onCall. Call.dismiss is
        // called only from the cancel view.
        popAdapter.setOnItemClickListener { adapter, _, position ->
            popupWindow.dismiss()
            val item = adapter.getItem(position)
            call.onCall(item as PopData)
        }
        popupWindow.showAtLocation(root, Gravity.BOTTOM,0,0)
    }

    /**
     * Receives either the chosen item or a cancel notice from show.
     */
    interface Call{
        fun onCall(data: PopData)
        fun dismiss()
    }

    interface PopData{
        val showText:String
    }
}
