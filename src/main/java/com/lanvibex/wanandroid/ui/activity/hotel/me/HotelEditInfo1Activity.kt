/*
 * Shows a hotel's basic information and lets the user save each field separately. Data loads in a
 * chain: start() fetches the hotel by currentHotelId. The HotelDetail arriving in onSuccess is
 * stored and triggers a level query. The level list then resolves the level name and fills the
 * form. A picked logo is previewed and uploaded at once, and the upload result supplies the path
 * that the logo save button sends. Every save goes through mPresenter.updatefield with a field
 * key, the new value and the stored old value, so hotelDetail must be loaded first.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import com.lanvibex.wanandroid.ui.TakePhotoActivity
import com.lanvibex.wanandroid.ui.activity.helper.ImageUploadHelper
import com.lanvibex.wanandroid.ui.activity.helper.TimeHelper
import com.lanvibex.wanandroid.utils.Check
import com.lanvibex.wanandroid.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_hotel_edit_info1.*
import kotlinx.android.synthetic.main.toolbar.*
import org.devio.takephoto.model.TResult

/**

基本信息
 */
class HotelEditInfo1Activity : TakePhotoActivity<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(), HotelEditInfoContract.View{

    /**
     * Assigned only in onSuccess; the click handler checks isInitialized before any save branch
     * reads it.
     */
    private lateinit var hotelDetail: HotelDetail

    override fun createPresenter(): HotelEditInfoContract.Presenter = HotelEditInfoPresent()

    override fun attachLayoutRes(): Int =R.layout.activity_hotel_edit_info1

    /**
     * Date pickers and save buttons share one listener, which tells them apart by view id.
     */
    override fun initData() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.text = "基本信息"
        tv_title.visibility = View.VISIBLE
        upload_logo.setOnClickListener {
            //选择头像
            showDialogMultiple(1)
        }
        tv_open_time.setOnClickListener(onClickListener)
        tv_fixture_time.setOnClickListener(onClickListener)
        save_logo.setOnClickListener(onClickListener)
        save_openTime.setOnClickListener(onClickListener)
        save_fixture_time.setOnClickListener(onClickListener)
        save_phone.setOnClickListener (onClickListener)
        save_fax.setOnClickListener (onClickListener)
        save_sale.setOnClickListener (onClickListener)
        save_salePhone.setOnClickListener(onClickListener)
        save_officialWeb.setOnClickListener(onClickListener)

    }

    override fun onStart() {
        super.onStart()
        swipeBackLayout.setEnableGesture(false)
    }

    /**
     * Starts the load chain; the form stays empty until both the hotel and the level list have
     * arrived.
     */
    override fun start() {
        mPresenter?.getinfobyid(currentHotelId)
    }
    /**
     * URL of the most recently uploaded logo, null until an upload result reaches onSuccess.
     */
    private var path: String? = null
    /**
     * Previews the local file immediately. The remote URL arrives later through onSuccess, so
     * pressing save before then reports no change.
     */
    override fun takeSuccess(result: TResult?) {
        result?.image?.originalPath?.let {
            img_logo.visibility = View.VISIBLE
            ImageLoader.loadNone(this, it, img_logo)
            mPresenter?.uploadImgs(it)
        }
    }
    /**
     * Stays null when no level id matches hotel_level, leaving the level text blank.
     */
    private var level: String? = null

    /**
     * Dispatches on the runtime type of the result. The list branch reads hotelDetail, which holds
     * because querylevel is only requested after a HotelDetail arrives. Example: a level with id 3
     * matches hotel_level "3" and its name becomes level; if several match, the last one wins.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is HotelDetail){
            hotelDetail = data
            mPresenter?.querylevel()
        }
        if (data is UploadQiNiuYunImgs){
            path = ImageUploadHelper.getQnImageUrl(data,false)
        }
        if (data is MutableList<*>){
            val hotellevellist = data as MutableList<HotelLevel>
            hotellevellist.filter { it.id.toString() ==hotelDetail.hotel_level }
                .forEach {level = it.name }
            updateUI(hotelDetail)

        }
    }

    /**
     * 更新UI
     */
    private fun updateUI(hotelDetail: HotelDetail) {
        // An empty or null logo hides the image instead of loading nothing.
        if (hotelDetail.hotel_logo.isNullOrEmpty()){
            img_logo.visibility = View.GONE
        }else{
            ImageLoader.loadNone(this,hotelDetail.hotel_logo, img_logo)

        }
        hotel_name.text = hotelDetail.hotel_name
        hotel_startLevel.text = level
        tv_open_time.text = hotelDetail.open_time
        tv_fixture_time.text = hotelDetail.fixture_time
        hotel_phone.setText(hotelDetail.hotel_tel)
        hotel_fax.setText(hotelDetail.hotel_tax)
        hotel_sale.setText(hotelDetail.hotel_sellername)
        hotel_salePhone.setText(hotelDetail.hotel_sellerphone)
        hotel_officialWeb.setText(hotelDetail.hotel_url)
    }

    /**
     * Date fields may be edited before data loads, but save buttons return silently until
     * hotelDetail exists, since every save branch reads it.
     */
    private val onClickListener = View.OnClickListener {
        if (it.id != R.id.tv_open_time && it.id != R.id.tv_fixture_time && !::hotelDetail.isInitialized) return@OnClickListener
        when(it.id){
            // The picker writes the chosen date into the TextView, limited to the given start and
            // end dates.
            R.id.tv_open_time -> TimeHelper.selectDate(this, tv_open_time,"1970-01-01","2040-12-31")
            R.id.tv_fixture_time -> TimeHelper.selectDate(this, tv_fixture_time,"1970-01-01","2040-12-31")
            R.id.save_logo ->{
                if (path.isNullOrEmpty()){
                    showToast(this,"未做修改,不用保存")
                    return@OnClickListener
                }
                // The non-null assertion relies on the emptiness check above; the current logo is
                // sent as the old value.
                mPresenter?.updatefield(currentHotelId,"logo",path!!,hotelDetail.hotel_logo)

            }
            R.id.save_openTime ->{
                if (checkArgs(tv_open_time,hotelDetail.open_time,"开业时间")){
                    mPresenter?.updatefield(currentHotelId,"opentime",tv_open_time.text.toString(),hotelDetail.open_time)
                }
            }
            R.id.save_fixture_time ->{
                if (checkArgs(tv_fixture_time,hotelDetail.fixture_time,"最近装修")){
                    mPresenter?.updatefield(currentHotelId,"fixture",tv_fixture_time.text.toString(),hotelDetail.fixture_time)

                }
            }
            R.id.save_phone ->{
                // A non-null result from Check.checkZj is treated as a rejection. Phone and seller
                // phone skip checkArgs, so format validation runs before the unchanged-value
                // check.
                if (Check.checkZj(hotel_phone.text.toString())!=null){
                    showToast(this,"请输入正确电话!")
                    return@OnClickListener
                }
                if (hotel_phone.text.toString()==hotelDetail.hotel_tel){
                    showToast(this,"未做修改,不用保存")
                    return@OnClickListener
                }

                mPresenter?.updatefield(currentHotelId,"tel",hotel_phone.text.toString(),hotelDetail.hotel_tel)
            }
            R.id.save_fax ->{
                if (checkArgs(hotel_fax,hotelDetail.hotel_tax,"传真")){
                    mPresenter?.updatefield(currentHotelId,"tax",hotel_fax.text.toString(),hotelDetail.hotel_tax)
                }
            }
            R.id.save_sale ->{
                if (checkArgs(hotel_sale,hotelDetail.hotel_sellername,"销售")){
                    mPresenter?.updatefield(currentHotelId,"seller",hotel_sale.text.toString(),hotelDetail.hotel_sellername)
                }
            }
            R.id.save_salePhone ->{
                // Here the validator returns a Boolean, and false rejects the number.
                if (!Check.checkMobile(hotel_salePhone.text.toString())){
                    showToast(this,"请输入正确手机号!")
                    return@OnClickListener
                }
                if (hotel_salePhone.text.toString()==hotelDetail.hotel_sellerphone){
                    showToast(this,"未做修改,不用保存")
                    return@OnClickListener
                }
                 mPresenter?.updatefield(currentHotelId,"sellerphone",hotel_salePhone.text.toString(),hotelDetail.hotel_sellerphone)
            }
            R.id.save_officialWeb ->{
                if (checkArgs(hotel_officialWeb,hotelDetail.hotel_url,"官网")){
                    mPresenter?.updatefield(currentHotelId,"url",hotel_officialWeb.text.toString(),hotelDetail.hotel_url)

                }
            }
        }
    }

    /**
     * Returns true only for non-empty text that differs from oldvalue, showing a toast otherwise.
     * Example: an empty fax field toasts "传真不能为空" and returns false, while a null oldvalue with
     * any non-empty text returns true.
     */
    private fun checkArgs(textView: TextView,oldvalue :String?,hint :String): Boolean {
        if (textView.text.toString().isEmpty()){
            showToast(this,"${hint}不能为空")
            return false
        }
        if (textView.text.toString()==oldvalue){
            showToast(this,"未做修改,不用保存")
            return false

        }
        return true
    }
}
