/*
 * Binds one HotelList to each item_hotel_account row: the logo goes through disposeLOGO and then
 * into hotel_header via ImageLoader, and the hotel name and pcount fill the text views. The
 * hotel_name id is taken from the com.lanvibex.ldt R class, and the other ids come from the app's
 * own R.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelList
import com.lanvibex.wanandroid.utils.ImageLoader

class HotelAccountAdapter(private val context: Context?, datas: List<HotelList>) : BaseQuickAdapter<HotelList, BaseViewHolder>(R.layout.item_hotel_account, datas) {


    override fun convert(helper: BaseViewHolder?, item: HotelList?) {
        if (item == null || helper == null) return
        val hotel_header = helper.getView<ImageView>(R.id.hotel_header)
        ImageLoader.load(context, disposeLOGO(item.logo), hotel_header);
        helper.setText(com.lanvibex.ldt.R.id.hotel_name, item.hotelname)
                .setText(R.id.hotel_message_num, item.pcount);
    }

    /**
     * 处理格式错误的logo地址：当地址中含有两处 "http:" 时，只保留最后一段
     *
     * @param logo 待处理的logo地址
     * @return 处理后的logo地址
     */
    private fun disposeLOGO(logo: String): String {
        var resultLogo = logo;
        val splitLogo = logo.split("http:");
        if (splitLogo.size == 3) {
            resultLogo = "http:" + splitLogo[2];
        }
        return resultLogo
    }
}
