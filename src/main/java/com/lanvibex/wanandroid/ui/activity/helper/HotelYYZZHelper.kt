/*
 * Wraps the business-licence image section of a HotelAddActivity. The constructor looks up its
 * views straight away, so it must be created after the activity has set its content view. The
 * activity can call check() before submitting, and can call setEdit() to switch a view between
 * modes.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import android.view.View
import android.widget.ImageView

import com.lanvibex.ldt.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddActivity
import com.lanvibex.wanandroid.widget.CustomToast

import org.devio.takephoto.model.TResult

class HotelYYZZHelper(hotelAddActivity: HotelAddActivity) {
    var act=hotelAddActivity
    lateinit     var img_yyzz: ImageView
    lateinit     var img_yyzz_detail: ImageView
    lateinit    var  upload_yyzz:View

    init {
        init()
    }

    fun init(){
        img_yyzz = act.findViewById(R.id.img_yyzz)
        upload_yyzz = act.findViewById(R.id.upload_yyzz)
        img_yyzz_detail = act.findViewById(com.lanvibex.wanandroid.R.id.image_yyzz_detail)
        initLisenter()
    }

    fun setEdit(isEdit: Boolean) {
        // In edit mode the to_five view is hidden, and otherwise it is shown.
        val tv=act.findViewById<View>(com.lanvibex.wanandroid.R.id.to_five)
        tv.visibility=if (isEdit)View.GONE else View.VISIBLE

    }

    private fun initLisenter() {
    }
    fun check():Boolean{
        // The upload counts as done only when the image carries a non-null tag. A hidden image
        // skips the check entirely, so check() returns true whenever img_yyzz is not VISIBLE.
        if(img_yyzz.visibility==View.VISIBLE){
            if(img_yyzz.tag==null){
                CustomToast(act!!, "请上传营业执照").show()
                return false
            }

        }

        return true
    }

    fun take(result: TResult?) {

    }
}
