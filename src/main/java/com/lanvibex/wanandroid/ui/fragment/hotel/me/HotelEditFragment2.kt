/*
 * Second step of a hotel editing flow: it collects the hotel introduction text into the
 * HotelAddModelRO handed over from the previous step. getInstance packs that model and a hotel id
 * into the arguments, and initView unpacks them. lazyLoad fetches existing details only when the
 * id is non-empty, and onSuccess fills the text box with them. The button copies the text into the
 * model through checkArgs, then posts a fragment switch and the model over the event bus.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.model.RO.HotelAddModelRO
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.fragment_hotel_edit2.*

class HotelEditFragment2 : BaseMvpFragment<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(), HotelEditInfoContract.View {
    companion object {
        /**
         * initView reads both values back by these keys, so the keys must match.
         */
        fun getInstance(hotelAddRO: HotelAddModelRO, hotelid: String): HotelEditFragment2 {
            val hotelEditFragment2 = HotelEditFragment2()
            val arg = Bundle()
            arg.putSerializable("hotel_add_ro", hotelAddRO)
            arg.putString("hotelid", hotelid)
            hotelEditFragment2.arguments = arg
            return hotelEditFragment2
        }
    }
    override fun onSuccess(data: Any) {
        when (data) {
            is HotelDetail -> {
                // Kept in a field as well as shown, and a HotelDetail is the only result this
                // screen reacts to.
                introduce = data.hotel_introduce
                hotel_edit.setText(introduce)
            }
        }
    }
    // Index sent in the switch event for the next step.
    private val FRAGMENT_3 = 2
    var hotelAddRO = HotelAddModelRO()
    private lateinit var introduce: String
    var hotelid = ""
    override fun createPresenter(): HotelEditInfoContract.Presenter {
        return HotelEditInfoPresent()
    }

    override fun initView(view: View) {
        super.initView(view)
        hotelid = arguments?.getString("hotelid") ?: ""
        //第一页传递学参数过来
        hotelAddRO = arguments?.getSerializable("hotel_add_ro") as HotelAddModelRO
        hotel_edit_btn.setOnClickListener {
            if (checkArgs()) {
                //1.跳转到第三个fragment
                EventBusUtil.post(SwitchFragmentEvent("添加酒店", FRAGMENT_3))
                //2.传递参数
                EventBusUtil.post(hotelAddRO)
            }
        }
    }

    //检查各个参数
    private fun checkArgs(): Boolean {
        // Only an empty string is rejected, so text made of spaces passes.
        if (hotel_edit.text.toString().isEmpty()) {
            ToastUtils.showLong("酒店介绍不能为空!")
            return false
        }
        // The model is changed in place, so the object posted after this carries the text.
        hotelAddRO.introduce = hotel_edit.text.toString()
        return true
    }

    //加载布局
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_edit2
    }

    override fun lazyLoad() {
        // With a hotel id, the screen loads that hotel's saved introduction, while an empty id
        // leaves the box blank.
        if (hotelid.isNotEmpty()) {
            mPresenter?.getinfobyid(currentHotelId)
        }
    }
}
