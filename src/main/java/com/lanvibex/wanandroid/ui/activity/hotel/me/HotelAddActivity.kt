/*
 * Runs a five-step hotel creation form in which one activity hosts five edit fragments in a single
 * container and shows one at a time. Steps change when a SwitchFragmentEvent named for this screen
 * arrives, and the toolbar back button moves one step back; both paths call initTab and then
 * showFragment, so the step indicator and the visible fragment stay in sync. A shared
 * HotelAddModelRO, replaced whenever one is posted on the event bus, is handed to steps two to
 * five when each is first created, along with the hotel id from the launching intent. Photo
 * results are posted back onto the event bus.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.leo.permission.PermissionRequest
import cn.leo.permission.PermissionRequestFailedCallback

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.event.SwitchFragmentEvent
import com.lanvibex.wanandroid.model.RO.HotelAddModelRO
import com.lanvibex.wanandroid.mvp.contract.HotelContract
import com.lanvibex.wanandroid.mvp.presenter.HotelAddPresenter
import com.lanvibex.wanandroid.ui.TakePhotoActivity
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelEditFragment1
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelEditFragment2
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelEditFragment3
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelEditFragment4
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelEditFragment5
import com.hk.event.EventBusUtil

import kotlinx.android.synthetic.main.activity_hotel_edit.*

import org.devio.takephoto.model.TResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@Description: 添加 酒店
 */
class HotelAddActivity : TakePhotoActivity<HotelContract.View, HotelContract.Presenter>() {

    override fun takeSuccess(result: TResult?) {
        // Posts the photo result on the event bus, so any subscriber to TResult receives it.
        EventBusUtil.post(result!!)
    }

    override fun createPresenter(): HotelContract.Presenter {
        return HotelAddPresenter()
    }

    override fun attachLayoutRes(): Int = R.layout.activity_hotel_edit

    private var editFragment1: HotelEditFragment1? = null
    private var editFragment2: HotelEditFragment2? = null
    private var editFragment3: HotelEditFragment3? = null
    private var editFragment4: HotelEditFragment4? = null
    private var editFragment5: HotelEditFragment5? = null
    //保存底部索引 key
    private val BOTTOM_INDEX = "bottom_index"
    /**
     * Step indices are also child positions in the tabs and titles rows and indexes into
     * titleArray, so they must stay 0 to 4 in this order.
     */
    private val FRAGMENT_1 = 0
    private val FRAGMENT_2 = 1
    private val FRAGMENT_3 = 2
    private val FRAGMENT_4 = 3
    private val FRAGMENT_5 = 4


    /**
     * Restored in onCreate before super.onCreate runs, so any setup the base class triggers
     * already sees the saved step.
     */
    private var mIndex = FRAGMENT_1
    /**
     * Stays empty when the intent carries no hotelid extra.
     */
    private var hotelid = ""
    private var hotelAddRO: HotelAddModelRO = HotelAddModelRO()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mIndex = savedInstanceState.getInt(BOTTOM_INDEX)
        }
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchFragmentEvent(event: SwitchFragmentEvent) {
        // Events with any other name are ignored here.
        if (event.name == "添加酒店") {
            initTab(event.index)
            showFragment(event.index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openTakePhone(event: String) {
        // This subscriber receives every String posted on the bus; only this exact value opens the
        // photo dialog.
        if ("openTakePhone" == event) {
            showDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addResult(event: HotelAddModelRO) {
        // Replaces the shared model wholesale; fragments created earlier keep the instance they
        // were given.
        hotelAddRO = event
    }

    fun getHotelAddRO(): HotelAddModelRO {
        return hotelAddRO
    }

    fun setHotelAddRO(hotelAddRO: HotelAddModelRO) {
        this.hotelAddRO = hotelAddRO
    }

    override fun initData() {
        val string = intent.getStringExtra("hotelid")
        hotelid = string ?: ""
        initTab(mIndex)
        showFragment(mIndex)
        toolbar.title = ""
        toolbar.setNavigationOnClickListener {
            // Steps back one screen, for example from index 2 to index 1; at index 0 it closes the
            // activity instead.
            if (mIndex > FRAGMENT_1) {
                mIndex--
                initTab(mIndex)
                showFragment(mIndex)
            } else {
                this@HotelAddActivity.finish()
            }
        }
        tv_title!!.visibility = View.VISIBLE
        openPermission()
    }

    /**
     * The annotation asks for the location permission group; the method itself only logs.
     */
    @PermissionRequest("android.permission-group.LOCATION")
    fun openPermission() {
        LogUtils.d("通过权限申请了")
    }

    @PermissionRequestFailedCallback
    private fun failed(failedPermissions: Array<out String>) {
        LogUtils.d("申请权限失败: $failedPermissions")
    }

    /**
     * Pairs with the restore in onCreate, so the current step survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.apply {
            //保存底部索引
            outState.putInt(BOTTOM_INDEX, mIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        // Turns off the swipe-back gesture on every start, leaving the toolbar's step-by-step
        // handling as the way back.
        swipeBackLayout.setEnableGesture(false)
    }

    private fun showFragment(index: Int) {
        // Hiding every created fragment and then adding or showing the target leaves exactly one
        // step visible after commit. Each fragment is created once, on the first visit to its
        // step, and kept afterwards, so revisiting a step shows the same instance with its input.
        val transaction = supportFragmentManager.beginTransaction()
        //隐藏所有fragment
        hideFragments(transaction)
        // Updating mIndex here means event-driven switches also move the starting point for the
        // back button.
        mIndex = index
        when (index) {
            FRAGMENT_1 -> {
                tv_title!!.text = "添加酒店"
                if (editFragment1 == null) {
                    editFragment1 = HotelEditFragment1.getInstance(hotelid)
                    transaction.add(R.id.container, editFragment1!!, "fragment1")
                } else {
                    transaction.show(editFragment1!!)
                }
            }
            FRAGMENT_2 -> {
                tv_title!!.text = "酒店介绍"
                if (editFragment2 == null) {
                    // Gets the model as it is at creation time; later replacements in addResult do
                    // not reach this fragment.
                    editFragment2 = HotelEditFragment2.getInstance(hotelAddRO, hotelid)
                    transaction.add(R.id.container, editFragment2!!, "fragment2")
                } else {
                    transaction.show(editFragment2!!)
                }
            }
            FRAGMENT_3 -> {
                tv_title!!.text = "服务设施"
                if (editFragment3 == null) {
                    editFragment3 = HotelEditFragment3.getInstance(hotelAddRO, hotelid)
                    transaction.add(R.id.container, editFragment3!!, "fragment3")
                } else {
                    transaction.show(editFragment3!!)
                }
            }
            FRAGMENT_4 -> {
                tv_title!!.text = "地址地图"
                if (editFragment4 == null) {
                    editFragment4 = HotelEditFragment4.getInstance(hotelAddRO, hotelid)
                    transaction.add(R.id.container, editFragment4!!, "fragment4")
                } else {
                    transaction.show(editFragment4!!)
                }
            }
            FRAGMENT_5 -> {
                tv_title!!.text = "营业执照"
                if (editFragment5 == null) {
                    editFragment5 = HotelEditFragment5.getInstance(hotelAddRO, hotelid)
                    transaction.add(R.id.container, editFragment5!!, "fragment5")
                } else {
                    transaction.show(editFragment5!!)
                }
            }
        }
        transaction.commit()
    }

    /**
     * Safe calls skip steps that have not been visited yet.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        editFragment1?.apply {
            transaction.hide(this)
        }
        editFragment2?.apply {
            transaction.hide(this)
        }
        editFragment3?.apply {
            transaction.hide(this)
        }
        editFragment4?.apply {
            transaction.hide(this)
        }
        editFragment5?.apply {
            transaction.hide(this)
        }
    }

    override fun start() {
    }

    /**
     * Text for the step indicator's title row, indexed by step.
     */
    private var titleArray: Array<String> = arrayOf("基本信息", "酒店介绍", "酒店设施", "酒店地图", "营业执照")


    fun getTitleArray(): Array<String> {
        return titleArray
    }

    fun setTitleArray(titleArray: Array<String>) {
        this.titleArray = titleArray
    }

    private fun initTab(selected: Int) {

        val bgGrey = ContextCompat.getColor(this, R.color.Grey)
        val bgBlue = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        // Each tab is a LinearLayout whose child 0 is the circle and child 1 the line; the titles
        // row and titleArray need at least as many entries as there are tabs, or the lookups below
        // fail.
        for (index in 0 until (tabs!!.childCount)) {
            (tabs!!.getChildAt(index) as LinearLayout).apply {
                //改变选中状态
                if (index == selected) {
                    //改变圆圈颜色
                    getChildAt(0).setBackgroundResource(R.drawable.shape_circle_blue)
                    //改变左侧直线
                    getChildAt(1).setBackgroundColor(bgBlue)
                    //改变第二行title的属性
                    (titles!!.getChildAt(index) as TextView).setTextColor(bgBlue)
                    (titles!!.getChildAt(index) as TextView).text = titleArray[index]

                } else {
                    // Every step other than the selected one, whether already passed or still
                    // ahead, is drawn grey.
                    getChildAt(0).setBackgroundResource(R.drawable.shape_circle_gray_white)
                    //改变左侧直线
                    getChildAt(1).setBackgroundColor(bgGrey)
                    //改变第二行title的属性
                    (titles!!.getChildAt(index) as TextView).setTextColor(bgGrey)
                    (titles!!.getChildAt(index) as TextView).text = titleArray[index]
                }
            }
        }
    }

    /**
     * Drops the fragment references after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        editFragment1 = null
        editFragment2 = null
        editFragment3 = null
        editFragment4 = null
        editFragment5 = null
    }
}
