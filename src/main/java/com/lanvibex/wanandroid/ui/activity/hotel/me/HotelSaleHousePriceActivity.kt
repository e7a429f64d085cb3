/*
 * Shows a room-price settings screen for the rooms passed in by the launching intent, with two
 * pages in a pager that the left and right tabs switch between. initView loads the rooms, makes
 * the first one current and then calls initUI, so the room id is set before the fragments receive
 * it. A popup lists the room names. Picking one updates the current room and broadcasts it on the
 * event bus instead of rebuilding the fragments. Page changes keep the tab selection in step and
 * post a mode string on the bus.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHomePagerAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.HotelHousePriceEvent
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.ui.activity.helper.PopWindowUtils
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelHousePriceFragment1
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelHousePriceFragment2
import com.lanvibex.wanandroid.widget.NoScrollViewPager
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.hotel_activity_sale_house_price.*

class HotelSaleHousePriceActivity : BaseMvpActivity<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>() ,HotelHouseManageContract.View{
    override fun onSuccess(data: Any) {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_sale_house_price
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        datas.clear()
        // The extra must be present and hold at least one room: a missing extra fails this cast,
        // and an empty list makes the index lookups below throw.
        datas.addAll(intent.getSerializableExtra("rooms") as MutableList<HotelHouseListVO>)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "房价设置"

        // The first room is the default choice, and initUI hands these values to both fragments,
        // so they must be assigned before that call.
        roomid = datas[0].rid
        room_is_bed = datas[0].room_is_bed
        initUI()
    }


    override fun start() {
    }

    // Assigned only in initUI, which initView reaches after the list is loaded.
    private lateinit var viewPagerAdapter: HotelHomePagerAdapter

    val datas = mutableListOf<HotelHouseListVO>()
    var roomid = ""
    var room_is_bed = ""
    private fun initUI() {
        //添加页卡
        val fragments:MutableList<Fragment> =  mutableListOf()
        fragments.add(HotelHousePriceFragment1.getInstance(roomid,room_is_bed))
        fragments.add(HotelHousePriceFragment2.getInstance(roomid,room_is_bed))
        //ViewPager添加适配器
        viewPagerAdapter = HotelHomePagerAdapter(fragments,supportFragmentManager)
        noscroll_vp.adapter = viewPagerAdapter
        noscroll_vp.addOnPageChangeListener(onPageChangeListener)
        // With two pages the limit is 2, so neither fragment is torn down while the other is
        // shown.
        noscroll_vp.offscreenPageLimit = fragments.size
        noscroll_vp.currentItem = 0

        tv_right.isSelected = false
        tv_left.isSelected = true
        // Changing currentItem here also fires onPageSelected when the page actually changes,
        // which sets the same selection again and posts the mode string.
        tv_left.setOnClickListener {
            noscroll_vp.currentItem = 0
            tv_right.isSelected = false
            tv_left.isSelected = true
        }

        tv_right.setOnClickListener {
            noscroll_vp.currentItem = 1
            tv_right.isSelected = true
            tv_left.isSelected = false
        }
        tv_name.text = datas[0].room_name
        tv_pop.setOnClickListener {
            val mutableListOf = mutableListOf<String>()
            for (room in datas) {
                mutableListOf.add(room.room_name)
            }
            PopWindowUtils.initPopwindow(this@HotelSaleHousePriceActivity, mutableListOf,tv_pop,object : PopWindowUtils.OnItemClickLister{
                override fun onItemClickLister(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // The name list was built from datas in the same order, so one position
                    // indexes both lists.
                    tv_name.text = mutableListOf[position]
                    roomid = datas[position].rid
                    room_is_bed = datas[position].room_is_bed
                    // The fragments were created with the first room's values, so a later choice
                    // reaches them only through this event.
                    EventBusUtil.post(HotelHousePriceEvent("房型ID",roomid,room_is_bed))
                }
            })
        }
    }

    /**
     * 滑动监听
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // The pager has only pages 0 and 1, so any other position does nothing. Each branch
            // posts a plain string, so receivers can only tell the two modes apart by its value.
            when(position) {
                0 -> {
                    tv_left.isSelected = true
                    tv_right.isSelected = false
                    EventBusUtil.post("按天设置")
                }
                1 ->  {
                    tv_left.isSelected = false
                    tv_right.isSelected = true
                    EventBusUtil.post("批量设置")
                }
            }
        }

    }

    // Supplies the presenter that the base class requests.
    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }
}
