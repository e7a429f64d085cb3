/*
 * Shows a screen for setting room counts for a hotel's room types, with three fragment pages in a
 * pager that is switched by three tabs. initView fills the room list from the launching intent,
 * sets up the toolbar and title, takes the first room's id as the current one and then calls
 * initUI, which builds the pages with that id. Tab clicks and page changes keep the tabs' selected
 * states in step with the visible page. Choosing another room type in the popup updates the shown
 * name and the stored id, then posts an event with the new id.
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
import com.lanvibex.wanandroid.event.HotelHouseEvent
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.ui.activity.helper.PopWindowUtils
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelHouseNumFragment1
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelHouseNumFragment2
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelHouseNumFragment3
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.hotel_activity_sale_house_num.*

class HotelSaleHouseNumActivity : BaseMvpActivity<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(),
    HotelHouseManageContract.View {

    private lateinit var viewPagerAdapter: HotelHomePagerAdapter
    // Room types passed in by the caller; index 0 is the room shown at start, and popup positions
    // index into this list.
    val datas = mutableListOf<HotelHouseListVO>()


    // Id of the room type now shown; it starts as the first room's rid and is replaced on each
    // popup pick.
    var roomid = ""

    override fun onSuccess(data: Any) {
    }

    override fun start() {
    }

    override fun initData() {
    }


    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()

    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_sale_house_num
    }


    override fun initView() {
        super.initView()
        // Clears first so that calling initView again does not append the same rooms twice.
        datas.clear()
        intent.getSerializableExtra("rooms")?.let {

            // The extra must be a list of HotelHouseListVO, or this cast throws.
            datas.addAll(it as MutableList<HotelHouseListVO>)

        }

        toolbar.title = ""
        this.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        tv_title.visibility = View.VISIBLE
        tv_title.text = "房量设置"

        // Needs a non-empty list; with no rooms, get(0) throws before any page is built.
        roomid = datas.get(0).rid

        initUI()


    }

    private fun initUI() {
        val fragments = mutableListOf<Fragment>()

        // Each page receives the id only here, so later room changes reach the pages through the
        // posted event.
        fragments.add(HotelHouseNumFragment1.getInstance(roomid))
        fragments.add(HotelHouseNumFragment2.getInstance(roomid))
        fragments.add(HotelHouseNumFragment3.getInstance(roomid))

        viewPagerAdapter = HotelHomePagerAdapter(fragments, supportFragmentManager)

        noscroll_vp.adapter = viewPagerAdapter
        noscroll_vp.addOnPageChangeListener(onPageChangeListener)
        // With a limit of 3 for three pages, every fragment stays alive while the user moves
        // between tabs.
        noscroll_vp.offscreenPageLimit = fragments.size
        noscroll_vp.currentItem = 0

        // Marks the first tab as selected to match currentItem 0; the middle tab starts with its
        // layout state.
        tv_right.isSelected = false
        tv_left.isSelected = true

        tv_left.setOnClickListener {
            noscroll_vp.currentItem = 0

            tv_right.isSelected = false
            tv_middle.isSelected = false
            tv_left.isSelected = true
        }

        tv_middle.setOnClickListener{
            noscroll_vp.currentItem = 1

            tv_right.isSelected = false
            tv_left.isSelected = false
            tv_middle.isSelected = true
        }

        tv_right.setOnClickListener {
            noscroll_vp.currentItem = 2

            tv_right.isSelected = true
            tv_left.isSelected = false
            tv_middle.isSelected = false
        }


        tv_name.text = datas.get(0).room_name

        // Pick another room type from the popup and broadcast its id
        tv_pop.setOnClickListener {
            // Rebuilt on every click from datas, so popup position n is datas[n], e.g. picking the
            // second name loads datas[1].rid.
            var list = mutableListOf<String>()
            for (item in datas) {
                list.add(item.room_name)
            }

            PopWindowUtils.initPopwindow(this@HotelSaleHouseNumActivity, list, tv_pop,
                object : PopWindowUtils.OnItemClickLister {
                    override fun onItemClickLister(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {

                        tv_name.text = list[position]
                        roomid = datas[position].rid

                        // Broadcasts the new id so the pages, built with the old id, can switch to
                        // the chosen room.
                        EventBusUtil.post(HotelHouseEvent("房型ID",roomid))

                    }
                })
        }

    }


    // Catches swipes as well as tab clicks, so it sets the tab states again for whichever page
    // becomes current.
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {

                    // Only page 0 posts this refresh message when it becomes current; pages 1 and
                    // 2 only update the tabs.
                    EventBusUtil.post("刷新按天的数量")

                    tv_left.isSelected = true
                    tv_right.isSelected = false
                    tv_middle.isSelected = false

                }
                1 -> {

                    tv_left.isSelected = false
                    tv_right.isSelected = false
                    tv_middle.isSelected = true


                }
                2 -> {

                    tv_left.isSelected = false
                    tv_right.isSelected = true
                    tv_middle.isSelected = false


                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
    }


}
