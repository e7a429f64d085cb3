/*
 * Backs the basic-info step of the hotel add screen. It holds the logo, name, star rating, opening
 * date, renovation date, phone, fax, sales contact and website fields, and sends taps on the logo
 * and picker fields to the activity's dialog. Picked results come back through take, takeLevel,
 * takeStart and takeZhuangXiu, which write them into the views. checkOne then validates every
 * field before the step can proceed. Constructing the helper runs init at once, which wires the
 * listeners.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddActivity
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.widget.CustomToast
import org.devio.takephoto.model.TResult

class HotelInfoHelper(hotelAddActivity: HotelAddActivity) {
    /**
     * Owning activity, used as the context for toasts and image loading and as the target of every
     * dialog request.
     */
    var act: HotelAddActivity
    lateinit var upload_logo: View
    lateinit var img_logo: ImageView
    lateinit var info_name: EditText
    lateinit var info_xingji: TextView
    lateinit var info_start: TextView
    lateinit var info_zhuangxiu: TextView
    lateinit var info_tel: EditText
    lateinit var info_chuanzheng: EditText
    lateinit var info_xiaoshou: EditText
    lateinit var info_xiaoshou_tel: EditText
    lateinit var info_guangwnag: EditText


    init {
        act = hotelAddActivity
        init()
    }

    fun init() {
        initLisenter()
    }

    private fun initLisenter() {
        // All four listeners call the same showDialog, so this helper does not tell the logo tap
        // apart from the picker taps.
        upload_logo.setOnClickListener {
            act.showDialog()
        }
        info_xingji.setOnClickListener {
            act.showDialog()
        }
        info_start.setOnClickListener {
            act.showDialog()
        }
        info_zhuangxiu.setOnClickListener {
            act.showDialog()
        }
    }


    /**
     * Swaps the upload area for the image view and loads the picked original file into it. With a
     * null result or no image, path is null and is passed to the loader as is.
     */
    fun take(result: TResult?) {
        val path = result?.getImage()?.getOriginalPath()
        upload_logo.visibility = View.GONE
        img_logo.visibility = View.VISIBLE
        ImageLoader.loadNone(act, path, img_logo)
    }

    fun takeLevel(stringExtra: String?) {
        info_xingji.text = stringExtra
    }

    fun takeStart(stringExtra: String?) {
        info_start.text = stringExtra
    }

    fun takeZhuangXiu(stringExtra: String?) {
        info_zhuangxiu.text=stringExtra
    }

    /**
     * Checks the fields in screen order and stops at the first missing one, showing a single toast
     * that names it. For example, with the logo and name set but the star rating empty, it returns
     * false after the rating toast. It returns true only when all ten checks pass.
     */
    fun checkOne(): Boolean {
        // The logo counts as present only when img_logo carries a non-null tag, not when the image
        // view is merely visible.
        if (img_logo.getTag() == null) {
            CustomToast(act, "请上传酒店logo").show()
            return false
        }
        if (info_name.getText().length == 0) {
            CustomToast(act, "请输入酒店名称").show()
            return false
        }
        if (info_xingji.getText().length == 0) {
            CustomToast(act, "请输入酒店星级").show()
            return false
        }
        if (info_start.getText().length == 0) {
            CustomToast(act, "请输入酒店开业时间").show()
            return false
        }
        if (info_zhuangxiu.getText().length == 0) {
            CustomToast(act, "请输入酒店最近装修时间").show()
            return false
        }
        if (info_tel.getText().length == 0) {
            CustomToast(act, "请输入酒店电话").show()
            return false
        }
        if (info_chuanzheng.getText().length == 0) {
            CustomToast(act, "请输入酒店传真").show()
            return false
        }
        if (info_xiaoshou.getText().length == 0) {
            CustomToast(act, "请输入酒店销售").show()
            return false
        }
        if (info_xiaoshou_tel.getText().length == 0) {
            CustomToast(act, "请输入酒店销售电话").show()
            return false
        }
        if (info_guangwnag.getText().length == 0) {
            CustomToast(act, "请输入酒店官网").show()
            return false
        }
        return true
    }

}
