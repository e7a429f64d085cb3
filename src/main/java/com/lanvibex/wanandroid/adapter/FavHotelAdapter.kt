/*
 * Binds favourited hotels inside a SwipeLayout. The logo falls back to the app icon when
 * hotel_logo is empty; otherwise it is loaded from a fixed upload URL prefix plus hotel_logo. Each
 * row pulls out from the left edge to reveal a delete control. Both the delete control and the row
 * root are registered as child click targets.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.ldt.R as LdtR
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.PageHotel
import com.lanvibex.wanandroid.utils.ImageLoader
import com.daimajia.swipe.SwipeLayout

/**
 * description：收藏酒店adapter
 */

class FavHotelAdapter(private val context: Context?, datas: List<PageHotel>) :
        BaseQuickAdapter<PageHotel, BaseViewHolder>(R.layout.item_hotel_fav, datas) {

    override fun convert(helper: BaseViewHolder?, item: PageHotel?) {
        if (null == helper || null == item) return
        // Setting the fallback image explicitly keeps a recycled row from showing another hotel's
        // logo.
        if(TextUtils.isEmpty(item.hotel_logo)){
            helper.getView<ImageView>(LdtR.id.icon).setImageResource(R.mipmap.app_icon)
        }else{
            // hotel_logo is appended as a path to the upload prefix, for example "a.png" becomes
            // that prefix followed by "a.png".
            context.let { ImageLoader.load(it, "https://images.example/Upload/"+item.hotel_logo,helper.getView(LdtR.id.icon) as ImageView) }
        }
        helper.setText(R.id.title, item.hotel_name)
        val swipeLayout = helper.getView<View>(R.id.fav_hotel_item_root) as SwipeLayout
        // Swipe settings are applied on every bind, so recycled layouts always use pull-out from
        // the left.
        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
        swipeLayout.dragEdge = SwipeLayout.DragEdge.Left
        helper.addOnClickListener(R.id.del)
        helper.addOnClickListener(R.id.item_root)
    }

}
