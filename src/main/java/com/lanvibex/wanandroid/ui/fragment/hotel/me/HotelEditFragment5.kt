/*
 * Collects a business licence image for a hotel and submits the hotel record passed in from an
 * earlier form. getInstance packs that record and a hotel id into the arguments, and initView
 * reads them back. When an id is present, lazyLoad asks the presenter for the existing hotel, and
 * onSuccess shows its licence. The shared path field holds either a server URL or a local image
 * path. Submit sends a URL straight to hotelAdd; otherwise it uploads the image first, and
 * uploadImgSuccess finishes the hotelAdd call.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.RO.HotelAddModelRO
import com.lanvibex.wanandroid.mvp.contract.HotelEdit5AddContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import com.lanvibex.wanandroid.mvp.presenter.HotelEdit5AddPresenter
import com.lanvibex.wanandroid.ui.activity.helper.ImageUploadHelper
import com.lanvibex.wanandroid.utils.ImageLoader
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.fragment_hotel_edit5.*

import org.devio.takephoto.model.TResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelEditFragment5:BaseMvpFragment<HotelEdit5AddContract.View,HotelEdit5AddContract.Presenter>(),HotelEdit5AddContract.View{

    /**
     * Licence image location previewed in img_logo. It stays null until a loaded hotel has a
     * licence or a photo is picked, and submit refuses to proceed while it is null or empty.
     */
    private  var path:String?= null

    companion object {
        /**
         * The keys used here must match the ones initView reads; the record is stored as a
         * Serializable.
         */
        fun getInstance(hotelAddRO: HotelAddModelRO,hotelid: String):HotelEditFragment5{
            val fragment = HotelEditFragment5()
            val bundle = Bundle()
            bundle.putSerializable("hotel_add_ro",hotelAddRO)
            bundle.putString("hotelid",hotelid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun attachLayoutRes() = R.layout.fragment_hotel_edit5

    override fun lazyLoad() {

        // Only a non-empty hotelid triggers the fetch, and its result arrives in onSuccess.
        if (hotelid.length>0){
            mPresenter?.getHotelById(hotelid)
        }
    }

    var hotelid: String = ""
    var hotelAddRO = HotelAddModelRO()


    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        // Only a HotelDetail result is acted on; anything else is just logged. An empty licence
        // hides the preview and leaves path as it was.
        if (data is HotelDetail){
            if(data.hotel_license.isNullOrEmpty()){
                img_logo.visibility= View.GONE
            }else{
                // A server-side licence path lets submit send it again without uploading, as long
                // as it contains "http:" or "https:".
                this.path = data.hotel_license
                upload_logo!!.visibility = View.VISIBLE
                img_logo.visibility = View.VISIBLE
                ImageLoader.loadNone(getActivity()!!, path, img_logo)
            }
        }
    }

    override fun uploadImgSuccess(data: UploadQiNiuYunImgs) {
        // Second half of submitting a local image: the uploaded URL becomes the licence, then the
        // whole record is sent. Each null string field is sent as "" and level goes through
        // toString. A null or empty URL shows a toast and sends nothing.
        val licenceUrl = ImageUploadHelper.getQnImageUrl(data,false)
        if (licenceUrl.isNullOrEmpty()){
            this.showToast("上传logo失败,请检查网络")
            return
        }
        hotelAddRO.licence = licenceUrl
        mPresenter?.hotelAdd(hotelid, hotelAddRO.hotelname ?: "", hotelAddRO.level.toString(), hotelAddRO.tel
                ?: "", hotelAddRO.tax ?: "", hotelAddRO.seller ?: "", hotelAddRO.sellerphone ?: ""
                , hotelAddRO.country ?: "", hotelAddRO.province ?: "", hotelAddRO.city ?: "", hotelAddRO.mapx ?: "", hotelAddRO.mapy ?: ""
                , hotelAddRO.address ?: "", hotelAddRO.introduce ?: "", hotelAddRO.licence ?: "", hotelAddRO.opentime ?: ""
                , hotelAddRO.fixture ?: "", hotelAddRO.url ?: "", hotelAddRO.logo ?: "", hotelAddRO.service ?: "")
    }

    override fun uploadImgFail() {
        this.showToast("请检查网络")
    }

    override fun onSuccessAddHotel(data: String) {
        LogUtils.d(data.toString())
        // Other subscribers are told by this string event before the host activity is closed.
        EventBusUtil.post("添加酒店成功")
        activity!!.finish()
    }

    override fun onFailAddHotel() {
        this.showToast("请检查网络")
    }

    override fun createPresenter(): HotelEdit5AddContract.Presenter =HotelEdit5AddPresenter()


    override fun initView(view: View) {
        super.initView(view)

        this.hotelid = arguments?.getString("hotelid") ?: ""
        // A missing record argument throws here, so the fragment has to be built through
        // getInstance.
        this.hotelAddRO = (arguments?.getSerializable("hotel_add_ro") ?: throw TypeCastException("null cannot be cast to non-null type com.lanvibex.wanandroid.model.RO.HotelAddModelRO")) as HotelAddModelRO
        img_logo.visibility = View.GONE
        hotel_edit_btn.setOnClickListener {
            if (path.isNullOrEmpty()) {
                this.showToast("请上传营业执照")
                return@setOnClickListener
            }

            // An already uploaded licence URL is submitted directly; a local image is uploaded first
            val url = path ?: ""
            if (url.contains("http:") || url.contains("https:")) {
                hotelAddRO.licence = url
                mPresenter?.hotelAdd(hotelid, hotelAddRO.hotelname ?: "", hotelAddRO.level.toString(), hotelAddRO.tel
                        ?: "", hotelAddRO.tax ?: "", hotelAddRO.seller ?: "", hotelAddRO.sellerphone ?: ""
                        , hotelAddRO.country ?: "", hotelAddRO.province ?: "", hotelAddRO.city ?: "", hotelAddRO.mapx ?: "", hotelAddRO.mapy ?: ""
                        , hotelAddRO.address ?: "", hotelAddRO.introduce ?: "", hotelAddRO.licence ?: "", hotelAddRO.opentime ?: ""
                        , hotelAddRO.fixture ?: "", hotelAddRO.url ?: "", hotelAddRO.logo ?: "", hotelAddRO.service ?: "")
            } else {
                mPresenter?.uploadImgs(path ?: "")
            }
        }

        upload_logo.setOnClickListener {
            // The photo picker is requested through a string event, and the chosen image comes
            // back through getTakePhone.
            EventBusUtil.post("openTakePhone")
        }
    }

    /**
     * Runs on the main thread because it updates views. A null result or image sets path to null,
     * so submit will again ask for a licence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTakePhone(result: TResult?) {
        this.path = result?.image?.compressPath
        upload_logo!!.visibility = View.VISIBLE
        img_logo.visibility = View.VISIBLE
        ImageLoader.loadNone(getActivity()!!, path, img_logo)
    }
}
