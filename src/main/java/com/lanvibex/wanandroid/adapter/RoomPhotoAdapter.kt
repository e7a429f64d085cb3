/*
 * Shows one picture per list row. When the picture's url is empty, the row shows the app icon
 * instead, and otherwise the url is passed to ImageLoader to load into the row's image view.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.utils.ImageLoader

class RoomPhotoAdapter(private val context: Context?, datas: List<Picture>) : BaseQuickAdapter<Picture, BaseViewHolder>(R.layout.item_room_photo_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: Picture?) {
        if (item != null && helper != null) {
            // TextUtils.isEmpty treats a null url the same as an empty one.
            if (TextUtils.isEmpty(item.url)) {
                (helper.getView<View>(R.id.img) as ImageView).setImageResource(R.mipmap.app_icon)
            } else {
                ImageLoader.load(context, item.url, helper.getView(R.id.img))

            }
        }
    }
}
