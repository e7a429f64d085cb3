/*
 * Plain BaseAdapter over a nullable list of City that renders each entry's area_name in an
 * item_area row. getCount reports 0 for a null list, so getView and getItem are only reached when
 * the list exists.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.City

/**
 * description：地址Adapter
 */
class CityAdapter(pContext: Context, pList: MutableList<City>?) : BaseAdapter() {
    private var mContext: Context = pContext
    private var mList: MutableList<City>? = pList

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var inflater = LayoutInflater.from(mContext)
        // A fresh row is inflated with no parent on every call and convertView is ignored, so no
        // views are reused.
        var view: View? = inflater.inflate(R.layout.item_area, null)
        val textView = view!!.findViewById<View>(R.id.text) as TextView
        textView.text = mList!![position].area_name
        return view!!
    }

    override fun getItem(position: Int): City? {
        return mList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // Null list counts as empty.
        return if (mList == null) 0 else mList!!.size
    }

}
