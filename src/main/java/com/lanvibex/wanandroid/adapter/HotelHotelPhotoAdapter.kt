/*
 * Binds a list of image URLs to photo cells. The last entry acts as an add slot that shows only
 * the upload icon. Every other entry shows its loaded image and a delete icon. Taps on the delete
 * icon go to the adapter's child-click listener.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.utils.ImageLoader

import java.util.ArrayList

class HotelHotelPhotoAdapter(
        private val context: Context?,
        datas: List<String>
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hotel_house_photo, datas) {
    /**
     * Holds the list passed to the constructor, so convert can find each item's position within
     * it.
     */
    private var datas: List<String> = ArrayList()

    init {
        this.datas = datas
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        //最后一条显示加号，其余显示图片和删除叉号
        if (helper == null) return
        if (item == null) return
        // The position comes from indexOf, which returns the first match. With ["a","b","c"], "c"
        // is at index 2, equals size-1, and becomes the add slot. If the last string also appears
        // earlier, neither occurrence is treated as the last one.
        if (datas.indexOf(item) == datas.size - 1) {
            (helper.getView<View>(com.lanvibex.ldt.R.id.iv_img) as ImageView).visibility = View.GONE
            (helper.getView<View>(R.id.iv_delete) as ImageView).visibility = View.GONE
            (helper.getView<View>(com.lanvibex.ldt.R.id.upload_logo) as ImageView).visibility = View.VISIBLE
        } else {
            (helper.getView<View>(com.lanvibex.ldt.R.id.iv_img) as ImageView).visibility = View.VISIBLE
            ImageLoader.load(mContext, item, helper.getView<View>(com.lanvibex.ldt.R.id.iv_img) as ImageView)
            (helper.getView<View>(R.id.iv_delete) as ImageView).visibility = View.VISIBLE
            (helper.getView<View>(com.lanvibex.ldt.R.id.upload_logo) as ImageView).visibility = View.GONE

        }

        // This is registered on every cell, including the add slot whose delete icon is hidden.
        helper.addOnClickListener(R.id.iv_delete)

    }
}
