/*
 * Loads the current hotel's details through the presenter and, once they arrive, lets the user
 * share the hotel's web page to WeChat. start requests the hotel by getCurrentHotelId, and
 * onSuccess stores the HotelDetail and fills the header. Only after that does the share button
 * open a Pop whose buttons run onShareClick. The button that was tapped decides whether the
 * message goes to the timeline or to a chat session.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.mvp.contract.HotelAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.presenter.HotelAccountPresenter
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.widget.Pop
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_hotel_share.*

/**
 * 酒店分享：显示当前酒店，把酒店网址分享给微信好友或朋友圈
 */
class HotelShareActivity : BaseMvpSwipeBackActivity<HotelAccountContract.View, HotelAccountContract.Presenter>(), HotelAccountContract.View {

    // Null until onSuccess. The share button does nothing while it is null, which is what lets
    // onShareClick assume it is set.
    private var detail: HotelDetail? = null
    // Kept so that onShareClick can dismiss the popup after sending.
    private var pop: Pop? = null

    override fun createPresenter(): HotelAccountContract.Presenter = HotelAccountPresenter()

    override fun attachLayoutRes() = R.layout.activity_hotel_share

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        tv_title.visibility = View.VISIBLE
        // Falls back to the hotel_home_right_12 string when no name extra is passed.
        tv_title.text = intent.getStringExtra("name") ?: getString(R.string.hotel_home_right_12)
        tv_share.setOnClickListener { view ->
            if (detail != null) pop = Pop(this, view, onShareClick).apply {
                getPopupWindow()
                showPop()
            }
        }
    }

    override fun start() {
        mPresenter?.getHotelById(getCurrentHotelId())
    }

    // Although declared after initView, this is initialized at construction, so it exists before
    // the share button can be tapped.
    private val onShareClick = View.OnClickListener { view ->
        val data = detail!!
        val message = WXMediaMessage(WXWebpageObject(data.hotel_url)).apply {
            title = data.hotel_name
            description = data.hotel_address
        }
        val req = SendMessageToWX.Req().apply {
            // The current time in milliseconds serves as the request's transaction tag.
            transaction = System.currentTimeMillis().toString()
            this.message = message
            // btn_cicle sends to the timeline; any other button id sends to a chat session.
            scene = if (view.id == R.id.btn_cicle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").sendReq(req)
        pop?.getPopupWindow()?.dismiss()
    }

    override fun onSuccess(data: Any) {
        // Results of other types are ignored, so detail stays null and sharing stays unavailable.
        if (data is HotelDetail) {
            detail = data
            ImageLoader.load(this, data.hotel_logo, user_header)
            hotel_name.text = data.hotel_name
            hotel_address.text = data.hotel_address
        }
    }

    override fun onError() {
    }
}
