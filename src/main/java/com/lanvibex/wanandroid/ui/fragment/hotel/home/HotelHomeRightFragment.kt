/*
 * Shows twelve shortcut tiles in a four-column grid, built from two parallel lists: string
 * resources for the labels and icon names. A tap on a tile starts an activity. The room-related
 * tiles (positions 0, 1, 2 and 10) first go through hotelHouseJump. That method needs a room list,
 * which onResume requests through the shared presenter while hasRoom is false. onSuccess stores
 * the list and sets hasRoom, so later taps pass the rooms on as an intent extra instead of showing
 * the add-room-type dialog.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.home

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHomeRightAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHomeLeftContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeRight
import com.lanvibex.wanandroid.mvp.presenter.HotelHomeLeftPresenter
import com.lanvibex.wanandroid.ui.activity.account.ChildAccountActivty
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddHouseActivitiy
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelBillManageActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelDataStatisticsActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHotelPhotoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHousePhotoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHouseTypeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelInfoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMarketingPolicyActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSaleHouseNumActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSaleHousePriceActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSalesDataActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelShareActivity
import com.lanvibex.wanandroid.utils.DialogUtil
import kotlinx.android.synthetic.main.fragment_hotel_home_right.*
import java.io.Serializable

class HotelHomeRightFragment : BaseMvpFragment<HotelHomeLeftContract.View, HotelHomeLeftContract.Presenter>(), HotelHomeLeftContract.View {
    /**
     * Stays false until onSuccess receives a non-empty list. A null or empty response sets it back
     * to false. While it is false, onResume requests again and the room tiles show the dialog.
     */
    private var hasRoom = false

    /**
     * Created as an ArrayList, which implements Serializable, so hotelHouseJump can cast it for
     * the intent extra. When a response is empty, the old contents are kept, but hasRoom stops
     * them from being used.
     */
    private var rooms: MutableList<HotelHouseListVO> = ArrayList()

    /**
     * The entry at index i labels the tile whose icon name is datasIcon[i]. This list must be at
     * least as long as datasIcon, or initView throws.
     */
    private val datasName = mutableListOf(
            R.string.hotel_home_right_1,
            R.string.hotel_home_right_2,
            R.string.hotel_home_right_3,
            R.string.hotel_home_right_4,
            R.string.hotel_home_right_5,
            R.string.hotel_home_right_6,
            R.string.hotel_home_right_7,
            R.string.hotel_home_right_8,
            R.string.hotel_home_right_9,
            R.string.hotel_home_right_10,
            R.string.hotel_home_right_11,
            R.string.hotel_home_right_12
    )


    private val datasIcon: List<String> = mutableListOf(
            "ic_fangxinggl",
            "ic_fanglianggl",
            "ic_fangjiagl",
            "ic_yingxiaozc",
            "ic_xiaoshousj",
            "ic_shujutj",
            "ic_zhangdangl",
            "ic_zizhanghaogl",
            "ic_jiudianxx",
            "ic_jiudianxc",
            "ic_fangxingxc",
            "ic_jiudianfx"
    )

    private val datas: MutableList<HotelHomeRight> = mutableListOf()


    private val OnItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
            // The four room tiles go through hotelHouseJump and return early. The others yield a
            // class that is started with no extras; for example, position 4 opens
            // HotelSalesDataActivity.
            val clazz: Class<*>? = when (position) {
                0 -> {
                    hotelHouseJump(HotelHouseTypeActivity::class.java)
                    return
                }
                1 -> {
                    hotelHouseJump(HotelSaleHouseNumActivity::class.java)
                    return
                }
                2 -> {
                    hotelHouseJump(HotelSaleHousePriceActivity::class.java)
                    return
                }
                3 -> HotelMarketingPolicyActivity::class.java
                4 -> HotelSalesDataActivity::class.java
                5 -> HotelDataStatisticsActivity::class.java
                6 -> HotelBillManageActivity::class.java
                7 -> ChildAccountActivty::class.java
                8 -> HotelInfoActivity::class.java
                9 -> HotelHotelPhotoActivity::class.java
                10 -> {
                    hotelHouseJump(HotelHousePhotoActivity::class.java)
                    return
                }
                11 -> HotelShareActivity::class.java
                else -> null
            }
            // The class is null only for a position outside 0–11, which the twelve tiles never
            // produce.
            if (clazz == null) {
                showToast("还没写")
            } else {
                val intent = Intent(activity, clazz)
                startActivity(intent)
            }
        }

    }

    private val homeRightAdapter by lazy { HotelHomeRightAdapter(activity, datas) }

    /**
     * Despite the name this is a four-column grid, so the twelve tiles fill three rows.
     */
    private val linearLayoutManager by lazy { GridLayoutManager(activity, 4) }

    override fun createPresenter(): HotelHomeLeftContract.Presenter {
        return HotelHomeLeftPresenter()
    }

    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        // The cast checks only that the result is a list, not its element type, so any other kind
        // of response throws a ClassCastException here.
        val source: MutableList<HotelHouseListVO>? = data as MutableList<HotelHouseListVO>?
        if (source == null || source.size == 0) {
            hasRoom = false
        } else {
            hasRoom = true
            rooms.clear()
            rooms.addAll(source)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_home_right
    }

    override fun initView(view: View) {
        super.initView(view)
        // Clearing first keeps tiles from doubling when initView runs again for a new view.
        datas.clear()
        // The tile count follows datasIcon, so adding a tile means adding an entry to both lists
        // and a branch in the click handler.
        datasIcon.forEachIndexed { index, s ->
            datas.add(HotelHomeRight(s, datasName[index]))
        }
        home_right_rv.layoutManager = linearLayoutManager
        home_right_rv.adapter = homeRightAdapter
        home_right_rv.itemAnimator = DefaultItemAnimator()
        homeRightAdapter.setOnItemClickListener(OnItemClickListener)
    }

    private fun hotelHouseJump(clazz: Class<*>) {
        // Without rooms, the user is offered a confirm dialog whose button opens the add-room-type
        // screen with a "添加房型" title. activity!! throws if the fragment is detached.
        if (!hasRoom) {
            DialogUtil
                    .getConfirmDialog(activity!!, "暂无房型,请先添加房型", DialogInterface.OnClickListener { dialog, which ->
                        startActivity(Intent(activity, HotelAddHouseActivitiy::class.java)
                                .putExtra("title", "添加房型"))
                    })
                    .show()
            return
        }
        val intent = Intent(activity, clazz)
        // The elements must also be serializable for the extra to be written.
        intent.putExtra("rooms", rooms as Serializable)
        startActivity(intent)
    }


    /**
     * Left empty because loading happens in onResume, which fires on every return to this screen.
     */
    override fun lazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        // Requesting only while no rooms are known means that coming back from the add-room-type
        // screen picks up the new room. Once rooms are loaded, the list is not fetched again.
        if (!hasRoom) {
            mPresenter?.roomIndex(currentHotelId)
        }
    }

    companion object {
        fun getInstance() = HotelHomeRightFragment()
    }
}
