/*
 * Shows and submits a company profile form: on start it asks the presenter for the stored record
 * and fills the fields, images and province/city/district choices from it. Logo and licence photos
 * come from the photo picker, are previewed locally and then uploaded, and the upload callbacks
 * store the resulting URLs. Area choices come back from the selection screen as AreaEvent
 * messages. The save button checks every field in a fixed order, builds addmap and hands it to the
 * presenter, whose addTravelInfo callback closes the screen on success.
 */
package com.lanvibex.wanandroid.ui.activity.info

import android.content.Intent
import android.view.View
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
import com.hk.event.EventBusUtil
import com.hk.event.InfoAdd
import kotlinx.android.synthetic.main.activity_info_gongsi.*
import org.devio.takephoto.model.TResult
import org.greenrobot.eventbus.Subscribe

/**
 * 公司信息
 */
class InfoGSActivity : TakePhotoActivity<TravelInfoContract.View, TravelInfoContract.Presenter>(), TravelInfoContract.View {
    override fun showLoading() {

    }

    /**
     * Presenter callback with a resolved area name; type 0 sets the province label and name, 1 the
     * city, and any other value the district.
     */
    override fun showArea(data: String, type: Int) {
        if(type == 0){
            info_city.text = data
            sheng?.area_name = data
        }else if(type == 1){
            info_city2.text = data
            shi?.area_name = data
        }else{
            info_city3.text = data
            qu?.area_name = data
        }
    }

    /**
     * Upload-finished callback: type 0 is the logo slot and any other value the licence slot;
     * clearing the flag ends the "still uploading" state that the save handler checks.
     */
    override fun showQnImage(data: UploadQiNiuYunImgs, type: Int) {
        if(type ==0){
            isLoadType0 = false
            logoString = ImageUploadHelper.getQnImageUrl(data, true)
        }else{
            isLoadType1 = false
            yyzzString = ImageUploadHelper.getQnImageUrl(data, true)
        }
    }

    /**
     * Same slot routing as showQnImage, but the URL is built with false as the second argument to
     * ImageUploadHelper.getQnImageUrl.
     */
    override fun showImage(data: UploadQiNiuYunImgs, type: Int) {
        if(type ==0){
            isLoadType0 = false
            logoString = ImageUploadHelper.getQnImageUrl(data, false)
        }else{
            isLoadType1 = false
            yyzzString = ImageUploadHelper.getQnImageUrl(data, false)
        }
    }

    /**
     * 去掉上传地址前缀，得到相对路径
     */
    fun getUrlPath(str: String): String {
        // Only strings starting with the prefix are changed, e.g. prefix + "a/b.png" becomes
        // "a/b.png"; replace removes every occurrence of the prefix, not just the leading one.
        val prefix = "https://www.tripdesk.example/Upload/"
        if (str.startsWith(prefix)) {
            return str.replace(prefix, "")
        }
        return str
    }

    /**
     * Each flag is true from the moment a photo is picked in takeSuccess until its upload callback
     * runs.
     */
    var isLoadType0 = false
    var isLoadType1 = false
    /**
     * Chosen district, province and city; onAreaSelect clears the lower levels whenever a higher
     * one changes.
     */
    var qu: CityLinkage? =  null
    var sheng: CityLinkage? =  null
    var shi: CityLinkage? =  null
    /**
     * Image slot the photo picker is working for (0 logo, 1 licence); set by the upload buttons
     * before showDialog and read in takeSuccess.
     */
    var type = 0
    /**
     * A null or empty value means no usable image, and saving is blocked until an upload callback
     * or the loaded record fills it.
     */
    var logoString:String?  = ""
    var yyzzString :String?  = ""
    /**
     * Filled by the save handler and passed to the presenter through getAddMap; being a field,
     * keys from an earlier save attempt stay and are overwritten on the next one.
     */
    var addmap: MutableMap<String,String> = mutableMapOf()
    var editmap: MutableMap<String,String> = mutableMapOf()
    override fun queryTravelInfo(travelInfo: TravelInfo) {
        // Relative paths are kept so that a save without new uploads sends the existing images
        // back.
        logoString = getUrlPath(travelInfo.travel_logo)
        yyzzString = getUrlPath(travelInfo.travel_lisence)
        // Both previews are shown first, then each one whose URL is null is hidden again.
        img_logo.visibility = View.VISIBLE
        img_yyzz.visibility = View.VISIBLE

        if (travelInfo.travel_logo!=null){
            ImageLoader.load(this,travelInfo.travel_logo,img_logo)
        }else{
            img_logo.visibility = View.GONE
        }
        if (travelInfo.travel_lisence!=null){
            ImageLoader.load(this,travelInfo.travel_lisence,img_yyzz)
        }else{
            img_yyzz.visibility = View.GONE
        }
        info_name.setText(travelInfo.travel_name)
        info_tel.setText(travelInfo.travel_tel)
        info_jjitiao.setText(travelInfo.travel_operator)
        info_mobile.setText(travelInfo.travel_opphone)
        info_chuanzhen.setText(travelInfo.travel_tax)
        info_address.setText(travelInfo.travel_address)
        val p = travelInfo.provance
        val c = travelInfo.city
        val co = travelInfo.country

        // Area objects are built only when all three ids are present; their names start as
        // placeholders, and getArea asks the presenter for the real ones, which arrive through
        // showArea.
        if(p != null && c != null && co != null){
            sheng =  CityLinkage(p,"北京","0")
            shi =  CityLinkage(c,"北京","0")
            qu =  CityLinkage(co,"海淀区","0")
            getArea(p,0,"北京")
            getArea(c,1,"北京")
            getArea(co,2,"海淀区")
        }
    }

    override fun editTravelInfo(sccucess: Boolean, msg: String) {

    }

    override fun addTravelInfo(sccucess: Boolean, msg: String) {
        // On failure the message is shown and the screen stays open for another try.
        if (!sccucess) {
            showToast(this, msg)
            return
        }
        showToast(this,"添加成功")
        val txt = info_name.text.toString()
        // Other screens learn of the new company name through the event bus before this one
        // finishes.
        EventBusUtil.post(InfoAdd(txt))
        finish()
    }

    override fun getAddMap(): Map<String, String>? {
        return addmap
    }

    override fun getEditMap(): Map<String, String>? {
        return editmap
    }

    override fun start() {

    }

    override fun attachLayoutRes(): Int = R.layout.activity_info_gongsi

    /**
     * Handles a picked photo: the slot's old URL is cleared so that save cannot submit it while
     * the new upload runs, the local file is previewed, and the upload is started with the same
     * type so its callback fills the right slot.
     */
    override fun takeSuccess(result: TResult?) {
        val path = result?.image?.originalPath
        if(path != null){
            if(type == 0){
                isLoadType0 = true
                logoString = ""
                img_logo.visibility = View.VISIBLE
                ImageLoader.load(this,path,img_logo)
            }else{
                isLoadType1 = true
                yyzzString = ""
                img_yyzz.visibility = View.VISIBLE
                ImageLoader.load(this,path,img_yyzz)
            }
        }

        if(path != null) mPresenter?.uploadImgs(path,type)
    }

    override fun createPresenter(): TravelInfoContract.Presenter = TravelInfoPresenter()

    override fun initData() {
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        var actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        tv_title.setText("企业信息")
        tv_title.visibility = View.VISIBLE
        upload_yyzz.visibility = View.VISIBLE
        upload_logo.visibility = View.VISIBLE

        // Previews stay hidden until an image is loaded from the record or picked.
        img_yyzz.visibility = View.GONE
        img_logo.visibility = View.GONE

        // type must be set before the dialog opens, because takeSuccess reads it later to choose
        // the slot.
        upload_logo.setOnClickListener {
            type = 0
            showDialog()
        }

        upload_yyzz.setOnClickListener {
            type = 1
            showDialog()
        }

        info_city.setOnClickListener {

            toSelectArea("选择省",0,"0")

        }

        // The city list is keyed by the province's aid, so a province has to be chosen first; the
        // district button works the same way with the city.
        info_city2.setOnClickListener {
            if(sheng == null){
                showToast(this,"请选择省")
                return@setOnClickListener
            }
            toSelectArea("选择城市",1,sheng!!.aid)

        }
        info_city3.setOnClickListener {
            if(shi == null){
                showToast(this,"请选择城市")
                return@setOnClickListener
            }
            toSelectArea("选择城区",2,shi!!.aid)

        }

        // Checks run in a fixed order and stop at the first failure with a toast; each value that
        // passes is put into addmap under the key the presenter sends.
        bt_save.setOnClickListener {

            // An empty logo while isLoadType0 is true means an upload is still running, so the
            // message asks the user to wait instead of to upload.
            if(logoString == null || logoString?.length == 0){
                if(isLoadType0){
                    showToast(this,"正在上传logo,请稍后")
                }else{
                    showToast(this,"请上传logo")
                }
                return@setOnClickListener

            }
            addmap.put("logopath",logoString!!)

            var travelname = info_name.text.toString()
            if(travelname.isEmpty()){
                showToast(this,"请输入酒店名称")
                return@setOnClickListener
            }
            addmap.put("travelname", travelname)

            var tel = info_tel.text.toString()
            if(tel.isEmpty()){
                showToast(this,"请输入电话")
                return@setOnClickListener
            }
            addmap.put("tel",tel)

            var fax = info_chuanzhen.text.toString()
            if(fax.isEmpty()){
                showToast(this,"请输入部门名称")
                return@setOnClickListener
            }
            addmap.put("fax",fax)

            var operator = info_jjitiao.text.toString()
            if(operator.isEmpty()){
                showToast(this,"请输入计调")
                return@setOnClickListener
            }
            addmap.put("operator",operator)

            var phone = info_mobile.text.toString()
            if(phone.isEmpty()){
                showToast(this,"请输入手机")
                return@setOnClickListener
            }
            addmap.put("phone",phone)

            // A level counts as chosen only if its object exists and its name is not empty; the
            // aid, not the name, goes into the map.
            if(sheng == null || sheng?.area_name!!.isEmpty()){
                showToast(this,"请选择省")
                return@setOnClickListener
            }
            addmap.put("provance",sheng?.aid!!)

            if(shi == null || shi?.area_name!!.isEmpty()){
                showToast(this,"请选择市")
                return@setOnClickListener
            }
            addmap.put("city",shi?.aid!!)

            if(qu == null || qu?.area_name!!.isEmpty()){
                showToast(this,"请选择区")
                return@setOnClickListener
            }
            addmap.put("country",qu?.aid!!)

            var travel_address = info_address.text.toString()
            if(travel_address.isEmpty()){
                showToast(this,"请输入详细地址")
                return@setOnClickListener
            }
            addmap.put("travel_address",travel_address)

            if(yyzzString == null||yyzzString?.length == 0){
                if(isLoadType1){
                    showToast(this,"正在上传传营业执照,请稍后")
                }else{
                    showToast(this,"请上传营业执照")
                }
                return@setOnClickListener

            }
            addmap.put("licence",yyzzString!!)
            // These keys are always sent with empty values.
            addmap.put("qq","")
            addmap.put("weixin","")
            addmap.put("department","")
            mPresenter!!.addTravelInfo(addmap)
        }

    }

    override fun initView() {
        super.initView()
        // The presenter's answer comes back through queryTravelInfo.
        mPresenter!!.queryTravelInfo()
    }

    /**
     * Opens the area picker with a title, a level (0 province, 1 city, 2 district) and the parent
     * id; the choice returns as an AreaEvent, not as an activity result.
     */
    public fun toSelectArea(title:String,type:Int,pid:String){
        var intent = Intent(this,SelectAraeActivity::class.java)
        intent.putExtra("title",title)
        intent.putExtra("type",type)
        intent.putExtra("pid",pid)
        startActivity(intent)
    }


    @Subscribe
    fun onAreaSelect(event: AreaEvent){
        var type = event.type
        // Picking a new province clears city and district along with their labels, so save then
        // asks for both again; picking a city clears only the district.
        if(type == 0){
            sheng = event.data
            shi = null
            qu = null
            info_city.text = sheng?.area_name
            info_city2.text = ""
            info_city3.text = ""
        }else if(event.type == 1){
            shi = event.data
            qu = null
            info_city2.text = shi?.area_name
            info_city3.text = ""
        }else{
            qu = event.data
            info_city3.text = qu?.area_name
        }

    }

    /**
     * An aid of "0" shows the hint text at once; the presenter is asked for the name in every
     * case.
     */
    public fun getArea(aid:String,type: Int,hint:String){
        if(aid == "0"){
            showArea(hint,type)
        }
        mPresenter!!.showArea(aid,type)
    }


}
