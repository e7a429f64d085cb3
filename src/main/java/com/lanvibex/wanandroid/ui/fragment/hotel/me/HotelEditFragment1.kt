/*
 * Runs the first page of a hotel add/edit form: it loads an existing hotel when an id was passed,
 * builds the level spinner from the presenter's list and validates the typed fields into a shared
 * HotelAddModelRO. lazyLoad starts either getHotelById or querylevel, and a returned HotelDetail
 * triggers querylevel so the spinner exists before updateUI fills the fields. The button runs
 * checkNameArgs; new hotels pass through the server name check first, then checkArgs, then a logo
 * upload unless the logo is already a remote URL. On success the request object and a
 * SwitchFragmentEvent for index 1 are posted on the event bus, and the logo photo itself arrives
 * through the getTakePhone subscriber.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.RO.HotelAddModelRO
import com.lanvibex.wanandroid.mvp.contract.HotelEdit1AddContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import com.lanvibex.wanandroid.mvp.presenter.HotelEdit1AddPresenter
import com.lanvibex.wanandroid.ui.activity.helper.ImageUploadHelper
import com.lanvibex.wanandroid.ui.activity.helper.TimeHelper
import com.lanvibex.wanandroid.utils.Check
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.utils.TimeUtil
import com.hk.event.EventBusUtil

import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_hotel_edit1.*

import org.devio.takephoto.model.TResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelEditFragment1 : BaseMvpFragment<HotelEdit1AddContract.View, HotelEdit1AddContract.Presenter>(), HotelEdit1AddContract.View {

    /**
     * Found inside the two date rows in initView and dereferenced with !! later, so initView must
     * run before updateUI or checkArgs.
     */
    private var tv_date_openTime: TextView? = null
    private var tv_date_recentlyDecorate: TextView? = null
    /**
     * Either the compressed local photo path or the remote logo of the hotel being edited;
     * checkArgs requires it non-empty and checkNameArgs tests it for "http:" or "https:".
     */
    var path: String? = null
    /**
     * Set only when a HotelDetail arrives in onSuccess; onLevelSuccess reads it only when hotelid
     * is non-empty, which is exactly when getHotelById was requested.
     */
    private lateinit var hotelDetail: HotelDetail
    /**
     * Empty means adding a new hotel, non-empty means editing; filled from the "hotelid" argument
     * in initView.
     */
    private var hotelid = ""
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Page index sent in SwitchFragmentEvent to move to the second page.
     */
    private val FRAGMENT_2 = 1
    /**
     * Collects values from checkArgs, the spinner and the logo upload, and is posted as one event
     * once everything succeeds.
     */
    var hotelAddRO = HotelAddModelRO()
    /**
     * Dispatches by result type: an upload result goes to uploadImgSuccess, while a hotel detail
     * is stored and then triggers the level query, so the fields are filled only after levels
     * exist.
     */
    override fun onSuccess(data: Any) {
        if (data is UploadQiNiuYunImgs) {
            uploadImgSuccess(data)
        }
        if (data is HotelDetail) {
            hotelDetail = data
            mPresenter?.querylevel()
        }
    }

     /**
      * Only a result of 1 continues; any other value stops without a message. The upload result
      * returns through onSuccess.
      */
     override fun onCheckNameSuccess(data: Int) {
         if (data == 1 && checkArgs()){
             hotelAddRO.hotelname = hotel_name.text.toString()
             mPresenter?.uploadImgs(path ?: "")
         }
    }

    /**
     * The spinner is configured before updateUI so setSelection has an adapter; curlevel ends up
     * as the name of the last level whose id string equals hotel_level.
     */
    override fun onLevelSuccess(data: List<HotelLevel>) {
        LogUtils.d(data.get(0).name)
        configSpinner(data)
        if (hotelid.length > 0) {
            data.filter { it -> it.id.toString() == hotelDetail.hotel_level }.forEach { curlevel = it.name }
            updateUI(hotelDetail, data)
        }
    }

    /**
     * A null or empty URL keeps the user on this page; otherwise the same two posts as the
     * remote-logo branch of checkNameArgs hand the data to the next page.
     */
    fun uploadImgSuccess(data: UploadQiNiuYunImgs) {
        val logoUrl = ImageUploadHelper.getQnImageUrl(data, false)
        if (logoUrl.isNullOrEmpty()) {
            this.showToast("上传logo失败,请检查网络")
            return
        }
        hotelAddRO.logo = logoUrl
        //使用eventbus将参数传递出去
        EventBusUtil.post(hotelAddRO)
        EventBusUtil.post(SwitchFragmentEvent("添加酒店", FRAGMENT_2))
    }

    override fun uploadImgFail() {
        this.showToast("上传logo失败,请检查网络")
    }

    /**
     * Without a logo only the image is hidden and path stays as it was; with one, path takes the
     * remote URL so checkNameArgs later skips a re-upload.
     */
    private fun updateUI(hotelDetail: HotelDetail, data: List<HotelLevel>) {
        if (hotelDetail.hotel_logo.isNullOrEmpty()) {
            img_logo.visibility = View.GONE
        } else {
            path = hotelDetail.hotel_logo
            upload_logo.visibility = View.VISIBLE
            img_logo.visibility = View.VISIBLE
            ImageLoader.loadNone(activity!!, path, img_logo)
        }
        hotel_name.setText(hotelDetail.hotel_name)
        tv_date_openTime!!.text = hotelDetail.open_time
        tv_date_recentlyDecorate!!.text = hotelDetail.fixture_time
        hotel_phone.setText(hotelDetail.hotel_tel)
        hotel_fax.setText(hotelDetail.hotel_tax)
        hotel_sale.setText(hotelDetail.hotel_sellername)
        hotel_salePhone.setText(hotelDetail.hotel_sellerphone)
        hotel_officialWeb.setText(hotelDetail.hotel_url)
        // Matches by position in the list: with level ids 3, 5, 7 and hotel_level "5", index 1 is
        // selected.
        data.filter { it -> it.id.toString() == hotelDetail.hotel_level }.forEach {
            // spinner初始位置
            hotel_startLevel.setSelection(data.indexOf(it))
        }
    }

    private var curlevel: String? = null

    companion object {
        /**
         * Pass an empty id to add a hotel; the value is read back from arguments under "hotelid"
         * in initView.
         */
        fun getInstance(hotelid: String): HotelEditFragment1 {
            val fragment = HotelEditFragment1()
            val bundle = Bundle()
            bundle.putString("hotelid", hotelid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): HotelEdit1AddContract.Presenter = HotelEdit1AddPresenter()

    override fun initView(view: View) {
        super.initView(view)
        hotelid = arguments?.getString("hotelid") ?: ""
        tv_date_openTime = hotel_openTime_ll.findViewById<TextView>(com.lanvibex.ldt.R.id.tv_date)
        tv_date_recentlyDecorate = hotel_recentlyDecorate_ll.findViewById<TextView>(com.lanvibex.ldt.R.id.tv_date)
        // Both date rows open a picker limited to "1970-01-01" through "2040-12-31" and write the
        // choice into their tv_date view.
        hotel_openTime_ll.setOnClickListener { TimeHelper.selectDate(activity!!, tv_date_openTime!!,"1970-01-01","2040-12-31") }
        hotel_recentlyDecorate_ll.setOnClickListener { TimeHelper.selectDate(activity!!, tv_date_recentlyDecorate!!,"1970-01-01","2040-12-31") }
        // Only a string event is posted; the chosen photo comes back through getTakePhone.
        upload_logo.setOnClickListener {
            EventBusUtil.post("openTakePhone")
        }
        hotel_edit_btn.setOnClickListener {
            checkNameArgs()
        }
    }

    /**
     * Names are shown in list order, so spinner position pos maps to levels[pos], whose id becomes
     * hotelAddRO.level on selection.
     */
    private fun configSpinner(levels: List<HotelLevel>){
        val strings = ArrayList<String?>()
        for (level in levels) strings.add(level.name)
        val startAdapter = ArrayAdapter(activity, R.layout.item_spiner_context, strings)
        startAdapter.setDropDownViewResource(R.layout.item_spiner_list)
        hotel_startLevel.adapter = startAdapter
        hotel_startLevel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                hotelAddRO.level = levels[pos].id
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    private fun initDatePicker(tv: TextView) {
        val calendar = Calendar.getInstance()
        datePickerDialog = DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
            LogUtils.d("年: $year" + "月" + month + "日" + dayOfMonth + "}")
            // DatePickerDialog months are zero-based, hence the +1; month index 2 with day 5 gives
            // "-3-5" with no zero padding.
            tv.text = year.toString() + "" + "-" + (month + 1) + "-" + dayOfMonth
        }, calendar.get(Calendar.YEAR), calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        datePickerDialog!!.setOnCancelListener { datePickerDialog!!.cancel() }
    }


    /**
     * Runs on the main thread; a null result or missing image leaves path null, which checkArgs
     * then rejects as a missing logo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTakePhone(result: TResult?) {
        path = result?.image?.compressPath
        upload_logo.visibility = View.VISIBLE
        img_logo.visibility = View.VISIBLE
        ImageLoader.loadNone(activity!!, path, img_logo)
    }


    /**
     * Empty names get their own toast, lengths 1 to 5 or over 64 the range toast; editing skips
     * the server name check, adding defers checkArgs until onCheckNameSuccess.
     */
    private fun checkNameArgs() {
        if (hotel_name.text.toString().length == 0 ) {
            ToastUtils.showLong("名称不能为空!")
            return
        }
        if (hotel_name.text.toString().length in 6..64){
            if (hotelid.length>0){
                if (checkArgs()){
                    hotelAddRO.hotelname = hotel_name.text.toString()
                    val url:String = path?:""
                    // A path containing "http:" or "https:" is already a remote logo, so it is reused instead
                    // of uploaded.
                    if (url.contains("http:") || url.contains("https:")) {
                        hotelAddRO.logo = url
                        //使用eventbus将参数传递出去
                        EventBusUtil.post(hotelAddRO)
                        EventBusUtil.post(SwitchFragmentEvent("添加酒店", FRAGMENT_2))
                    } else {
                        // Uploads the local file; the result returns via onSuccess to
                        // uploadImgSuccess.
                        mPresenter?.uploadImgs(path ?: "")
                    }
                }
            }else{
                if (mPresenter!=null){
                    mPresenter?.checkhotelname(hotel_name.text.toString())
                }
            }
        }else{
            ToastUtils.showLong("酒店名称长度必须在6-64之间!")
        }
    }

    /**
     * Stops at the first failure with a toast, checking decoration date, phone, fax, seller,
     * seller mobile and logo in that order; values accepted before the failure are already stored
     * in hotelAddRO, and open time and website are copied unchecked.
     */
    private fun checkArgs(): Boolean {
        var level = hotelAddRO.level
        // An empty decoration date is allowed; a non-empty one is compared by TimeUtil.getDiffDate
        // with today's "yyyy-MM-dd" string.
        if (tv_date_recentlyDecorate!!.text.toString().length>0){
            if (!TimeUtil.getDiffDate(tv_date_recentlyDecorate!!.text.toString(), TimeUtil.getCurrentTime("yyyy-MM-dd"))) {
                showToast("装修日期不能大于今日")
                return false
            }
        }
        hotelAddRO.opentime = tv_date_openTime!!.text.toString()
        hotelAddRO.fixture = tv_date_recentlyDecorate!!.text.toString()
        // Any non-null result from Check.checkZj is treated as an invalid phone number.
        val zj = Check.checkZj(hotel_phone.text.toString())
        if (zj != null) {
            this.showToast("请输入正确电话!")
            return false
        }
        hotelAddRO.tel = hotel_phone.text.toString()
        if (hotel_fax.text.toString().length == 0) {
            ToastUtils.showLong("传真不能为空!")
            return false
        }
        hotelAddRO.tax = hotel_fax.text.toString()
        if (hotel_sale.text.toString().length == 0 ) {
            ToastUtils.showLong("酒店销售不能为空!")
            return false
        }
        hotelAddRO.seller = hotel_sale.text.toString()
        if (!Check.checkMobile(hotel_salePhone.text.toString())) {
            ToastUtils.showLong("请输入正确的销售手机号!")
            return false
        }
        hotelAddRO.sellerphone = hotel_salePhone.text.toString()
        hotelAddRO.url = hotel_officialWeb.text.toString()
        // Checked last, so a missing logo is reported only after all text fields pass.
        if (path.isNullOrEmpty()) {
            ToastUtils.showLong("logo不能为空!")
            return false
        }
        return true
    }

    override fun attachLayoutRes() = R.layout.fragment_hotel_edit1
    /**
     * Edit mode fetches the hotel first and levels follow from onSuccess; add mode queries levels
     * directly, so onLevelSuccess skips filling the fields.
     */
    override fun lazyLoad() {
        if (hotelid.length > 0) {
            mPresenter?.getHotelById(hotelid)
        } else {
            mPresenter?.querylevel()
        }
    }

}
