/*
 * Holds the order detail search bar above a ViewPager whose only page is a
 * HotelOrderDetaiFragment. Search criteria are a date range returned from CalenderRangerActivity
 * plus name, mass number and order number text fields. A new HotelOrderDetailEvent is posted on
 * EventBus after each search tap, page change, date pick or reset. The bgtime and endtime fields
 * carry the picked range between onActivityResult, the search button and resetRefresh.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelOrderRightPagerAdapter
import com.lanvibex.wanandroid.base.BaseFragment
import com.lanvibex.wanandroid.event.HotelOrderDetailEvent
import com.lanvibex.wanandroid.utils.TimeUtil
import com.hk.event.EventBusUtil
import com.hk.ralrazo.CalenderRangerActivity

import kotlinx.android.synthetic.main.fragment_hotel_order_right.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//订单明细查询
class HotelOrderRightFragment : BaseFragment() {


    /**
     * Both stay empty until a date range comes back. They are reused by every later search, and
     * resetRefresh empties them again.
     */
    private var bgtime = ""
    private var endtime = ""
    private lateinit var viewPagerAdapter: HotelOrderRightPagerAdapter

    companion object {
        fun getInstance(): HotelOrderRightFragment {
            return HotelOrderRightFragment()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_order_right
    }

    override fun initView(view: View) {


        val fragmentList = arrayListOf<BaseFragment>()
        // This is the only page, so currentItem stays 0 and every event that sets a type sends 1.
        // Type 2 is only reachable with more pages.
        fragmentList.add(HotelOrderDetaiFragment.getInstance("", 1))

        viewPagerAdapter = HotelOrderRightPagerAdapter(fragmentList, childFragmentManager)
        order_right_vp.adapter = viewPagerAdapter
        // The limit equals the page count, so every page stays alive while the user moves between
        // pages.
        order_right_vp.offscreenPageLimit = fragmentList.size
        order_right_vp.currentItem = 0
        order_right_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Switching pages posts empty criteria, not the ones currently typed, so the newly
            // shown page is queried unfiltered. The type comes from currentItem: 0 gives 1, and
            // any other index gives 2.
            override fun onPageSelected(position: Int) {

                val ro = HotelOrderDetailEvent()
                ro.bgtime = ""
                ro.endtime = ""
                ro.name = ""
                ro.massno= ""
                ro.orderno= ""

                if(order_right_vp.currentItem == 0){
                    ro.type = 1
                }else{
                    ro.type = 2
                }
                EventBusUtil.post(ro)
            }
        })


        //时间快选
        iv_date.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Request code 101 is the one onActivityResult checks for before it reads the
                // range.
                val intent = Intent(activity, CalenderRangerActivity::class.java)
                intent.putExtra("title", "选择日期范围")
                startActivityForResult(intent, 101)
            }
        })
        // The whole date row opens the same picker as the icon, with the same request code.
        ll_date.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, CalenderRangerActivity::class.java)
                intent.putExtra("title", "选择日期范围")
                startActivityForResult(intent, 101)
            }
        })

        TimeUtil.getCurrentTime("yyyy-MM-dd")
        // These placeholder labels stay until a range is picked or resetRefresh puts them back.
        tv_date1.text = "选择"
        tv_date2.text = "日期"


        iv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Uses the stored range and whatever text is in the three fields at the moment of
                // the tap.
                val ro = HotelOrderDetailEvent()
                ro.bgtime = bgtime
                ro.endtime = endtime
                ro.name = tv_name.text.toString()
                ro.massno= tv_mass_no.text.toString()
                ro.orderno= tv_order_no.text.toString()
               if(order_right_vp.currentItem == 0){
                   ro.type = 1
               }else{
                   ro.type = 2
               }
                EventBusUtil.post(ro)

                // The activity!! call throws if the fragment is detached. Hiding the keyboard and
                // clearing focus happens after the event is posted.
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(tv_name.windowToken, 0)
                tv_name.clearFocus()
                tv_mass_no.clearFocus()
                tv_order_no.clearFocus()

            }


        })
    }


    //订单中心重置刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun resetRefresh(str: String) {
        // Only this exact string triggers the reset; any other String delivered here is ignored.
        if ("订单中心重置刷新" == str) {
            tv_date1.text = "选择"
            tv_date2.text = "日期"
            tv_name.setText("")
            tv_mass_no.setText("")
            tv_order_no.setText("")

            bgtime = ""
            endtime =""

            // Unlike the other posts, this one sets no type, so the event's own default applies.
            val ro = HotelOrderDetailEvent()
            ro.bgtime = bgtime
            ro.endtime = endtime
            // These fields were just cleared above, so the name and both numbers go out empty.
            ro.name = tv_name.text.toString()
            ro.massno= tv_mass_no.text.toString()
            ro.orderno= tv_order_no.text.toString()

            EventBusUtil.post(ro)
        }


    }


    //动态时间选择
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, another request code or missing data leaves the previous range and
        // the labels untouched.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            bgtime = data.getStringExtra("start_time")
            endtime = data.getStringExtra("end_time")

            // drop(5) drops the first five characters, so a yyyy-MM-dd value shows as MM-dd;
            // 全部日期's empty value shows empty.
            tv_date1.text = bgtime.drop(5)
            tv_date2.text = endtime.drop(5)

            // The event is posted straight away, so picking a range re-queries without a tap on
            // search.
            val ro = HotelOrderDetailEvent()
            ro.bgtime = bgtime
            ro.endtime = endtime
            ro.name = tv_name.text.toString()
            ro.massno= tv_mass_no.text.toString()
            ro.orderno= tv_order_no.text.toString()
            if(order_right_vp.currentItem == 0){
                ro.type = 1
            }else{
                ro.type = 2
            }
            EventBusUtil.post(ro)

        }
    }


    override fun lazyLoad() {
    }

}
