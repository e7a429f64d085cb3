/*
 * Binds album pictures to grid cells. A picture with a null or empty URL becomes an upload cell
 * showing only the upload icon. Any other picture shows its image and a delete icon. Only the icon
 * visible in each cell is registered for child clicks, so the host can tell upload from delete by
 * view id.
 */
package com.lanvibex.wanandroid.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.utils.ImageLoader

/**
 * 酒店：相册图片展示的适配器 + 上传
 */
class HotelHousePhotoAdapter(
        private val context: Context,
        datas: List<Picture>
) : BaseQuickAdapter<Picture, BaseViewHolder>(R.layout.item_hotel_house_photo, datas) {

    override fun convert(helper: BaseViewHolder?, item: Picture?) {
        if (helper == null || item == null) return
        if (item.url.isNullOrEmpty()) {
            helper.setVisible(com.lanvibex.ldt.R.id.upload_logo, true)
            helper.setVisible(com.lanvibex.ldt.R.id.iv_img, false)
            helper.setVisible(R.id.iv_delete, false)
            helper.addOnClickListener(com.lanvibex.ldt.R.id.upload_logo)
        } else {
            helper.setVisible(com.lanvibex.ldt.R.id.upload_logo, false)
            helper.setVisible(com.lanvibex.ldt.R.id.iv_img, true)
            helper.setVisible(R.id.iv_delete, true)
            val iv_img = helper.getView<ImageView>(com.lanvibex.ldt.R.id.iv_img)
            // The constructor context is cast to Activity for loadMemory, so this adapter needs an
            // Activity context.
            ImageLoader.loadMemory(context as Activity?, item.url, iv_img)
            helper.addOnClickListener(R.id.iv_delete)
        }

    }

}
