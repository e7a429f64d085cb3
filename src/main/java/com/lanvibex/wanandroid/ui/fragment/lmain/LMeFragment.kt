/*
 * Builds the "me" screen, loads its data and shows only the menu entries the server grants.
 * initView wires the click handlers and starts loadData, which asks the presenter for travel info.
 * travelInfo then stores the tid and name in SPUtils, fills the header and, unless only travel
 * info was wanted, requests the menus. getMenus flattens the menu names into shows, and
 * setItemShow hides every entry whose key is missing. The step field records which request is
 * pending, so errors reported through showError or showDefaultMsg either move on to the menu
 * request or end the refresh.
 */
package com.lanvibex.wanandroid.ui.fragment.lmain

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.lanvibex.wanandroid.BuildConfig
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.LHomeContract
import com.lanvibex.wanandroid.mvp.model.EnumTraveMemu
import com.lanvibex.wanandroid.mvp.model.bean.HomeNotice
import com.lanvibex.wanandroid.mvp.model.bean.HotelInfo
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.ViewDataFather
import com.lanvibex.wanandroid.mvp.presenter.LHomePresenter
import com.lanvibex.wanandroid.ui.activity.AboutMeActivity
import com.lanvibex.wanandroid.ui.activity.LogActivity
import com.lanvibex.wanandroid.ui.activity.LoginActivity
import com.lanvibex.wanandroid.ui.activity.account.ChildAccountActivty
import com.lanvibex.wanandroid.ui.activity.account.ChildIMAcountListActivity
import com.lanvibex.wanandroid.ui.activity.hotel.HotelFavActivity
import com.lanvibex.wanandroid.ui.activity.hotel.HotelStatisticsActivity
import com.lanvibex.wanandroid.ui.activity.info.InfoActivity
import com.lanvibex.wanandroid.ui.activity.info.InfoGSActivity
import com.lanvibex.wanandroid.ui.activity.info.InfoGSEditActivity
import com.lanvibex.wanandroid.ui.activity.money.MoneyActivity
import com.lanvibex.wanandroid.ui.activity.money.MoneyRecordActivity
import com.lanvibex.wanandroid.ui.activity.msg.MsgCenterActivity
import com.lanvibex.wanandroid.ui.activity.msg.MsgSetActivity
import com.lanvibex.wanandroid.utils.ImageLoader
import com.lanvibex.wanandroid.utils.Preference
import com.hk.event.InfoAdd
import kotlinx.android.synthetic.main.fragment_me.*

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk27.coroutines.onClick

class LMeFragment : BaseMvpFragment<LHomeContract.View, LHomeContract.Presenter>(), LHomeContract.View {
    /**
     * Tracks the current request: 1 while travel info is pending, 2 once the menus have been
     * requested. postErrer branches on it.
     */
    var step=1
    /**
     * When true, a successful travelInfo stops the refresh and skips the menu request. travelInfo
     * resets it after use.
     */
    var isOnlyTravel=false
    /**
     * Read from and written to the "username" preference, with an empty string as default. It is
     * shown next to the travel name in the header.
     */
    private var user: String by Preference("username", "")
    /**
     * Notice entries. A leading HINT entry is dropped once a travel name is known, and
     * notice_layout is hidden when the list is empty.
     */
    var list = ArrayList<CharSequence>()
    /**
     * Flattened names of every granted menu and sub-menu, rebuilt by getMenus and looked up by
     * initShowItem.
     */
    var shows = mutableListOf<String>()
    /**
     * Children must get their visibility before their parent row, because initShowItemFather reads
     * the children's current visibility to decide the row's.
     */
    private fun setItemShow(){

        items.visibility=View.VISIBLE
        fa_hotel.visibility=initShowItem(EnumTraveMemu.ITEM_1.app)
        data_tj.visibility=initShowItem(EnumTraveMemu.ITEM_2.app)
        first_title_layout.visibility=initShowItemFather(fa_hotel,data_tj)

        money_me.visibility=initShowItem(EnumTraveMemu.ITEM_3.app)
        money_record.visibility=initShowItem(EnumTraveMemu.ITEM_4.app)

        tow_layout.visibility=initShowItemFather(money_me,money_record)
        // These entries and three_layout are hidden whatever the menus contain, as are msg_center,
        // log_record and sex_layout below.
        jf_me.visibility=View.GONE
        jf_shop.visibility=View.GONE
        jf_order.visibility=View.GONE
        three_layout.visibility=View.GONE

        msg_center.visibility=View.GONE
        msg_set.visibility=initShowItem(EnumTraveMemu.ITEM_9.app)

        four_layout.visibility=initShowItemFather(msg_center,msg_set)

        info_qiye.visibility=initShowItem(EnumTraveMemu.ITEM_10.app)
        info_me.visibility=initShowItem(EnumTraveMemu.ITEM_11.app)
        info_account.visibility=initShowItem(EnumTraveMemu.ITEM_12.app)
        five_layout.visibility=initShowItemFather(info_qiye,info_me,info_account)
        log_record.visibility=View.GONE
        sex_layout.visibility=View.GONE
    }
    // Debug builds show every item; otherwise only the menus granted by the server
    fun initShowItem(key:String):Int{

        if (BuildConfig.DEBUG){
            return View.VISIBLE
        }else{
        // For example, if shows holds only ITEM_3.app, money_me becomes VISIBLE and money_record
        // GONE.
        return if(shows.contains(key)){
            View.VISIBLE
        }else{
            View.GONE
        }
        }
    }
    /**
     * Returns VISIBLE as soon as one child is visible and GONE only if all are hidden. With
     * money_me visible and money_record gone, tow_layout stays VISIBLE.
     */
    fun initShowItemFather(vararg views:View):Int{
        if (BuildConfig.DEBUG){
            return View.VISIBLE
        }else{
        views.forEach {
            if (it.visibility==View.VISIBLE){
                return View.VISIBLE
            }
        }
        return View.GONE
        }
    }
    /**
     * Both error callbacks go through postErrer, so a failed request still advances the load
     * sequence.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        postErrer()
    }

    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        postErrer()
    }
    // step 1: travel info failed, continue with the menus; step 2: menus failed, show the items anyway
    fun postErrer(){
        when(step){
            1->{
                // Step is raised before getMenus is called, so a failure of the menu request lands
                // in case 2 instead of repeating this branch.
                step+=1
                showRegistInfo()
                mPresenter!!.getMenus()
            }
            2->{
                // Ends the refresh and shows the item container and the first row even though no
                // menu permissions were received.
                swipeRefreshLayout.isRefreshing=false
                items.visibility=View.VISIBLE
                first_title_layout.visibility=View.VISIBLE
            }
            else->{

            }
        }

    }

    override fun attachLayoutRes(): Int = R.layout.fragment_me

    companion object {
        /**
         * The argument is stored in the bundle because initView reads it back from arguments.
         */
        fun getInstance(userIsparent: Int): LMeFragment {
            val fragment = LMeFragment()
            fragment.arguments = Bundle().apply {
                putInt("userIsparent", userIsparent)
            }
            return fragment

        }
    }


    override fun initView(view: View) {
        super.initView(view)
        // Throws if the fragment was created without arguments, so instances must come from
        // getInstance.
        setUserIsparent(arguments!!.getInt("userIsparent"))
        fa_hotel.onClick {
            activity?.startActivity(Intent(activity, HotelFavActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        data_tj.onClick {
            activity?.startActivity(Intent(activity, HotelStatisticsActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        money_me.onClick {
            activity?.startActivity(Intent(activity, MoneyActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        money_record.onClick {
            activity?.startActivity(Intent(activity, MoneyRecordActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        jf_me.onClick {
            showToast("我的积分")
        }
        jf_shop.onClick {
            showToast("积分商城")
        }
        jf_order.onClick {
            showToast("积分订单")
        }
        msg_center.onClick {
            activity?.startActivity(Intent(activity, MsgCenterActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // The IM settings entry is shown only when the userIsparent value is 0.
        im_set.visibility=if(getUserIsparent()==0){
            View.VISIBLE
        }else{
            View.GONE
        }
        im_set.onClick {
            var intent=Intent(activity, ChildIMAcountListActivity::class.java)
            // Passes the tid saved by travelInfo, which is empty if travel info has not yet
            // loaded.
            intent.putExtra("sourceid", SPUtils.getInstance().getString("trave_tid",""))
            activity?.startActivity(intent)
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        msg_set.onClick {
            activity?.startActivity(Intent(activity, MsgSetActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        info_qiye.onClick {
            // With no saved travel name the create screen opens. Otherwise the edit screen opens.
            if (SPUtils.getInstance().getString("travel_name").isNullOrEmpty()){
                activity?.startActivity(Intent(activity, InfoGSActivity::class.java))
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }else {
                activity?.startActivity(Intent(activity, InfoGSEditActivity::class.java))
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        info_me.onClick {
            activity?.startActivity(Intent(activity, InfoActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        info_account.onClick {
            val sourceid=SPUtils.getInstance().getString("trave_tid","")

                // Without a tid the child-account screen cannot open, so only the travel info is
                // reloaded and the user is asked to retry.
                if (TextUtils.isEmpty(sourceid)){
                    showToast("正在获取陆行社信息，请稍后再试")
                    loadData(true)
                }else {
                    activity?.startActivity(Intent(activity, ChildAccountActivty::class.java))
                    activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

        }

        log_record.onClick {
            activity?.startActivity(Intent(activity, LogActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        aboutme.onClick {
            activity?.startActivity(Intent(activity, AboutMeActivity::class.java))
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener { loadData(false) }

        first_title.text="常用"
        loadData(false)
    }
    /**
     * Starts a load sequence from step 1 and shows the refresh spinner until travelInfo, getMenus
     * or postErrer clears it.
     */
    fun loadData(isOnlyTravel:Boolean) {
        swipeRefreshLayout.isRefreshing=true
        this.isOnlyTravel=isOnlyTravel
        step=1
        mPresenter!!.travelInfo()
    }



    override fun lazyLoad() {

    }

    @Subscribe
    fun onAddInfoEvent(event: InfoAdd) {
        // Sets the header to the new name and user and drops the hint notice, hiding the notice
        // area if nothing remains.
        lxs_name?.text = "${event.name} | $user"
        if (list.size > 0 && list[0] == HINT) {
            list.removeAt(0)
        }
        if (list.size == 0) {
            notice_layout.visibility = View.GONE
        }

    }

    override fun updateUser(data: LoginData) {
        TODO("not implemented")
    }

    override fun updateNotice(data: List<HomeNotice>) {
        TODO("not implemented")
    }

    override fun updateToBeDone(data: ViewDataFather) {
        TODO("not implemented")
    }

    override fun scrollToTop() {
    }

    override fun createPresenter(): LHomeContract.Presenter {
      return LHomePresenter()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Re-requests travel info on every resume without resetting step or isOnlyTravel. On success
     * it still goes on to request the menus, because isOnlyTravel is normally false.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.travelInfo()
    }

    /**
     * Called when travel info loads. A non-null name removes the hint notice. A null name resets
     * the header through showRegistInfo, and configHeader below runs again.
     */
    override fun travelInfo(data: TravelInfo) {
        lxs_name?.text = "${data.travel_name} | $user"
        if(data.travel_name!=null){
            if (list.size > 0 && list[0] == HINT) {
                list.removeAt(0)
            }
        }else{
            showRegistInfo()
        }
        if (list.size == 0) {
            notice_layout.visibility = View.GONE
        }
        // Saves the tid and name that the im_set, info_qiye and info_account click handlers read
        // later.
        SPUtils.getInstance().put("trave_tid",data.tid)
        SPUtils.getInstance().put("travel_name",data.travel_name)
        configHeader(data)
        if (isOnlyTravel){
            isOnlyTravel=false
            swipeRefreshLayout.isRefreshing=false
            return
        }
        // The move to step 2 must happen before getMenus, so that a menu failure is handled by the
        // second branch of postErrer.
        step=2
        mPresenter!!.getMenus()
    }

    fun showRegistInfo() {
        configHeader(null)
    }

    /**
     * A null info or an empty name clears the travel name and shows zero points. Otherwise it
     * shows the name, puts the user in the points field and loads the logo.
     */
    fun configHeader(travelInfo: TravelInfo?){

        if (travelInfo==null||travelInfo.travel_name.isNullOrEmpty()){


            lxs_name?.text = ""
            user_jifen?.text="积分：0"

        }else {
            lxs_name?.text = travelInfo.travel_name.toString()
            user_jifen?.text=user

            ImageLoader.load(activity, travelInfo.travel_logo, user_header)
        }
        // The exit listener is set again on every call. It clears the login flag, password and
        // regid, opens LoginActivity and finishes the host activity.
        bt_exit.setOnClickListener {
            setLogin( false)
            setPwd("")
            mPresenter!!.setregid("")
            startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
        }
    }

    override fun setregid(data: Any?) {

    }

    override fun loadHotel(data: PageData<HotelInfo>?) {
    }

    /**
     * A null list is reported as an error, which sends control through postErrer.
     */
    override fun getMenus(data: List<Menu>?) {
        if (data==null){
            showError("")
            return
        }
        shows.clear()
        // Each top-level name and each of its sub-menu names is added, so the menus A containing
        // [B, C] give shows = [A, B, C].
        data.forEach {menus->
            shows.add(menus.name)
            menus.list.forEach {
                shows.add(it.name)
            }
        }
        swipeRefreshLayout.isRefreshing=false
        setItemShow()
    }

}
