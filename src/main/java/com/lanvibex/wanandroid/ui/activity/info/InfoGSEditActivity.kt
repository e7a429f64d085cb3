/*
 * Lets the user view and edit one travel company record, one field at a time. onCreate asks the
 * presenter for the record. The queryTravelInfo callback stores it in travelInfo, fills the form
 * and starts a province, city and district lookup chain that runs through getArea and showArea.
 * Each save button or finished logo upload fills the shared editmap through getEditMap and hands
 * it to the presenter. A successful edit triggers a fresh query, so travelInfo then holds the new
 * values, while area picks made elsewhere arrive as AreaEvent and update sheng, shi and qu.
 */
package com.lanvibex.wanandroid.ui.activity.info

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.TravelInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import com.lanvibex.wanandroid.mvp.presenter.TravelInfoPresenter
import com.lanvibex.wanandroid.ui.TakePhotoActivity
import com.lanvibex.wanandroid.ui.activity.SelectAraeActivity
import com.lanvibex.wanandroid.ui.activity.helper.ImageUploadHelper
import com.lanvibex.wanandroid.utils.ImageLoader
import com.hk.event.AreaEvent

import org.devio.takephoto.model.TResult
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the View of TravelInfoContract, so presenter callbacks drive every screen update; the
 * type field set by the upload buttons decides which image a photo result belongs to.
 */
class InfoGSEditActivity : TakePhotoActivity<TravelInfoContract.View, TravelInfoContract.Presenter>(), TravelInfoContract.View {

    /**
     * Area choices received from onAreaSelect; choosing a higher level clears the lower ones, so
     * shi and qu are never left over from an older province.
     */
    private var sheng: CityLinkage? = null
    private var shi: CityLinkage? = null
    private var qu: CityLinkage? = null

    /**
     * Null until the first queryTravelInfo callback; every click handler checks it and shows a
     * wait toast first, since getEditMap and the area chain dereference it with !!.
     */
    var travelInfo: TravelInfo? = null

    //logo 或 营业执照
    var type: Int = 0

    /**
     * Presenter callback for one level of the area chain: type 0 writes the province text and asks
     * for the city, 1 writes the city and asks for the country value, and any other type writes
     * the district and ends the chain. For example, a record with provance, city and country set
     * produces three calls here with types 0, 1 and 2, in that order.
     */
    override fun showArea(data: String, type: Int) {
        if (type == 0) {//省份
            findViewById<TextView>(R.id.info_city).text = data
            getArea(this.travelInfo!!.city!!, 1, "北京市")
        } else if (type == 1) {//市
            findViewById<TextView>(R.id.info_city2).text = data
            getArea(this.travelInfo!!.country!!, 2, "海淀区")
        } else {//区
            findViewById<TextView>(R.id.info_city3).text = data
        }
    }


    /**
     * On failure only the server message is shown; on success the record is queried again, which
     * reloads the form and makes the refreshed values the oldvalue of the next edit.
     */
    override fun editTravelInfo(sccucess: Boolean, msg: String) {
        if (!sccucess) {
            showToast(this, msg)
            return
        }
        showToast(this, "修改信息成功")
       mPresenter!!.queryTravelInfo()
    }


    /**
     * Shows the same toast whatever the flag or message.
     */
    override fun addTravelInfo(sccucess: Boolean, msg: String) {
        showToast(this, "修改信息成功")
    }



    /**
     * One map reused by every edit request; getEditMap clears it first, so it only ever holds the
     * most recent field change.
     */
    var editmap = mutableMapOf<String, String>()


    /**
     * Builds the request for a single field change: userid is fixed at "1", travelid comes from
     * the loaded record, and oldvalue is what the record held when it was last queried. Returns
     * the shared map itself.
     */
    fun getEditMap(fieldname: String, oldvalue: String, newvalue: String): MutableMap<String, String> {
        editmap.clear()
        editmap.put("userid", "1")
        editmap.put("travelid", this.travelInfo!!.tid!!)
        editmap.put("fieldname", fieldname)
        editmap.put("oldvalue", oldvalue)
        editmap.put("newvalue", newvalue)
        return editmap
    }


    var addmap = mutableMapOf<String, String>()

    /**
     * URLs built from finished uploads; only logoString is sent on as an edit, while yyzzString is
     * only kept.
     */
    var logoString: String? = ""
    var yyzzString: String? = ""

    /**
     * Upload callback: for type 0 the URL is built with the false flag and sent at once as a
     * "logo" edit; for any other type it is only stored in yyzzString.
     */
    override fun showImage(data: UploadQiNiuYunImgs, type: Int) {
        if (type == 0) {
            logoString = ImageUploadHelper.getQnImageUrl(data, false)
            getEditMap("logo", this.travelInfo!!.travel_logo, this.logoString!!)
            this.mPresenter!!.editTravelInfo(this.editmap)
        } else {
            yyzzString = ImageUploadHelper.getQnImageUrl(data, false)
        }
    }

    /**
     * Follows the logo path of showImage but builds the URL with the true flag; types other than 0
     * are ignored here.
     */
    override fun showQnImage(data: UploadQiNiuYunImgs, type: Int) {
        if (type == 0) {
            logoString = ImageUploadHelper.getQnImageUrl(data, true)
            getEditMap("logo", this.travelInfo!!.travel_logo, this.logoString!!)
            this.mPresenter!!.editTravelInfo(this.editmap)
        }
    }


    /**
     * Runs after the query from onCreate and again after each successful edit. Shows the scroll
     * root that initData hid, loads both images and fills the text fields, then starts the area
     * chain only when provance is present.
     */
    override fun queryTravelInfo(datas: TravelInfo) {
        this.travelInfo = datas
        findViewById<ScrollView>(R.id.gs_info_root).visibility = View.VISIBLE

        ImageLoader.load(this, this.travelInfo!!.travel_logo, findViewById<ImageView>(R.id.img_logo))
        ImageLoader.load(this, this.travelInfo!!.travel_lisence, findViewById<ImageView>(R.id.img_yyzz))

        findViewById<EditText>(R.id.info_name).setText(this.travelInfo!!.travel_name)
        findViewById<EditText>(R.id.info_tel).setText(this.travelInfo!!.travel_tel)
        findViewById<EditText>(R.id.info_jjitiao).setText(this.travelInfo!!.travel_operator)
        findViewById<EditText>(R.id.info_mobile).setText(this.travelInfo!!.travel_opphone)
        findViewById<EditText>(R.id.info_chuanzhen).setText(this.travelInfo!!.travel_tax)
        findViewById<EditText>(R.id.info_address).setText(this.travelInfo!!.travel_address)


        // 省份带出 市，区  再加载
        if (!(this.travelInfo != null && this.travelInfo!!.provance != null)) {
            return
        } else {
            getArea(this.travelInfo!!.provance!!, 0, "北京市")
        }

    }


    /**
     * Starts one level of the area lookup. An aid of "0" shows the hint text at once through
     * showArea, which also moves the chain on to the next level; the presenter is still asked for
     * the same aid afterwards.
     */
    fun getArea(aid: String, type: Int, hint: String) {
        if (aid == "0") {
            showArea(hint, type)
        }
        mPresenter!!.showArea(aid, type)
    }


    /**
     * Returns the same map that getEditMap(fieldname, oldvalue, newvalue) fills.
     */
    override fun getEditMap(): MutableMap<String, String> {
        return editmap
    }

    override fun getAddMap(): MutableMap<String, String> {
        return addmap
    }

    /**
     * The record is requested as soon as the screen is created, and its answer arrives in
     * queryTravelInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter!!.queryTravelInfo()
    }

    override fun showLoading() {
    }

    override fun createPresenter(): TravelInfoContract.Presenter {
        return TravelInfoPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_info_gongsi_edit
    }

    /**
     * Hides the form until data arrives and wires the upload and save clicks. Only upload_logo is
     * left visible, so the type 1 path cannot be reached from this screen's own buttons.
     */
    override fun initData() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_title).text = "企业信息"
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE

        findViewById<ScrollView>(R.id.gs_info_root).visibility = View.GONE
        findViewById<LinearLayout>(R.id.upload_yyzz).visibility = View.GONE
        findViewById<LinearLayout>(R.id.upload_logo).visibility = View.VISIBLE


        findViewById<ImageView>(R.id.img_yyzz).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_logo).visibility = View.VISIBLE

        // type must be set before showDialog so that takeSuccess and the later upload callback
        // treat the photo as the logo.
        findViewById<LinearLayout>(R.id.upload_logo).setOnClickListener {
            if (travelInfo == null) {
                showToast(this, "正在加载数据，请稍后")
                return@setOnClickListener
            }
            type = 0
            showDialog()
        }

        findViewById<LinearLayout>(R.id.upload_yyzz).setOnClickListener {
            if (travelInfo == null) {
                showToast(this, "正在加载数据，请稍后")
                return@setOnClickListener
            }
            type = 1
            showDialog()
        }

        // The four save handlers share one pattern: wait for the record, reject empty input with a
        // toast, then send the field name, the recorded old value and the typed new value. The
        // field names are fax, operator, phone and tel.
        findViewById<TextView>(R.id.save_chuanzheng).setOnClickListener {
            if (travelInfo == null) {
                showToast(this, "正在加载数据，请稍后")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.info_chuanzhen).text.isEmpty()) {
                ToastUtils.showLong("请输入传真")
                return@setOnClickListener
            } else {
                getEditMap("fax", this.travelInfo!!.travel_tax, findViewById<EditText>(R.id.info_chuanzhen).text.toString())
                mPresenter!!.editTravelInfo(editmap)
            }
        }

        findViewById<TextView>(R.id.save_jitiaog).setOnClickListener {
            if (travelInfo == null) {
                showToast(this, "正在加载数据，请稍后")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.info_jjitiao).text.isEmpty()) {
                ToastUtils.showLong("请输入计调")
                return@setOnClickListener
            } else {
                getEditMap("operator", this.travelInfo!!.travel_operator, findViewById<EditText>(R.id.info_jjitiao).text.toString())
                mPresenter!!.editTravelInfo(editmap)
            }
        }

        findViewById<TextView>(R.id.save_mobile).setOnClickListener {
            if (travelInfo == null) {
                showToast(this, "正在加载数据，请稍后")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.info_mobile).text.isEmpty()) {
                ToastUtils.showLong("请输入手机")
                return@setOnClickListener
            } else {
                getEditMap("phone", this.travelInfo!!.travel_opphone, findViewById<EditText>(R.id.info_mobile).text.toString())
                mPresenter!!.editTravelInfo(editmap)
            }
        }

        findViewById<TextView>(R.id.save_tel).setOnClickListener {
            if (travelInfo == null) {
                showToast(this, "正在加载数据，请稍后")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.info_tel).text.isEmpty()) {
                ToastUtils.showLong("请输入电话")
                return@setOnClickListener
            } else {
                getEditMap("tel", this.travelInfo!!.travel_tel, findViewById<EditText>(R.id.info_tel).text.toString())
                mPresenter!!.editTravelInfo(editmap)
            }
        }

    }

    /**
     * A not-found message from the presenter sends the user to InfoGSActivity with a fade and
     * closes this screen; any other message gets the base handling.
     */
    override fun showDefaultMsg(msg: String) {
        if (msg == "信息不存在") {
            var intent = Intent(this, InfoGSActivity::class.java)
            startActivity(intent)
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        } else {
            super.showDefaultMsg(msg)
        }
    }

    /**
     * Previews the chosen photo in the image view picked by type, then uploads it; the upload
     * result comes back through showImage or showQnImage with the same type.
     */
    override fun takeSuccess(result: TResult?) {
        val url = result?.image?.originalPath
        if (url != null) {
            if (type == 0) {
                findViewById<ImageView>(R.id.img_logo).visibility = View.VISIBLE
                ImageLoader.loadNone(this, url, findViewById<ImageView>(R.id.img_logo))
            } else {
                findViewById<ImageView>(R.id.img_yyzz).visibility = View.VISIBLE
                ImageLoader.loadNone(this, url, findViewById<ImageView>(R.id.img_yyzz))
            }
        }
        mPresenter?.uploadImgs(url!!, type)
    }

    override fun start() {
    }

    /**
     * Accessors for the area selections; onAreaSelect writes the same fields directly.
     */
    fun getSheng(): CityLinkage? {
        return sheng
    }

    fun setSheng(sheng: CityLinkage?) {
        this.sheng = sheng
    }

    fun getShi(): CityLinkage? {
        return shi
    }

    fun setShi(shi: CityLinkage?) {
        this.shi = shi
    }

    fun getQu(): CityLinkage? {
        return qu
    }

    fun setQu(qu: CityLinkage?) {
        this.qu = qu
    }



    //  跳转地址选择页面
    fun toSelectArea(title: String, type: Int, pid: String) {
        // Opens the area picker with title, level type and parent id pid as extras; the chosen
        // area comes back as an AreaEvent rather than as an activity result.
        var intent = Intent(this, SelectAraeActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        intent.putExtra("pid", pid)
        startActivity(intent)
    }

    // 地址选择页面回传的地址
    @Subscribe
    fun onAreaSelect(event: AreaEvent) {
        // Level 0 replaces the province and empties the city and district fields and texts; level
        // 1 replaces the city and empties the district; any other level sets only the district.
        if (event.type == 0) { //  省份
            this.sheng = event.data
            this.shi = null
            this.qu = null
            findViewById<TextView>(R.id.info_city).text = this.sheng?.area_name
            findViewById<TextView>(R.id.info_city2).text = ""
            findViewById<TextView>(R.id.info_city3).text = ""
        } else if (event.type == 1) {//  市
            this.shi = event.data
            this.qu = null
            findViewById<TextView>(R.id.info_city2).text = this.shi?.area_name
            findViewById<TextView>(R.id.info_city3).text = ""
        } else {//  区
            this.qu = event.data
            findViewById<TextView>(R.id.info_city3).text = this.qu?.area_name
        }
    }

    /**
     * Parameterless overload with an empty body, separate from the showArea(data, type) callback
     * that drives the area chain.
     */
    fun showArea() {
    }
}
