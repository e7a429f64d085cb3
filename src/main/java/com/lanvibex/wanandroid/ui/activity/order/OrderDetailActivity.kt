/*
 * Shows one hotel order, loaded by the serial number taken from the intent's "id" extra, and lets
 * the user act on it. initView wires the room list, pull-to-refresh and buttons, then asks the
 * presenter for the detail. The showDetail callback fills the header, prices, rooms grouped by
 * date, payment line and action buttons, and builds dataBean for editing. It then requests the
 * hotel policy and the customer-service accounts. Each action callback (cancel, refund, revoke,
 * guide update) and an EventBus "刷新订单" message reloads the same order, while a Handler drives a
 * once-per-second payment countdown that onDestroy cancels.
 */
package com.lanvibex.wanandroid.ui.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderDfAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.model.VO.HotelOrderDetailItemBean
import com.lanvibex.wanandroid.model.VO.HotelOrderDetailListBean
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.contract.OrderDetailContract
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.model.bean.OrderBotton
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder
import com.lanvibex.wanandroid.mvp.presenter.OrderDetaiPresenter
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.ui.activity.helper.PopWindowUtils
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelAboutOrderAcitivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.OrderEditOrderSplitActivity
import com.lanvibex.wanandroid.utils.Check
import com.lanvibex.wanandroid.utils.ConfigFieldUtil
import com.lanvibex.wanandroid.utils.OrderButtonUtil
import com.lanvibex.wanandroid.utils.TimeUtil
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.lanvibex.wanandroid.yxim.SessionHelper

import java.io.Serializable
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the view of the order-detail contract: the presenter from createPresenter calls the
 * overrides below, and every reload goes through platformOrderDetail(sn).
 */
class OrderDetailActivity : BaseMvpActivity<OrderDetailContract.View, OrderDetailContract.Presenter>(), OrderDetailContract.View {
    override fun scrollToTop() {
        TODO("not implemented")
    }

    override fun querylistbyuser(data: PageOrder, status: String) {
        TODO("not implemented")
    }
    override fun othercalendar(data: List<OrderMonthPage>, key: String) {
        TODO("not implemented")
    }

    /**
     * Runs after a successful cancel; the reload refreshes status text, buttons and countdown
     * together.
     */
    override fun ordercancel(data: Boolean) {
        showToast("取消成功")
        mPresenter!!.platformOrderDetail(sn)
    }

    override fun refundcancel(data: Boolean) {
        showToast("撤销成功")
        mPresenter!!.platformOrderDetail(sn)
    }

    override fun refund(data: Boolean) {
        showToast("操作成功")
        mPresenter!!.platformOrderDetail(sn)
    }

    /**
     * Filled by postIsview and read by the service-chat popup; popup positions index straight into
     * this list, so the popup names are built in the same order.
     */
    var imAccountLists =mutableListOf<IMAccountList>();
    /**
     * Only a paged result replaces the list; any other payload is just logged, and the service
     * button keeps its previous enabled state.
     */
    override fun postIsview(data:Any) {
        LogUtils.d(data.toString())
        if(data is IPageBaseBean<*>){
            this.imAccountLists.clear()
            this.imAccountLists.addAll(data.root as List<IMAccountList>)
            // The service button becomes usable only once an account list has arrived.
            hotel_order_hotel_service.isEnabled= true
        }
    }

    /**
     * 修改导游信息回调
     */
    override fun updateTourInfo(data: Boolean) {
        // Reloading shows the new guide name and phone and rebuilds dataBean with them.
        showMsg("导游修改成功")
        mPresenter!!.platformOrderDetail(sn)
    }

    /**
     * hid, hotelName and traveName are set in switchData on each detail load and passed to chat
     * sessions and the related-orders screen, so they stay empty until the first load completes.
     */
    var hid=""
    var hotelName=""
    var traveName=""
    override fun getHotelPolicy(data: String?) {
        initHotelZhengce(data ?:"暂无")
    }

    /**
     * 展示订单详情
     */
    override fun showDetail(data: PlatformOrderDetail) {
        // Stops the spinner whether the load came from initView, a pull-to-refresh or an action
        // callback.
        swipeRefreshLayout.isRefreshing=false
        // 头部
        initHeadr(data.orderinfo)
        // 价格
        initPayInfo(data.orderinfo)
        // 房间信息
        initRooms(data)
        // Example: pay_type "1", payamount "200", offline_payamount "100", is_pay "0" gives "线上支付
        // 200(未支付);到店支付:100"; an empty offline amount leaves just "线上支付", and any other pay_type
        // shows "线下支付".
        var payType="线上支付"
        if(data.orderinfo.offline_payamount.isNotEmpty()) {
            payType = "线上支付 ${data.orderinfo.payamount}(已支付);到店支付:${data.orderinfo.offline_payamount}"
            if (data.orderinfo.is_pay=="0"){
                payType = "线上支付 ${data.orderinfo.payamount}(未支付);到店支付:${data.orderinfo.offline_payamount}"
            }
        }

        pay_method.text = if("1" == data.orderinfo.pay_type) payType else "线下支付"
        initLabes(data.orderinfo.status, "1" == data.orderinfo.pay_type,data.orderinfo.last_paytime,
                data.orderinfo.is_refund,data.orderinfo.refund_status,data.orderinfo.check_outdate)
        // Rebuilt on every load so the edit screen and guide dialog see current values.
        dataBean= switchData(data.orderinfo)


        // 获取酒店相关政策
        mPresenter!!.getHotelPolicy(data.orderinfo.hotel_id)
        // Kept so the service-account request below targets the hotel of the order just shown.
        currentHotelId=data.orderinfo.hotel_id
        // 获取客服列表
        mPresenter?.postAccountList(currentHotelId,"1","0")

    }
    /**
     * Converts the loaded order into the request object handed to the edit screen; check-in,
     * check-out and room dates arrive as seconds and are multiplied by 1000 before formatting as
     * yyyy-MM-dd.
     */
    private fun switchData(orderinfo: PlatformOrderDetail.OrderinfoBean):HotelOrderAddOrderRO {
        val addOrderRO=HotelOrderAddOrderRO()
            addOrderRO.id=orderinfo.order_sn
            addOrderRO.hotelid=orderinfo.hotel_id
        hid=orderinfo.hotel_id
        hotelName=orderinfo.hotel_name
        traveName=orderinfo.source_name
            addOrderRO.sourcename=orderinfo.source_name
            addOrderRO.indate= TimeUtil.longToString(orderinfo.check_indate.toLong()*1000, "yyyy-MM-dd")
            addOrderRO.outdate=TimeUtil.longToString(orderinfo.check_outdate.toLong()*1000, "yyyy-MM-dd")
            addOrderRO.groupno=orderinfo.group_no
            addOrderRO.origincity=orderinfo.origin_city
            addOrderRO.tourname=orderinfo.tour_name
            addOrderRO.tourphone=orderinfo.tour_phone
            addOrderRO.dremark=orderinfo.dinner_remark
            addOrderRO.remark=orderinfo.remark
            addOrderRO.from =orderinfo.status
            addOrderRO.dataBeans= mutableListOf()
        // One DataBean per date group built by initRooms, each holding one RoomData per room entry
        // of that date.
        for (item in hotelOrderDfAdapter.data) {
            val dataBean = addOrderRO.DataBean()
            dataBean.date=TimeUtil.longToString(item.order_date.toLong()*1000, "yyyy-MM-dd")
            dataBean.roomData= mutableListOf()
                for (room in item.dataBean) {
                    val roomData = addOrderRO.RoomData(
                            room.item_number,
                            room.add_number,
                            room.item_price,
                            room.add_price,
                            room.room_id,
                            room.room_name, "0", ""
                    );
                    dataBean.roomData.add(roomData)
                }
                addOrderRO.dataBeans.add(dataBean)
            }
        return addOrderRO
    }

    override fun createPresenter(): OrderDetailContract.Presenter {
        return OrderDetaiPresenter()
    }

    override fun start() {

    }

    override fun attachLayoutRes(): Int {
       return  R.layout.activity_order_detail
    }

    override fun initData() {

    }
    /**
     * Order matters: the adapter is bound before the first request so the result has a list to
     * fill, and sn is read from the intent before any presenter call uses it.
     */
    override fun initView() {
        super.initView()
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        click_fave_un.visibility=View.INVISIBLE
        tv_title.text="订单详情"
        toolbar_back.setOnClickListener { finish() }
        click_im.setOnClickListener {  }
        click_im.visibility=View.GONE
        hotel_df_list.layoutManager = linearLayoutManager
        hotel_df_list.adapter = hotelOrderDfAdapter
        hotel_df_list.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let { hotel_df_list.addItemDecoration(it) }
        hotelOrderDfAdapter.bindToRecyclerView(hotel_df_list)
        hotelOrderDfAdapter.setEmptyView(R.layout.fragment_empty_layout)
        hotelOrderDfAdapter.setEnableLoadMore(false)
        // sn is lateinit; it has to be assigned here before any callback or refresh touches it.
        sn=intent.getStringExtra("id")
        mPresenter!!.platformOrderDetail(sn)
        swipeRefreshLayout.setOnRefreshListener {
            mPresenter!!.platformOrderDetail(sn)
        }
        click_detail.visibility=View.VISIBLE
        // Opens the hotel content page with the hotel id from dataBean; taps before the first
        // detail load return early because dataBean is still null.
        click_detail.setOnClickListener {
            if(dataBean ==null){
                return@setOnClickListener
            }
            if(hotelName ==null){
                return@setOnClickListener
            }
            var intent= Intent(this@OrderDetailActivity,ContentActivity::class.java)
            intent.putExtra("id",dataBean!!.hotelid)
            intent.putExtra("title",hotelName)
            startActivity(intent)
        }
        hotel_order_hotel_service.visibility=View.VISIBLE
        // Shows one popup entry per service account's truename; with no accounts loaded the tap
        // does nothing. Picking an entry opens a one-to-one chat with that account's accid, along
        // with the hotel and source names from the last load.
        hotel_order_hotel_service.setOnClickListener {
            var names = mutableListOf<String>()
            for (accountList in imAccountLists) {
                names.add(accountList.truename)
            }
            if(names.size!=0) {
                PopWindowUtils.initChatPopwindow(
                    this@OrderDetailActivity, names, hotel_order_hotel_service,
                    object : PopWindowUtils.OnItemClickLister {
                        override fun onItemClickLister(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                            SessionHelper.startP2PSession(
                                this@OrderDetailActivity, imAccountLists[position].accid,
                                hid, login_user_id, hotelName, traveName, loginType.toString()
                            )
                        }
                    })
            }
        }
    }
    /**
     * These lazy values are created on first access inside initView and reused for the life of the
     * screen.
     */
    private val recyclerViewItemDecoration: SpaceItemDecoration? by lazy {
        SpaceItemDecoration(this)
    }
    private val hotelOrderDfAdapter: HotelOrderDfAdapter by lazy {
        HotelOrderDfAdapter(this, mutableListOf() )
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Remaining payment time in milliseconds, shared between countDown and the runnable.
     */
    var lastTime=0L
    lateinit var sn:String
    var handle: Handler= Handler()
    /**
     * Each run subtracts one second, renders the remainder and reschedules itself through
     * countDown. Example: 90061000 ms gives day 1, hour 25-24=1, minute 1501-1500=1, second
     * 90061-86400-3600-60=1, shown as "剩余支付时间：1天1时1分1秒"; zero parts are skipped.
     */
    var runnable =object : Runnable {
        override fun run() {
            lastTime-=1000
            val sb=StringBuffer("剩余支付时间：")
            val day = lastTime / 24 / 60 / 60 / 1000
            if(day>0){
                sb.append(day).append("天")
            }
            val hour = lastTime / 60 / 60 / 1000 - day * 24
            if(hour>0){
                sb.append(hour).append("时")
            }
            val min = lastTime / 60 / 1000 - (day * 24+hour) * 60
            if(min>0){
                sb.append(min).append("分")
            }
            val s = lastTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            if(s>0){
                sb.append(s).append("秒")
            }


            // At zero or below the text switches to the expired message and pending posts are
            // dropped, which ends the loop.
            if(lastTime<=0L){
                order_daojishi.text="已过支付时间"
                handle.removeCallbacksAndMessages(null)
            }else {
                order_daojishi.text= sb.toString()
                countDown(lastTime)
            }
        }
    }
    /**
     * Clearing pending callbacks first keeps a single tick scheduled, so a reload that calls this
     * again restarts the countdown instead of running two at once.
     */
    private fun countDown(time:Long){
        handle.removeCallbacksAndMessages(null)
        lastTime = time
        handle.postDelayed(runnable,1000)
    }
    /**
     * Removing callbacks stops the runnable from updating views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handle.removeCallbacksAndMessages(null)
    }
    /**
     * Request code for the edit screen; onActivityResult matches it before reloading.
     */
    private val RUZHU = 10002
    /**
     * Sends dataBean, which is still null before the first load, plus sn; the reload in
     * onActivityResult expects the edit screen to return the order id under "id".
     */
    private fun onOrderUpdate() {
        var intent= Intent(this,OrderEditOrderSplitActivity::class.java)
        intent.putExtra("title","修改订单")
        intent.putExtra("bean",dataBean as Serializable?)
        intent.putExtra("id",sn)
        startActivityForResult(intent,RUZHU)
    }
    /**
     * Finishes this screen after opening payment, so leaving payment does not come back here.
     */
    fun onPay(){
        var intent= Intent(this,OrderPayActiviry::class.java)
        intent.putExtra("id",sn)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    var dataBean: HotelOrderAddOrderRO?=null
    /**
     * The dialog is prefilled from dataBean's guide name and phone, and left blank when no order
     * has loaded yet.
     */
    private fun onDaoyouUpdate() {
        var btnOk: TextView
        var etPhoneNumber: EditText
        val inflate =View.inflate(this,R.layout.dialog_edit_daoyou,null)
        val mDialog = AlertDialog.Builder(this)
                .setView(inflate)
                .create()
        etPhoneNumber=inflate.findViewById(R.id.hotel_order_modifier_daoyou_name)
        etPhoneNumber.setText(if(dataBean==null) "" else dataBean!!.tourname)
        etPhoneNumber=inflate.findViewById(R.id.hotel_order_modifier_daoyou_phone)
        etPhoneNumber.setText(if(dataBean==null) "" else dataBean!!.tourphone)
        // Checks run in order: empty name, empty phone, then the phone must start with "1" and be
        // exactly 11 characters before Check.checkPhone runs, and a non-null result from it is
        // shown as the error. Only when all pass is the dialog closed and the update sent;
        // updateTourInfo then reloads the order.
        btnOk = inflate.findViewById(R.id.hotel_order_confirm_confirm_btn)
        btnOk.setOnClickListener {
            // 验证手机号是否格式正确
            var etPhoneNumber=inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_name)
            val name = etPhoneNumber.text.toString()
            etPhoneNumber=inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_phone)
            val phone = etPhoneNumber.text.toString()
            if(name.isEmpty()){
                showToast("请输入导游姓名")
                return@setOnClickListener
            }
            if(phone.isEmpty()){
                showToast("请输入导游手机号码")
                return@setOnClickListener
            }
            if(phone.startsWith("1") && phone.length==11){
                val checkPhone = Check.checkPhone(phone)
                if(checkPhone!=null){
                    showToast(checkPhone)
                    return@setOnClickListener
                }
            }else{
                ToastUtils.showLong("请输入正确的手机号!")
                return@setOnClickListener
            }
            mDialog.dismiss()
            mPresenter?.updateTourInfo(sn,name,phone)
        }
        inflate.findViewById<TextView>(R.id.hotel_order_confirm_cancle_btn).setOnClickListener{
            mDialog.dismiss()
        }
        mDialog.show()
        // Applied after show, stretching the dialog to the display width.
        setCustomWidth(mDialog)
    }

    fun onPingjia(){
        val intent= Intent(this,OrderPingjiaActiviry::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    fun onPingjiaguanli(){
        val intent= Intent(this,OrderPingjiaManagerActiviry::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * 初始化 标题头部信息
     */
    fun initHeadr(orderinfo: PlatformOrderDetail.OrderinfoBean) {

        // The status is wrapped in colored HTML; initLabes may overwrite it afterwards for
        // confirmed orders with a pending refund or cancellation.
        order_status.text= Html.fromHtml("<font color=\"#e26d2e\">【${ConfigFieldUtil.getPlatfromStatus(orderinfo.status)}】</font>")
        hotel_order_sn.text="单号：${orderinfo.order_sn}"
        // due_date, check_indate and check_outdate are seconds and are multiplied by 1000 for
        // millis2String.
        hotel_order_start.text="下单日：${TimeUtils.millis2String(
                orderinfo.due_date.toLong() * 1000,
                SimpleDateFormat("yyyy-MM-dd")
        )}"
        hotel_order_hotel_name.text="酒店: ${orderinfo.hotel_name}"
        hotel_order_tuanhao.text="酒店联系人：${orderinfo.sell_name}"
        hotel_order_keyuandi.text="酒店电话：${orderinfo.sell_phone}"
        hotel_order_daoyou.text="团号：${orderinfo.group_no}"
        hotel_order_daoyou_mobile.text="客源地：${orderinfo.origin_city}"
        hotel_order_gw.text="导游：${orderinfo.tour_name}"
        hotel_order_gw_mobile.text="手机：${orderinfo.tour_phone}"
        hotel_order_outdate.text="入离日期：${
        TimeUtils.millis2String(
                orderinfo.check_indate.toLong() * 1000, SimpleDateFormat("yyyy-MM-dd")
        ) 
        } 至 ${
        TimeUtils.millis2String(
                orderinfo.check_outdate.toLong() * 1000, SimpleDateFormat("yyyy-MM-dd")
        ) 
        }"
        // Starts or clears the payment countdown depending on the order status.
        initDaojishi(orderinfo.status,orderinfo.last_paytime)
        yongcan_mark.text=orderinfo.dinner_remark ?:"暂无"
        my_order_mark.text=orderinfo.remark ?:"暂无"
    }
    /**
     * 初始化倒计时
     */
    fun initDaojishi(status:String,last_paytime:String){
        if(status=="2") {
            val lastTime=last_paytime.toLong()
            val interval=lastTime*1000- System.currentTimeMillis()
            if(interval>0){
                countDown(interval)
            }else{
                order_daojishi.text="已经过支付时间"
            }
        }else{
            // For any status other than "2", the countdown is stopped and its text is cleared.
            handle.removeCallbacksAndMessages(null)
            order_daojishi.text=""
        }
    }
    /**
     * 初始化 房间信息 按日期分组
     */
    fun initRooms(data: PlatformOrderDetail) {
        val inflate=data
        val datas = mutableListOf<HotelOrderDetailListBean>()
        for (i in 0 until inflate.orderinfo.item.size) {
            val item = inflate.orderinfo.item[i]

            if(datas.size==0){
                val beans= mutableListOf<HotelOrderDetailItemBean>()
                beans.add(item)
                datas.add(HotelOrderDetailListBean(item.order_date,item.item_money.toDouble(),beans))
            }else{
                var boolean = true
                for (bean in datas) {
                    if(bean.order_date==item.order_date){
                        bean.money=bean.money+item.item_money.toDouble()
                        bean.dataBean.add(item)
                        boolean = false
                        break
                    }
                }
                if(boolean){
                    val beans= mutableListOf<HotelOrderDetailItemBean>()
                    beans.add(item)
                    datas.add(HotelOrderDetailListBean(item.order_date,item.item_money.toDouble(),beans))
                }
            }

        }
        // Replaces the adapter contents, which switchData later reads to build the edit request.
        hotelOrderDfAdapter.setNewData(datas)
    }

    /**
     * 初始化 支付信息
     */
    private fun initPayInfo(data:PlatformOrderDetail.OrderinfoBean) {
        order_price_all.text="￥${data.total_amount}元"
        order_start.text=(data.premark ?:'无').toString()
        // added_expenses is parsed as a float: positive shows a surcharge with its reason,
        // negative shows a reduction with the value as sent, minus sign included, and zero shows
        // "无".
        if(data.added_expenses.toFloat()>0){
            order_edit_price.text="加价${data.added_expenses}元,原因:${data.added_expensesdes}"
        }else if(data.added_expenses.toFloat()<0){
            order_edit_price.text="减价${data.added_expenses}元,原因:${data.added_expensesdes}"
        }else{
            order_edit_price.text="无"
        }
    }

    /**
     * 更新酒店政策
     */
    private fun initHotelZhengce(text: String) {
         hotel_hint.text=text
    }

    /**
     * 初始化按钮  添加监听
     */
    fun initLabes(status: String, isOnLine: Boolean, last_paytime: String, is_refund: String, refund_status: String?, check_outdate: String) {
        // isOutpay turns true once last_paytime (seconds) has passed; isOut turns true only a full
        // day (86400000 ms) after the check_outdate timestamp.
        val isOutpay= last_paytime.toLong()*1000- System.currentTimeMillis()<=0
        val isOut=  check_outdate.toLong()*1000+1000*60*60*24- System.currentTimeMillis()<=0
        // 操作按钮
        if(status=="1") {  // 已确认
            // is_refund "1" marks a pending request. For online payment the label depends on
            // refund_status "1" or "2", while null or "0" keeps plain 已确认; for offline payment it
            // always reads as cancellation pending.
            val isRuzhu=is_refund=="1"
            var str="<font color=\"#e26d2e\">【已确认】</font>"
            if(isOnLine){ // 线上支付
                if(isRuzhu){
                    if(refund_status==null||refund_status=="0"){
                        //未退款
                    }else if(refund_status=="1"){
                        // 退款处理中
                        str="<font color=\"#e26d2e\">【已确认-退款处理中】</font>"
                    }else if(refund_status=="2"){
                        // 正在退款中
                        str="<font color=\"#e26d2e\">【已确认-正在退款中】</font>"
                    }
                }
            }else{ // 线下支付
                if(isRuzhu){
                    str="<font color=\"#e26d2e\">【已确认-取消处理中】</font>"
                }

            }
            order_status.text=Html.fromHtml(str)
        }

        // Each button takes its background from the bean's color resource and its text from name.
        labels.setLabels(OrderButtonUtil.instance.getBts(
                status,isOnLine,isOutpay,
                is_refund,refund_status,isOut)
        ) { label, position, data ->
            label?.setBackgroundColor(ContextCompat.getColor(this,data!!.color))
            data?.name
        }
        // Ids 5 and 7 both send a refund request, and 6 and 8 both revoke one. 1, 2, 3, 9 and 10
        // open screens or the guide dialog, and 4 cancels; unlisted ids do nothing. Each presenter
        // request answers through the matching callback at the top, which reloads the order.
        labels.setOnLabelClickListener { label, data, position ->
            data as OrderBotton
            if(data.id==1){ // 修改订单
                onOrderUpdate()
            }else if(data.id==2){ // 支付
                onPay()
            }else if(data.id==3){ // 修改导游
                onDaoyouUpdate()
            }else if(data.id==4){ // 取消订单
                mPresenter!!.ordercancel(sn)
            }else if(data.id==5){ // 申请退款
                mPresenter!!.refund(sn,"")
            }else if(data.id==6){ // 撤销
                mPresenter!!.refundcancel(sn)
            }else if(data.id==7){ // 申请退款
                mPresenter!!.refund(sn,"")
            }else if(data.id==8){ // 撤销
                mPresenter!!.refundcancel(sn)
            }else if(data.id==9){ // 申请评价
                onPingjia()
            }else if(data.id==10){ // 评价管理
                onPingjiaguanli()
            }
        }
    }

    //设置自定义弹框宽度
    fun setCustomWidth(dialog: AlertDialog){
        val m = windowManager
        val d = m.defaultDisplay
        val p = dialog.window.attributes
        p.width = d.width
        dialog.window.attributes = p
    }

    /**
     * Reloads with the id returned by the edit screen; cancelled results or a missing result
     * intent leave the page unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK&& requestCode==RUZHU && data !=null){
            val stringExtra = data.getStringExtra("id")
            mPresenter!!.platformOrderDetail(stringExtra)
        }
    }

    /**
     * Stops the refresh spinner on error or info messages so a failed load does not leave it
     * spinning.
     */
    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        swipeRefreshLayout.isRefreshing=false

    }
    /**
     * Receives EventBus string events on the main thread. "刷新订单" reloads this order. A message
     * starting with "相关订单" carries an account as its second comma-separated field, which is passed
     * to the related-orders screen with the hotel and source from the last load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(str: String) {
        if(str=="刷新订单"){
            mPresenter!!.platformOrderDetail(sn)
        }

        if(str.startsWith("相关订单")){
            LogUtils.d("聊天人id:$str")
            val account = str.split(",")[1]
            try {
                val intent = Intent(this, HotelAboutOrderAcitivity::class.java)
                intent.putExtra("hid",hid)
                intent.putExtra("userId",login_user_id)
                intent.putExtra("hotelName",hotelName)
                intent.putExtra("traveName",traveName)
                intent.putExtra("account",account)
                intent.putExtra("hasHotel", false)
                startActivity(intent)
            }catch (e : Exception){
                e.printStackTrace()
            }


        }
    }

}
