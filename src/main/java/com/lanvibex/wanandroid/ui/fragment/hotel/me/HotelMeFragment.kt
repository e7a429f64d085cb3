/*
 * Shows a hotel's "me" page: a header with logo, hotel name and pname, a menu list, and an exit
 * button. initView fills datas from HotelMeFragmentHelper.addData, and lazyLoad copies every entry
 * into shows, the list the adapter renders. When onSuccess receives a menu list from the
 * presenter, shows is rebuilt from datas, keeping only the entries that list permits. A String
 * result logs out instead. SwitchHotelEvent posts refresh the header.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelMeAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.SwitchHotelEvent
import com.lanvibex.wanandroid.model.VO.MeDatasVO
import com.lanvibex.wanandroid.mvp.contract.HotelMeContract
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.lanvibex.wanandroid.mvp.presenter.HotelMePresenter
import com.lanvibex.wanandroid.ui.fragment.hotel.HotelMeFragmentHelper
import com.lanvibex.wanandroid.utils.ImageLoader
import com.netease.nim.uikit.business.session.OrderBean
import kotlinx.android.synthetic.main.fragment_hote_me.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelMeFragment :BaseMvpFragment<HotelMeContract.View,HotelMeContract.Presenter>(),HotelMeContract.View{
    private var hotelname=""
    private var pname=""
    private var logo=""

    companion object {
        /**
         * The bundle keys must match the ones initView reads back.
         */
        fun getInstance(hotelname:String,pname: String,logo:String,userIsparent: Int) : HotelMeFragment{
            val fragment=HotelMeFragment()
            val bundle=Bundle()
            bundle.putString("hotelname",hotelname)
            bundle.putString("pname",pname)
            bundle.putString("logo",logo)
            bundle.putInt("userIsparent",userIsparent)
            fragment.arguments=bundle
            return  fragment;
        }
    }
    /**
     * The adapter is built over this same shows instance, so clearing or adding here and then
     * notifying updates the list on screen.
     */
    val datas = mutableListOf<MeDatasVO>()
    val shows = mutableListOf<MeDatasVO>()
    override fun setregid(data: Any) {
    }

    override fun onSuccessAboutOrderRes(data: PageData<OrderBean>) {
    }

    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if(data is MutableList<*>){
            // shows is rebuilt from datas on every call, so repeated results do not stack up
            // entries.
            shows.clear()
            for(datum in datas){
                // Entries of type 0 and these three fixed names are kept whatever the menu list
                // contains.
                if(datum.type==0 ||datum.name=="我的资料" ||datum.name=="酒店预览"|| datum.name =="酒店分享"){
                    shows.add(datum)
                }else{
                    // Any other entry shows if its name matches a top-level menu or a child of
                    // one. The entry is added once, at the first match found.
                    menus@ for(bean in data as List<Menu>){
                        if(datum.name==bean.name){
                            shows.add(datum)
                            break@menus
                        }else{
                            if(bean.list.isNotEmpty()){
                                // A child menu with the same name also qualifies. The loop body
                                // runs at most once because it breaks out of the labelled outer
                                // loop.
                                for( cBean in  bean.list.filter { it.name==datum.name })
                                {
                                    shows.add(datum)
                                    break@menus
                                }
                            }
                        }

                    }
                }
            }
            // isAdd reflects whichever of the two names appears last. For example, with 营销政策 shown
            // and no 会员等级 entry, it ends true and a type-1 会员等级 entry is appended. With 会员等级 after
            // 营销政策, nothing is added.
            var isAdd=false
            for(show in shows){
                if(show.name=="营销政策"){
                    isAdd=true
                }
                if(show.name=="会员等级"){
                    isAdd=false
                }
            }
             if(isAdd){
                 shows.add(MeDatasVO(1,"会员等级",R.mipmap.icon_member))
             }
            hotelAdapter.notifyDataSetChanged()
        }
        if(data is String){
            loginOut()
        }
    }


    override fun createPresenter(): HotelMeContract.Presenter {
        return HotelMePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hote_me
    }

    override fun initView(view: View) {
        super.initView(view)
        // Missing strings fall back to "", so the header and the click listener never get null.
        hotelname = arguments!!.getString("hotelname") ?: ""
        pname=arguments!!.getString("pname") ?: ""
        logo=arguments!!.getString("logo") ?: ""
        userIsparent=arguments!!.getInt("userIsparent")
        ImageLoader.load(activity,logo,user_header)
        hotel_name.text = hotelname
        p_name.visibility=View.VISIBLE
        p_name.text=pname
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter =hotelAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The listener reads shows, so click positions refer to the filtered list and not to
        // datas.
        hotelAdapter.onItemClickListener=onItenClickListener
        datas.addAll(HotelMeFragmentHelper.addData(userIsparent))
        hotel_home_notice.visibility=View.GONE
        ll_backlog.visibility=View.GONE
        hotel_bt_exit.setOnClickListener {
            // The registration id is cleared before the logout request is sent.
            mPresenter?.setregid("")
            mPresenter?.loginout()
        }
    }

    /**
     * Position i is an index into shows. hotelname is read at click time, so a hotel switched by
     * SwitchHotelEvent is the one passed on.
     */
    private val onItenClickListener= BaseQuickAdapter.OnItemClickListener { _, _, i ->
        HotelMeFragmentHelper.JumpTo(activity!!, i, shows,currentHotelId,hotelname)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(event: SwitchHotelEvent) {
        // Events with any other type are ignored. pname is shown but not stored in the field.
        if(event.type=="HotelHomeFragment"){
            ImageLoader.load(activity,event.logo,user_header)
            hotelname = event.hotelname
            hotel_name.text = event.hotelname
            p_name.text=event.pname
        }
    }
    /**
     * lazy delays creation until initView first reads the adapter, when activity is available.
     */
    private val hotelAdapter : HotelMeAdapter by lazy { HotelMeAdapter(activity, shows) }

   private fun showScorllTextView() {
        tv_hint.text = Html.fromHtml("您还未完善企业信息,请完善<font color='red'>(点击完善)</font>")
    }

    override fun lazyLoad() {
        // Until a menu result arrives, every entry from datas is shown unfiltered.
        shows.addAll(datas)
    }
}
