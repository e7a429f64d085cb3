/*
 * Shows a fixed four-entry room management menu for a hotel and fetches that hotel's room types
 * each time the screen resumes. `onResume` asks the presenter for the rooms of `currentHotelId`,
 * and `onSuccess` stores the result in `rooms` and sets `hasRoom`. A tap then either prompts the
 * user to add a room type first, or opens the screen matching the tapped position, passing the
 * entry's name and the `rooms` list.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelRoomManagementAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.model.VO.HotelRoomManagementVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.utils.DialogUtil
import com.lanvibex.wanandroid.widget.SpaceItemDecoration

import java.io.Serializable

class HotelRoomManagementActivity : BaseMvpActivity<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(), HotelHouseManageContract.View {

    /**
     * A non-empty result replaces `rooms` and sets `hasRoom`, while null or empty only clears the
     * flag and keeps the old list. For example, after 3 rooms and then an empty reply, `hasRoom`
     * is false and `rooms` still holds 3.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        val d = data as MutableList<HotelHouseListVO>?
        if (d != null && d.size != 0) {
            hasRoom = true
            rooms.clear()
            rooms.addAll(d)
        } else {
            hasRoom = false
        }
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_roommanagementl
    }
    /**
     * Stays false until `onSuccess` reports at least one room, so taps before the first reply go
     * to the add prompt.
     */
    var hasRoom = false
    private val recyclerViewItemDecoration: SpaceItemDecoration by lazy { SpaceItemDecoration(this) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * The adapter wraps `datas` itself, so the entries added in `initView` show once the
     * RecyclerView is attached.
     */
    private val adapter: HotelRoomManagementAdapter by lazy { HotelRoomManagementAdapter(this, datas) }

    var datas: MutableList<HotelRoomManagementVO> = mutableListOf()

    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // With no rooms, every entry shows the same confirm dialog, whose positive button
            // opens the add room type screen with a title extra.
            if (!hasRoom) {
                DialogUtil.getConfirmDialog(this@HotelRoomManagementActivity, "暂无房型,请先添加房型", DialogInterface.OnClickListener { _, _ ->
                    startActivity(Intent(this@HotelRoomManagementActivity, HotelAddHouseActivitiy::class.java).putExtra("title", "添加房型"))
                }).show()
            } else {
                var target: Class<*>? = null
                // Positions follow the order of the `datas.add` calls in `initView`: room types,
                // sold room count, sale price and photo album.
                when (position) {
                    0 -> target = HotelHouseTypeActivity::class.java //酒店房型信息
                    1 -> target = HotelSaleHouseNumActivity::class.java
                    2 -> target = HotelSaleHousePriceActivity::class.java
                    3 -> target = HotelHousePhotoActivity::class.java
                }
                // The name is read from `datas` at the same position, and `rooms` goes along as a
                // `Serializable` extra.
                startActivity(Intent(this@HotelRoomManagementActivity, target).putExtra("name", datas[position].name).putExtra("rooms", rooms as Serializable))
            }
        }
    }
    var rooms = mutableListOf<HotelHouseListVO>()
    override fun initData() {

    }

    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        // The toolbar title comes from the "name" extra of the launching intent.
        findViewById<TextView>(R.id.toolbar_title).apply { text = intent.extras["name"].toString() }




        // The order of these four entries fixes the positions the click handler maps to target
        // screens.
        datas.add(HotelRoomManagementVO(R.mipmap.ic_fangxinggl, "酒店房型"))
        datas.add(HotelRoomManagementVO(R.mipmap.ic_fanglianggl, "销售房量"))
        datas.add(HotelRoomManagementVO(R.mipmap.ic_fangjiagl, "销售房价"))
        datas.add(HotelRoomManagementVO(R.mipmap.ic_fangxingxc, "房型相册"))


        findViewById<RecyclerView>(R.id.roommanagementl_rv).apply {
            layoutManager = linearLayoutManager
            adapter = this@HotelRoomManagementActivity.adapter
            itemAnimator = DefaultItemAnimator() //设置默认动画
            addItemDecoration(recyclerViewItemDecoration)
        }

        adapter.onItemClickListener = onItemClickListener

    }

    override fun start() {
    }

    override fun onResume() {
        super.onResume()
        // This re-fetches on every resume, so returning from the add screen refreshes `hasRoom`
        // and `rooms`.
        mPresenter?.roomIndex(currentHotelId)
    }


}
