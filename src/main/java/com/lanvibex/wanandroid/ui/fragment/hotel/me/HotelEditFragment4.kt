/*
 * Drives one step of a hotel add/edit form that collects a street address, a province/city/county
 * choice and a longitude/latitude pair into the shared HotelAddModelRO. lazyLoad asks the
 * presenter for the hotel's details when hotelid is set, or straight for the top-level areas when
 * it is not. onSuccess fills the matching spinner, and each spinner selection requests the next
 * level, so areas load province, then city, then county, one presenter round trip at a time.
 * mapx/mapy come from the first location event, from geocoder callbacks or from the stored hotel,
 * whichever writes last. The submit button validates the form and then posts a
 * SwitchFragmentEvent.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.model.RO.HotelAddModelRO
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.presenter.HotelEditInfoPresent
import com.hk.map.LocationUtil
import com.hk.map.MapUtil
import com.hk.event.EventBusUtil
import com.hk.event.LocationEvent
import kotlinx.android.synthetic.main.fragment_hotel_edit4.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelEditFragment4 : BaseMvpFragment<HotelEditInfoContract.View, HotelEditInfoContract.Presenter>(),
    HotelEditInfoContract.View {

    override fun createPresenter(): HotelEditInfoContract.Presenter {
        return HotelEditInfoPresent()
    }

    /**
     * Handles both presenter results: a HotelDetail starts edit mode, and a list of CityLinkage is
     * sent to the province, city or county spinner. In edit mode the stored aid for that level is
     * also copied into hotelAddRO and passed to configSpinner so it can be preselected.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is HotelDetail)
        {
            hotelDetail=data
            // Provinces are requested only after the detail has arrived, so configSpinner can
            // preselect hotel_provance.
            mPresenter?.getCityLinkage("0")
        }
        if (data is MutableList<*>) {
            // An empty list is ignored. A parent_id shorter than four characters other
            // than "0" throws in substring.
            var citylist = data as MutableList<CityLinkage>
            if (citylist.isEmpty()) return
            // The parent_id tells the level of the returned areas: "0" provinces, "...0000" cities, "...00" counties
            val parent_id = citylist[0].parent_id
            if (parent_id == "0") {
                if (hotelid.isNotEmpty() && null!=hotelDetail) {
                    hotelAddRO.province =hotelDetail!!.hotel_provance
                    var strs = mutableListOf<String>()
                    val hotel_province = view!!.findViewById<Spinner>(R.id.hotel_province)
                    configSpinner(citylist,strs,hotel_province,hotelDetail!!.hotel_provance)
                } else {
                    var strs = mutableListOf<String>()
                    val hotel_province = view!!.findViewById<Spinner>(R.id.hotel_province)
                    configSpinner(citylist,strs,hotel_province,"")
                }
            } else {
                // Worked example: a parent_id of "130000" ends in "0000", so its items are cities.
                // "130100" ends in "0100", fails this test and falls through to the "00" check for
                // counties.
                val substring = parent_id.substring(parent_id.length - 4, parent_id.length)
                if (substring == "0000") {
                    if (hotelid.isNotEmpty() && null!=hotelDetail) {
                        hotelAddRO.city =hotelDetail!!.hotel_city
                        var strs = mutableListOf<String>()
                        val hotel_province = view!!.findViewById<Spinner>(R.id.hotel_city)
                        configSpinner(citylist,strs,hotel_province,hotelDetail!!.hotel_city)
                    } else {
                        var strs = mutableListOf<String>()
                        val hotel_province = view!!.findViewById<Spinner>(R.id.hotel_city)
                        configSpinner(citylist,strs,hotel_province,"")
                    }
                }else{
                    val substring1 = parent_id.substring(parent_id.length - 4, parent_id.length)
                    if (substring1 != "0000") {
                        val substring2 = parent_id.substring(parent_id.length - 2, parent_id.length)
                        if (substring2 == "00") {
                            if (hotelid.isNotEmpty() && null!=hotelDetail){
                                hotelAddRO.country =hotelDetail!!.hotel_country
                                // LatLng takes latitude first, so hotel_mapy is read as latitude
                                // and hotel_mapx as longitude. The marker is set only when the
                                // county list, the last level, arrives.
                                MapUtil.getInstance().setMark(LatLng(hotelDetail!!.hotel_mapy.toDouble(),hotelDetail!!.hotel_mapx.toDouble()),false)
                                var strs = mutableListOf<String>()
                                val hotel_province = view!!.findViewById<Spinner>(R.id.hotel_country)
                                configSpinner(citylist,strs,hotel_province,hotelDetail!!.hotel_country)
                            }else{
                                var strs = mutableListOf<String>()
                                val hotel_province = view!!.findViewById<Spinner>(R.id.hotel_country)
                                configSpinner(citylist,strs,hotel_province,"")
                            }
                        }
                    }
                }
            }
            // Runs after every non-empty list while a detail is held, so the stored coordinates
            // and address overwrite anything a location event or geocode wrote earlier.
            // afterLocation gets longitude then latitude, the same order as in onLocation.
            if (hotelDetail!=null)
            {
                mapx=hotelDetail!!.hotel_mapx
                mapy=hotelDetail!!.hotel_mapy
                view!!.hotel_address.setText(hotelDetail!!.hotel_address)
                MapUtil.getInstance().afterLocation(hotelDetail!!.hotel_mapx.toDouble(),hotelDetail!!.hotel_mapy.toDouble())
            }


        }
    }


    /**
     * Empty means add mode; a non-empty id makes lazyLoad and onSuccess load and preselect the
     * stored hotel.
     */
    var hotelid =""
    /**
     * Request object filled in across the form steps; initView replaces it with the instance
     * passed through getInstance.
     */
    var hotelAddRO = HotelAddModelRO()
    companion object {

        // Packs the request object and hotel id into the arguments that initView reads back;
        // hotelid may be empty for a new hotel.
        fun getInstance(hotelAddRO: HotelAddModelRO,hotelid:String) =
            HotelEditFragment4().apply {
                arguments = Bundle().apply {
                    putSerializable("hotel_add_ro", hotelAddRO)
                    putString("hotelid",hotelid)
                }
            }
    }

    private var headerView: View? = null
    /**
     * Index carried by the SwitchFragmentEvent once the submit checks pass.
     */
    private val FRAGMENT_5: Int = 4

    override fun initView(view: View) {
        super.initView(view)
        hotelid =arguments?.getString("hotelid")?:""
        MapUtil.getInstance().onCreate(activity)
        // Reverse-geocode results replace mapx/mapy with the returned location. An exception
        // inside the try is printed and not rethrown.
        MapUtil.getInstance().setLister(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                LogUtils.d(result.toString())
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                LogUtils.d(result.toString())
                val address = result!!.address
                val adCode = result!!.getCityCode()
                try {
                    LogUtils.d(address)
                    LogUtils.d(adCode)
                    LogUtils.d(
                        result.addressDetail.province,
                        result.addressDetail.city,
                        result.addressDetail.district,
                        result.addressDetail.street
                    )
                    LogUtils.d(result.location)
                    mapx = result!!.location.longitude.toString()
                    mapy = result!!.location.latitude.toString()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Needs the hotel_add_ro argument set by getInstance; if it is missing, the cast of null
        // to this non-null type throws.
        hotelAddRO = arguments?.getSerializable("hotel_add_ro") as HotelAddModelRO
        headerView = layoutInflater.inflate(R.layout.fragment_hotel_edit4, null)
        // Starts the location client; onLocation below handles LocationEvent from EventBus.
        LocationUtil.getInstance().onCreate()
        LocationUtil.getInstance().start()
        // Moves on only after checkArgs has copied the address and both coordinates into
        // hotelAddRO.
        this.view!!.hotel_edit_btn.setOnClickListener {
            if (checkArgs()) {
                EventBusUtil.post(SwitchFragmentEvent("添加酒店", FRAGMENT_5))
            }
        }
    }

    /**
     * Checks address, longitude and latitude in that order and stops at the first missing one with
     * a toast. Each value is written to hotelAddRO right after its own check, so a failure on mapx
     * still leaves the new address stored.
     */
    private fun checkArgs():Boolean{
        if (view!!.hotel_address.text.toString().isEmpty())
        {
            ToastUtils.showLong("地址不能为空!")
            return false
        }
        hotelAddRO.address=view!!.hotel_address.text.toString()
        if (mapx.isNullOrEmpty())
        {
            ToastUtils.showLong("经度不能为空!")
            return false
        }
        hotelAddRO.mapx=mapx
        if (mapy.isNullOrEmpty())
        {
            ToastUtils.showLong("纬度不能为空!")
            return false
        }
        hotelAddRO.mapy=mapy
        return true
    }


    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_edit4
    }

    /**
     * In edit mode the hotel is fetched first and onSuccess then requests provinces; in add mode
     * provinces (parent "0") are requested directly.
     */
    override fun lazyLoad() {
        if (hotelid.isNotEmpty()){
            mPresenter?.getinfobyid(hotelid)
        }else{
            mPresenter?.getCityLinkage("0")
        }
    }

    /**
     * Area names from the latest selections; city and country feed the city-plus-county geocode
     * lookup.
     */
    var address=""
    var city=""
    var country=""
    var province=""
    /**
     * Forward geocode of the chosen city and county, whose result becomes the current coordinates:
     * longitude in mapx, latitude in mapy. The reverse callback does nothing.
     */
    private val onLocationByCityListener=object : MapUtil.OnLocationByCityListener {
        override fun onGetGeoCodeResult(location: LatLng) {
            mapx=location.longitude.toString()
            mapy=location.latitude.toString()
        }

        override fun onGetReverseGeoCodeResult() {

        }
    }
    /**
     * Fills a spinner with the area names and finds the position whose aid equals aid; an empty
     * aid or no match keeps index 0. Example: an aid that matches the third item gives index 2, so
     * setSelection(2) is called below.
     */
    private fun configSpinner(
        data: List<CityLinkage>,
        strs:MutableList<String>,
        hotel_province: Spinner,
        aid: String
    ) {
        var index=0
        for (item in data) {
            strs.add(item!!.area_name)
            if (aid.isNotEmpty()&&aid==item.aid)
            {
                index=data.indexOf(item)
            }
        }

        var provinceAdapter = ArrayAdapter<String>(activity, R.layout.item_spiner_context, strs)
        provinceAdapter.setDropDownViewResource(R.layout.item_spiner_list) //设置下拉列表的风格
        hotel_province.adapter = provinceAdapter
        hotel_province.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {


            // Classifies the picked item by its own parent_id, as onSuccess does. A province or
            // city item triggers the next-level request with its aid. Each level stores its aid in
            // hotelAddRO and its name in a field. A county item also starts a geocode of the city
            // and county names.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                address=address+strs[pos]
                val parent_id = data[pos!!].parent_id
                if (parent_id=="0"|| parent_id.substring(parent_id.length - 4, parent_id.length)=="0000")
                {mPresenter?.getCityLinkage(data[pos!!].aid)}
                if (parent_id=="0"){
                    hotelAddRO.setProvince(data[pos!!].aid)
                    province=strs[pos!!]
                }else{
                    val substring = parent_id.substring(parent_id.length - 4, parent_id.length)
                    if (substring=="0000")
                    {
                        hotelAddRO.setCity(data[pos!!].aid)
                        city=strs[pos!!]
                    }else{
                        val substring1 = parent_id.substring(parent_id.length - 4, parent_id.length)
                        if (substring1!="0000")
                        {
                            val substring2 = parent_id.substring(parent_id.length - 2, parent_id.length)
                           if (substring2=="00") {
                               hotelAddRO.setCountry(data[pos!!].aid)
                               country=strs[pos!!]
                               // Uses the city name saved by the earlier city selection, so this
                               // lookup depends on the city spinner having reported a selection
                               // first.
                               MapUtil.getInstance().setLocationByCity(city,country,onLocationByCityListener)
                           }

                        }

                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Position 0 is already the spinner's default, so only a non-zero match gets an explicit
        // setSelection.
        if (index!=0){
            hotel_province.setSelection(index)
        }
    }


    /**
     * Only the first LocationEvent is applied; after that, mapx/mapy are updated only by the
     * geocoders and the stored hotel.
     */
    private var isFirst=true
    /**
     * Longitude and latitude as strings. They stay null until a location event, a geocode result
     * or the stored hotel sets them, and checkArgs rejects null or empty values.
     */
    private var mapx: String? =null
    private var mapy: String?=null
    /**
     * Set only in edit mode, by onSuccess. While it is non-null, every list response restores the
     * stored address and coordinates.
     */
    private var hotelDetail: HotelDetail? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(locationEvent: LocationEvent) {
        if (isFirst) {
            mapx=locationEvent.longitude.toString()
            mapy=locationEvent.latitude.toString()
            isFirst = false
            MapUtil.getInstance().afterLocation(mapx!!.toDouble(),mapy!!.toDouble())

        }
    }
    /**
     * Lifecycle calls are forwarded to the MapUtil singleton that initView set up with this
     * activity.
     */
    override fun onResume() {
        super.onResume()
        MapUtil.getInstance().onResume()
    }

    override fun onPause() {
        super.onPause()
        MapUtil.getInstance().onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        MapUtil.getInstance().onDestroy()
    }
}
