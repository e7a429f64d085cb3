/*
 * Shows the detail of one hotel order, fetched by the intent's "id", for one of three order kinds
 * picked by the intent's integer "type" (1, 2 or 3). start() asks the presenter for the matching
 * detail, and the success callback regroups the room items by order date into datas for the list
 * adapter, fills the header views and builds the action buttons for the order's state.
 * Order-action callbacks, pull-to-refresh, a "刷新订单" EventBus message and activity results all lead
 * back to a reload. Handwork and check-in details are also copied into dataBean, and getPrice and
 * getOInfo turn grouped rows into bracket-keyed form maps.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderDfAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.model.VO.HotelOrderDetailItemBean
import com.lanvibex.wanandroid.model.VO.HotelOrderDetailListBean
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.InsideOrderDetail
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.model.VO.RealOrderDetail
import com.lanvibex.wanandroid.mvp.contract.HotelOrderDetailActContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrderBotton
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.presenter.HotelOrderDetailActPresenter
import com.lanvibex.wanandroid.utils.ConfigFieldUtil
import com.lanvibex.wanandroid.utils.DemoCache
import com.lanvibex.wanandroid.utils.HotelOrderButtonUtil
import com.lanvibex.wanandroid.utils.TimeUtil
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.donkingliang.labels.LabelsView

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***
 *
 * 酒店订单详情
 *
 * */

class HotelOrderDetailActivity : BaseMvpActivity<HotelOrderDetailActContract.View, HotelOrderDetailActContract.Presenter>(), HotelOrderDetailActContract.View {

    /**
     * Edit form built by switchData from the last loaded handwork or check-in detail. It stays
     * null until one loads and is never set for platform orders (type 1).
     */
    var dataBean : HotelOrderAddOrderRO?=null

    /**
     * This handler and the ones below follow one pattern: an order action finished in the
     * presenter, so start() fetches the detail again to refresh the list, header and buttons.
     */
    override fun modifyPrice(data: Any) {
        start()
    }

    override fun showDefaultMsg(msg: String) {

    }


    /**
     * Only an IPageBaseBean result refills imAccountLists; any other result is only logged. Once
     * filled, the service entry that onPlatformSuccess disabled is enabled again. root!! throws if
     * root is null.
     */
    override fun postIsview(data: Any) {
        LogUtils.d("${data}")
        if(data is IPageBaseBean<*>){
            imAccountLists.clear()
            imAccountLists.addAll(data.root!! as List<IMAccountList>)
            findViewById<LinearLayout>(R.id.hotel_order_hotel_service).isEnabled=true
        }
    }

    override fun onUpdateTourInfo(data: Any) {
        LogUtils.d("onUpdateTourInfo: $data")
        start()
    }

    override fun onRefundagree(data: Any) {
        LogUtils.d("onRefundagree: $data")
        start()
    }

    override fun onRefundrefuse(data: Any) {
        LogUtils.d("onRefundrefuse: $data")
        start()
    }

    /**
     * Shows the cancelled label at once, before the reload started by start() returns and redraws.
     */
    override fun onRealordercancel(data: Any) {
        val status = "<font color=\"#303030\">基本信息: </font><font color=\"#e26d2e\">【已取消】</font>"
        findViewById<TextView>(R.id.hotel_order_status).text = Html.fromHtml(status)
        LogUtils.d("onRealcheck: $data")
        start()
    }

    override fun onInsidecancel(data: Any) {
        LogUtils.d("onRealcheck: $data")
        start()
    }

    /**
     * The detail is kept in confirmData for the related-order screen opened in refreshOrder. When
     * DemoCache has a non-empty account, the service entry is disabled and the IM account list for
     * currentHotelId and the order's user is requested; postIsview enables the entry again when an
     * IPageBaseBean result arrives.
     */
    override fun onPlatformSuccess(data: PlatformOrderDetail) {
        LogUtils.d("onPlatformSuccess:  $data")
        confirmData = data
        ///获取IM账号

        val account = DemoCache.getAccount()
        if(!account.isNullOrEmpty()){
            findViewById<LinearLayout>(R.id.hotel_order_hotel_service).isEnabled=false
            LogUtils.d("DemoCache.getAccount() ${DemoCache.getAccount()}")
            mPresenter?.postAccountList(currentHotelId,"0",data.orderinfo.user_id)
        }
        // Groups items by order_date in first-seen order, and each group's money is the sum of
        // item_money + add_money over its items. Example: items (date A, 100, 20), (date B, 90,
        // 0), (date A, 80, 0) give two groups: A with 200.0 and two items, and B with 90.0. A
        // non-numeric money string throws NumberFormatException.
        this.datas.clear()
        // The platform order's user id, later sent as userId when the related-order screen opens.
        this.tralveid = data.orderinfo.user_id
        for (i in 0 until data.orderinfo.item.size){
            val item = data.orderinfo.item[i]
            // The empty-list branch gives the same result as a failed search: one new group
            // holding this item.
            if(this.datas.size!=0){
                var flag = true
                for (list in this.datas){
                    if(list.order_date==item.order_date){
                        list.money += (item.item_money.toDouble()+item.add_money.toDouble())
                        list.dataBean.add(item)
                        flag = false
                        break
                    }
                }
                if(flag){
                    val roomDetailList = ArrayList<HotelOrderDetailItemBean>()
                    roomDetailList.add(item)
                    this.datas.add(HotelOrderDetailListBean(item.order_date,(item.item_money.toDouble()+item.add_money.toDouble()),roomDetailList))
                }
            }else{
                val roomDetailList = ArrayList<HotelOrderDetailItemBean>()
                roomDetailList.add(item)
                this.datas.add(HotelOrderDetailListBean(item.order_date,(item.item_money.toDouble()+item.add_money.toDouble()),roomDetailList))
            }
        }
        hotelOrderDfAdapter.notifyDataSetChanged()
        // Buttons for a platform order depend on status, pay_type and is_refund.
        updataPlatformUI(data.orderinfo)
        showLabView(type,data.orderinfo.status,"",data.orderinfo.pay_type,data.orderinfo.is_refund)
    }

    override fun onHandworkSuccess(data: InsideOrderDetail) {
        LogUtils.d("onHandworkSuccess:  $data")
        // Same date grouping as onPlatformSuccess, over the handwork items.
        this.datas.clear()
        for (i in 0 until data.item.size){
            val item = data.item[i]
            if(this.datas.size!=0){
                var flag = true
                for (list in this.datas){
                    if(list.order_date==item.order_date){
                        list.money += (item.item_money.toDouble()+item.add_money.toDouble())
                        list.dataBean.add(item)
                        flag = false
                        break
                    }
                }
                if(flag){
                    val roomDetailList = ArrayList<HotelOrderDetailItemBean>()
                    roomDetailList.add(item)
                    this.datas.add(HotelOrderDetailListBean(item.order_date,(item.item_money.toDouble()+item.add_money.toDouble()),roomDetailList))
                }
            }else{
                val roomDetailList = ArrayList<HotelOrderDetailItemBean>()
                roomDetailList.add(item)
                this.datas.add(HotelOrderDetailListBean(item.order_date,(item.item_money.toDouble()+item.add_money.toDouble()),roomDetailList))
            }
        }
        hotelOrderDfAdapter.notifyDataSetChanged()
        updataHandworkUI(data)
        // Handwork buttons depend only on status, so the other arguments are empty.
        showLabView(type,data.status,"","","")
        // switchData reads datas, so it must run after the grouping loop; run earlier, it would
        // copy the previous order's rows.
        dataBean = switchData(data)
    }

    override fun onRuzhuSuccess(data: RealOrderDetail) {
        LogUtils.d("onHandworkSuccess:  $data")
        // Same date grouping as onPlatformSuccess, over the check-in items.
        this.datas.clear()
        for (i in 0 until data.item.size){
            val item = data.item[i]
            if(this.datas.size!=0){
                var flag = true
                for (list in this.datas){
                    if(list.order_date==item.order_date){
                        list.money += (item.item_money.toDouble()+item.add_money.toDouble())
                        list.dataBean.add(item)
                        flag = false
                        break
                    }
                }
                if(flag){
                    val roomDetailList = ArrayList<HotelOrderDetailItemBean>()
                    roomDetailList.add(item)
                    this.datas.add(HotelOrderDetailListBean(item.order_date,(item.item_money.toDouble()+item.add_money.toDouble()),roomDetailList))
                }
            }else{
                val roomDetailList = ArrayList<HotelOrderDetailItemBean>()
                roomDetailList.add(item)
                this.datas.add(HotelOrderDetailListBean(item.order_date,(item.item_money.toDouble()+item.add_money.toDouble()),roomDetailList))
            }
        }
        hotelOrderDfAdapter.notifyDataSetChanged()
        updataRuzhuUI(data)
        // Check-in buttons depend on status and is_check.
        showLabView(type,data.status,data.is_check,"","")
        dataBean = switchData(data)
        // Status "0" overwrites the status line with the cancelled label. Other statuses keep the
        // text set in initView.
        if(data.status=="0"){
            val status = "<font color=\"#303030\">基本信息: </font><font color=\"#e26d2e\">【已取消】</font>"
            findViewById<TextView>(R.id.hotel_order_status).text = Html.fromHtml(status)
        }
    }

    /**
     * Last platform detail. It is null for the other kinds, so refreshOrder then sends empty hotel
     * and source names.
     */
    var confirmData: PlatformOrderDetail?=null
    /**
     * Guide name and phone, set from the last loaded detail of any kind.
     */
    var tour_name:String = ""
    var tour_phone:String = ""
    /**
     * IM accounts, cleared and refilled by postIsview on each IPageBaseBean result.
     */
    var imAccountLists = mutableListOf<IMAccountList>()
    /**
     * Fills the header for a platform order. Timestamps are in seconds and are multiplied by 1000
     * before being formatted as yyyy-MM-dd. Only this kind shows the service entry and gives it a
     * chat click listener; the other two kinds hide it.
     */
    private fun updataPlatformUI(data: PlatformOrderDetail.OrderinfoBean) {
        findViewById<TextView>(R.id.tv_yongcan_remark).text = if(TextUtils.isEmpty(data.dinner_remark))"暂无" else data.dinner_remark
        findViewById<TextView>(R.id.tv_order_remark).text = if(TextUtils.isEmpty(data.remark))"暂无" else data.remark
        tour_name = data.tour_name
        tour_phone = data.tour_phone
        val status = "<font color=\"#303030\">订单状态: </font><font color=\"#e26d2e\">${ConfigFieldUtil.getPlatfromStatus(data.status,data.pay_type,data.is_refund)}</font>"
        findViewById<TextView>(R.id.hotel_order_status).text = Html.fromHtml(status)
        findViewById<TextView>(R.id.hotel_order_sn).text ="单号："+data.order_sn
        findViewById<TextView>(R.id.hotel_order_start).text = "下单日："+TimeUtils.millis2String(data.due_date.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))
        findViewById<TextView>(R.id.hotel_order_hotel_name).text = "预订人: "+data.source_name
        findViewById<LinearLayout>(R.id.hotel_order_hotel_service).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.hotel_order_hotel_service).setOnClickListener(HotelOrderDetailChatClickListener(this@HotelOrderDetailActivity))
        findViewById<TextView>(R.id.hotel_order_tuanhao).text = "团号："+data.group_no
        findViewById<TextView>(R.id.hotel_order_keyuandi).text = "客源地："+data.origin_city
        findViewById<TextView>(R.id.hotel_order_daoyou).text = "导游："+data.tour_name
        findViewById<TextView>(R.id.hotel_order_daoyou_mobile).text ="手机："+ data.tour_phone
        findViewById<TextView>(R.id.hotel_order_gw).text = "计调："+data.jidiao_name
        findViewById<TextView>(R.id.hotel_order_gw_mobile).text = "手机："+data.reserv_phone
        findViewById<TextView>(R.id.hotel_order_outdate).text = "入离日期："+TimeUtils.millis2String(data.check_indate.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))+" 至 "+TimeUtils.millis2String(data.check_outdate.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))
        findViewById<TextView>(R.id.hotel_order_price_all).text = "${data.total_amount}元"
        // Pay type "0" hides the last four rows of the fee block. "1", "2" and "3" set the payment
        // text, and any other value leaves that text unchanged.
        if(data.pay_type=="0"){
            hideView(findViewById<LinearLayout>(R.id.hotel_order_detail_feiyong_ll))
        }else{
            when(data.pay_type){
                "1" ->{
                    findViewById<TextView>(R.id.hotel_order_way).text = if(data.is_pay=="1"){
                        // The offline part is added only when offline_payamount is non-empty and
                        // not zero. Example: is_pay "1", payamount "300" and offline_payamount
                        // "50" give 在线支付300元(已支付),线下支付50元.
                        if(data.offline_payamount.isNotEmpty() && data.offline_payamount.toDouble()!=0.0){
                            "在线支付${data.payamount}元(已支付),线下支付${data.offline_payamount}元"
                        }else{
                            "在线支付${data.payamount}元(已支付)"
                        }
                    }else{
                        if(data.offline_payamount.isNotEmpty() && data.offline_payamount.toDouble()!=0.0){
                            "在线支付${data.payamount}元(未支付),线下支付${data.offline_payamount}元"
                        }else{
                            "在线支付${data.payamount}元(未支付)"
                        }
                    }
                }
                "2" ->{
                    findViewById<TextView>(R.id.hotel_order_way).text = "线下支付${data.offline_payamount}元"
                }
                "3" ->{
                    findViewById<TextView>(R.id.hotel_order_way).text = "线下支付"
                }
            }
            // premark is shown with a 元 suffix, or as 无 when it is null or empty.
            findViewById<TextView>(R.id.hotel_order_remark).text = if(data.premark.isNullOrEmpty())"无" else "${data.premark}元"
        }
        // The sign picks the wording, but the amount keeps its sign, so "-20" shows 减价-20元. An
        // empty or non-numeric added_expenses throws NumberFormatException from toFloat.
        if(data.added_expenses.toFloat()>0){
            findViewById<TextView>(R.id.hotel_order_price).text = "加价${data.added_expenses}元,原因:${data.added_expensesdes}"
        }else if(data.added_expenses.toFloat()<0){
            findViewById<TextView>(R.id.hotel_order_price).text = "减价${data.added_expenses}元,原因:${data.added_expensesdes}"
        }else{
            findViewById<TextView>(R.id.hotel_order_price).text = "无"
        }
    }

    // Hides the last four children of the group
    private fun hideView(viewGroup: LinearLayout) {
        for (i in 0 until viewGroup.childCount){
            // Example: with 6 children the test is i > 1, so indices 2 to 5 are hidden; with four
            // or fewer children every child is hidden. Nothing in this class shows them again.
            if(i>viewGroup.childCount-5){
                val childAt = viewGroup.getChildAt(i)
                childAt.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the header for a handwork order. It sets no status text, hides the service entry, and
     * hides the last four rows of both the contact block and the fee block.
     */
    private fun updataHandworkUI(data: InsideOrderDetail) {
        findViewById<TextView>(R.id.tv_yongcan_remark).text = if(TextUtils.isEmpty(data.dinner_remark))"暂无" else data.dinner_remark
        findViewById<TextView>(R.id.tv_order_remark).text = if(TextUtils.isEmpty(data.remark))"暂无" else data.remark
        tour_name = data.tour_name
        tour_phone = data.tour_phone
        findViewById<TextView>(R.id.hotel_order_sn).text ="单号："+ data.order_sn
        findViewById<TextView>(R.id.hotel_order_start).text = "下单日："+TimeUtils.millis2String(data.due_date.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))
        findViewById<TextView>(R.id.hotel_order_hotel_name).text = "预订人: "+data.source_name
        findViewById<LinearLayout>(R.id.hotel_order_hotel_service).visibility = View.GONE
        findViewById<TextView>(R.id.hotel_order_tuanhao).text = "团号："+data.group_no
        findViewById<TextView>(R.id.hotel_order_keyuandi).text = "客源地："+data.origin_city
        findViewById<TextView>(R.id.hotel_order_daoyou).text = "导游："+data.tour_name
        findViewById<TextView>(R.id.hotel_order_daoyou_mobile).text = "手机："+data.tour_phone
        hideView(findViewById<LinearLayout>(R.id.hotel_order_ll_contain))
        findViewById<TextView>(R.id.hotel_order_price_all).text = "${data.amount}元"
        hideView(findViewById<LinearLayout>(R.id.hotel_order_detail_feiyong_ll))
    }

    /**
     * Same layout as updataHandworkUI, read from a check-in detail.
     */
    private fun updataRuzhuUI(data: RealOrderDetail) {
        findViewById<TextView>(R.id.tv_yongcan_remark).text = if(TextUtils.isEmpty(data.dinner_remark))"暂无" else data.dinner_remark
        findViewById<TextView>(R.id.tv_order_remark).text = if(TextUtils.isEmpty(data.remark))"暂无" else data.remark
        tour_name = data.tour_name
        tour_phone = data.tour_phone
        findViewById<TextView>(R.id.hotel_order_sn).text = "单号："+data.order_sn
        findViewById<TextView>(R.id.hotel_order_start).text = "下单日："+TimeUtils.millis2String(data.due_date.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))
        findViewById<TextView>(R.id.hotel_order_hotel_name).text = "预订人: "+data.source_name
        findViewById<LinearLayout>(R.id.hotel_order_hotel_service).visibility = View.GONE
        findViewById<TextView>(R.id.hotel_order_tuanhao).text = "团号："+data.group_no
        findViewById<TextView>(R.id.hotel_order_keyuandi).text ="客源地："+ data.origin_city
        findViewById<TextView>(R.id.hotel_order_daoyou).text = "导游："+data.tour_name
        findViewById<TextView>(R.id.hotel_order_daoyou_mobile).text = "手机："+data.tour_phone
        hideView(findViewById<LinearLayout>(R.id.hotel_order_ll_contain))
        findViewById<TextView>(R.id.hotel_order_price_all).text = "${data.amount}元"
        hideView(findViewById<LinearLayout>(R.id.hotel_order_detail_feiyong_ll))
    }


    /**
     * Order id from the intent, replaced by onActivityResult. start() does nothing while it is
     * null or empty.
     */
    private var id:String?=null
    /**
     * Read-only access to id for other classes.
     */
    val orderId get() = id
    /**
     * 1 is platform, 2 handwork, 3 check-in. It is 0 when the extra is missing, and then start()
     * requests nothing.
     */
    private var type: Int? = 0
    var tralveid = ""

    /**
     * Date groups shown by hotelOrderDfAdapter. Each success callback clears and refills this list
     * in place, and switchData reads it.
     */
    private val datas: MutableList<HotelOrderDetailListBean> = ArrayList()

    override fun createPresenter(): HotelOrderDetailActContract.Presenter = HotelOrderDetailActPresenter()

    override fun attachLayoutRes() = R.layout.hotel_activity_order_detail

    override fun initData() {
        id = intent.getStringExtra("id")
        type = intent.getIntExtra("type", 0)
    }

    override fun initView() {
        super.initView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        // Sets the title and placeholder status text for the kind; any other type keeps the
        // layout's texts.
        when (type) {
            1 ->{
                findViewById<TextView>(R.id.hotel_order_status).setText("订单状态")
                findViewById<TextView>(R.id.tv_title).setText("平台订单详情")
            }
            2 ->{
                findViewById<TextView>(R.id.hotel_order_status).setText("基本信息")
                findViewById<TextView>(R.id.tv_title).setText("手工订单详情")
            }
            3 ->{
                findViewById<TextView>(R.id.hotel_order_status).setText("基本信息")
                findViewById<TextView>(R.id.tv_title).setText("入住订单详情")
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { start() }

        val recyclerView = findViewById<RecyclerView>(R.id.hotel_df_list)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(hotelOrderDfAdapter)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.addItemDecoration(recyclerViewItemDecoration)
        // The empty layout shows when datas has no groups. Load-more is off; only the success
        // callbacks fill the list.
        hotelOrderDfAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.hotel_df_list))
        hotelOrderDfAdapter.setEmptyView(R.layout.fragment_empty_layout)
        hotelOrderDfAdapter.setEnableLoadMore(false)
    }

    /**
     * Picks the action buttons for the kind and state. Type 1 uses status, pay_type and is_refund,
     * type 2 only status, and any other type, 3 included, uses status and isCheck. Each label's
     * background comes from the button's color resource and its text from name; data!! throws on a
     * null button. Clicks go to LabelClickListener with the same type.
     */
    private fun showLabView(type: Int?,status: String,isCheck:String,pay_type:String,is_refund:String) {
        val bts = when(type) {
            1 ->{
                HotelOrderButtonUtil.instance.getPlatfromBts(status,pay_type,is_refund)
            }
            2 ->{
                HotelOrderButtonUtil.instance.getHandworkBts(status)
            }
            else ->{
                HotelOrderButtonUtil.instance.getRuzhuBts(status,isCheck)
            }
        }
        findViewById<LabelsView>(R.id.hotel_labels).setLabels(bts,object : LabelsView.LabelTextProvider<HotelOrderBotton>{
            override fun getLabelText(label: TextView?, position: Int, data: HotelOrderBotton?): String? {
                if(label!=null){
                    label.setBackgroundColor(ContextCompat.getColor(this@HotelOrderDetailActivity,data!!.color))
                }
                return data?.name
            }
        } )
        findViewById<LabelsView>(R.id.hotel_labels).setOnLabelClickListener(LabelClickListener(this@HotelOrderDetailActivity,type))
    }

    /**
     * Request codes matched in onActivityResult. A result with either code reloads the handwork or
     * check-in detail for the returned id.
     */
    val HANDWORK = 10001
    val RUZHU = 10002

    private
    /**
     * Created on first use in initView.
     */
    val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private
    val recyclerViewItemDecoration by lazy { SpaceItemDecoration(this) }
    internal
    /**
     * Built over datas on first use; internal, so other classes in the module can reach it.
     */
    val hotelOrderDfAdapter by lazy { HotelOrderDfAdapter(this, datas) }


    /**
     * Turns grouped rows into form fields keyed priceinfo[day][room_id][price] and
     * priceinfo[day][room_id][bprice], with the day formatted as yyyy-MM-dd from seconds. Example:
     * one group holding room_id 12 with tprice 200 and tbprice 150 gives
     * priceinfo[day][12][price]=200 and priceinfo[day][12][bprice]=150. A null or empty list gives
     * null. The same room twice on one formatted day keeps only the last values.
     */
    internal fun getPrice(datas: List<HotelOrderDetailListBean>?): Map<String, String>?{
        if(datas!=null && datas.isNotEmpty()){
            val params = mutableMapOf<String,String>()
            datas.forEach(){
                val currentdate =  TimeUtils.millis2String(it.order_date.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))
                val key = StringBuffer("priceinfo")
                key.append("[").append(currentdate).append("]")
                it.dataBean.forEach(){ roomOrder ->
                    val roomId = StringBuffer(key).append("[").append(roomOrder.room_id).append("]")
                    params[StringBuffer(roomId).append("[price]").toString()] = roomOrder.tprice.toString()
                    params[StringBuffer(roomId).append("[bprice]").toString()] = roomOrder.tbprice.toString()
                }
            }
            return params
        }
        return null
    }

    /**
     * Same key scheme with the oinfo prefix: item_number goes under number and add_number under
     * anumber.
     */
    internal fun getOInfo(datas: List<HotelOrderDetailListBean>?): Map<String, String>?{
        if(datas!=null && datas.isNotEmpty()){
            val params = mutableMapOf<String,String>()
            datas.forEach(){
                val currentdate =  TimeUtils.millis2String(it.order_date.toLong()*1000,SimpleDateFormat("yyyy-MM-dd"))
                val key = StringBuffer("oinfo")
                key.append("[").append(currentdate).append("]")
                it.dataBean.forEach(){ roomOrder ->
                    val roomId = StringBuffer(key).append("[").append(roomOrder.room_id).append("]")
                    params[StringBuffer(roomId).append("[number]").toString()] = roomOrder.item_number.toString()
                    params[StringBuffer(roomId).append("[anumber]").toString()] = roomOrder.add_number.toString()
                }
            }
            return params
        }
        return null
    }

    /**
     * Acts only on RESULT_OK with a non-null intent, and a missing "id" extra becomes an empty id.
     * The new id replaces the old one, so later refreshes load the returned order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK){
            when(requestCode){
                HANDWORK->{
                    if (data!=null){
                        id = data.getStringExtra("id") ?:""
                        mPresenter?.insideOrderDetail(id!!)
                    }
                }
                RUZHU->{
                    if (data!=null){
                        id = data.getStringExtra("id") ?:""
                        mPresenter?.realdetail(id!!)
                    }
                }
            }
        }
    }

    /**
     * Copies a handwork or check-in detail into an edit form. Header fields come from the detail,
     * with from_date and to_date in seconds formatted as yyyy-MM-dd. Then each group in datas
     * becomes one DataBean with one RoomData per item. Any other data type leaves the header
     * fields unset but still copies the rows.
     */
    private fun switchData(data: Any): HotelOrderAddOrderRO {
        val bean = HotelOrderAddOrderRO()
        if(data is InsideOrderDetail){
            bean.id = data.order_sn
            bean.hotelid = data.hotel_id
            bean.sourcename = data.source_name
            bean.indate = TimeUtil.longToString(data.from_date.toLong() * 1000,"yyyy-MM-dd")
            bean.outdate = TimeUtil.longToString(data.to_date.toLong() * 1000,"yyyy-MM-dd")
            bean.groupno = data.group_no
            bean.origincity = data.origin_city
            bean.tourname = data.tour_name
            bean.tourphone = data.tour_phone
            bean.dremark = data.dinner_remark
            bean.remark = data.remark
            bean.from = data.come_from
        }else if(data is RealOrderDetail){
            bean.id = data.order_sn
            bean.hotelid = data.hotel_id
            bean.sourcename = data.source_name
            bean.indate = TimeUtil.longToString(data.from_date.toLong() * 1000,"yyyy-MM-dd")
            bean.outdate = TimeUtil.longToString(data.to_date.toLong() * 1000,"yyyy-MM-dd")
            bean.groupno = data.group_no
            bean.origincity = data.origin_city
            bean.tourname = data.tour_name
            bean.tourphone = data.tour_phone
            bean.dremark = data.dinner_remark
            bean.remark = data.remark
            bean.from = data.come_from
        }
        bean.dataBeans = ArrayList<HotelOrderAddOrderRO.DataBean>()
        datas.forEach(){
            val dataBean = bean.DataBean()
            dataBean.date = TimeUtil.longToString(it.order_date.toLong() * 1000,"yyyy-MM-dd")
            dataBean.roomData = ArrayList<HotelOrderAddOrderRO.RoomData>()
            // Each RoomData keeps the item's counts, prices, room id and name, and its last two
            // arguments are fixed at "0" and "".
            it.dataBean.forEach(){ item ->
                dataBean.roomData.add(bean.RoomData(item.item_number,item.add_number,item.item_price,item.add_price,item.room_id,item.room_name,"0",""))
            }
            bean.dataBeans.add(dataBean)
        }
        return bean
    }


    /**
     * Stretches the dialog to the full display width. dialog.window must be non-null here, or the
     * !! throws.
     */
    fun setCustomWidth(dialog: AlertDialog) {
        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val lp = dialog.window!!.attributes
        lp.width = display.width
        dialog.window!!.attributes = lp
    }

    /**
     * Type 1 also calls postIsview on the presenter with the id and "0". Types 2 and 3 each make a
     * single detail request.
     */
    override fun start() {
        if (!id.isNullOrEmpty()) {
            when (type) {
                1 -> {
                    mPresenter?.platformOrderDetail(id!!)
                    mPresenter?.postIsview(id!!,"0")
                }
                2 -> {
                    mPresenter?.insideOrderDetail(id!!)
                }
                3 -> {
                    mPresenter?.realdetail(id!!)
                }
                else ->{

                }
            }
        }
    }

    /**
     * The presenter's loading state drives the swipe spinner.
     */
    override fun showLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Receives String events on the main thread. "刷新订单" reloads the order. A message starting with
     * 相关订单 opens the related-order screen for the chat account named after the first comma.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(str:String){
        if(str.equals("刷新订单")){
            start()
        }
        if(str.startsWith("相关订单")){
            LogUtils.d("聊天人id:"+str)
            // The account is the second comma-separated field, so the message must contain a
            // comma. Without one, [1] throws before the try.
            val toAccount = str.split(",")[1]
            try {
                val intent = Intent(this, HotelAboutOrderAcitivity::class.java)
                // Hotel and user come from currentHotelId and tralveid. Hotel and source names
                // come from confirmData, so they are empty unless a platform detail has loaded.
                // userId is put twice with the same value.
                intent.putExtra("hid",currentHotelId)
                intent.putExtra("userId",tralveid)
                intent.putExtra("hotelName",confirmData?.orderinfo?.hotel_name ?:"")
                intent.putExtra("traveName",confirmData?.orderinfo?.source_name ?:"")
                intent.putExtra("userId",tralveid)
                intent.putExtra("account",toAccount)
                intent.putExtra("hasHotel",true)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
