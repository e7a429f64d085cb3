/*
 * Shows the pictures of one room type of the current hotel in a three-column grid, with a popup
 * for choosing the room type. start() first asks the presenter for the room list. onSuccess stores
 * that list, selects the first room, wires the popup and queries that room's pictures. The second
 * onSuccess call then fills picDatas, always followed by one empty upload tile. roomid, roomDatas
 * and picDatas are shared by the click handlers, and a successful upload or a pull-to-refresh
 * restarts the whole room-then-picture load.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHousePhotoAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.RoomListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.ui.activity.hotel.HotelAddPictureActivity
import com.lanvibex.wanandroid.ui.activity.helper.PopWindowUtils
import kotlinx.android.synthetic.main.hotel_activity_house_photo.*

class HotelHousePhotoActivity : BaseMvpActivity<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(),
        HotelHouseManageContract.View {
    // The rid of the selected room, sent with each picture query and to the add-picture screen; it
    // stays empty until the room list arrives.
    var roomid = ""
    private var isLoadRoom = false
    // The type of the first element decides whether this is the room list or a room's pictures (an
    // empty list is a room without pictures). A String is a server message and is always shown as a toast.
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is MutableList<*>) {
            if (data.firstOrNull() is RoomListVO) {
                roomDatas.clear()
                (data as MutableList<RoomListVO>).forEach {
                    roomDatas.add(it)
                }
                isLoadRoom = false
                // firstOrNull matched a RoomListVO, so the list has at least one element and index
                // 0 exists.
                roomid = roomDatas[0].rid
                initpop(data as List<RoomListVO>)
                mPresenter?.querypic(currentHotelId, roomid, "room")
            } else {
                picDatas.clear()
                (data as MutableList<Picture>).forEach {
                    picDatas.add(it)
                }
                picDatas.add(Picture("", "", ""))
                hotelAdapter.notifyDataSetChanged()
            }
        } else if (data is String) {
            // The no-data message empties the grid down to the upload tile before the toast is
            // shown.
            if (data == "当前无数据") {
                picDatas.clear()
                picDatas.add(Picture("", "", ""))
                hotelAdapter.notifyDataSetChanged()
            } else if (data == "删除成功") {

            }
            showToast(this, data.toString())

        }
    }

    var roomDatas = mutableListOf<RoomListVO>()
    // Shows the first room's name and opens a popup of all names on each click. The picked
    // position selects both the label from list and the rid from roomDatas, which are filled from
    // the same rooms in the same order.
    private fun initpop(data: List<RoomListVO>) {
        tv_name.text = data[0].room_name
        tv_pop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var list = mutableListOf<String>()
                data.forEach {
                    list.add(it.room_name)
                }
                PopWindowUtils.initPopwindow(this@HotelHousePhotoActivity, list,
                        tv_pop, object : PopWindowUtils.OnItemClickLister {
                    override fun onItemClickLister(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        tv_name.text = list[position]
                        roomid = roomDatas[position].rid
                        mPresenter?.querypic(currentHotelId, roomid, "room")
                    }

                })
            }

        })

    }

    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.hotel_activity_house_photo
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        toolbar.run {
            title = ""
            setSupportActionBar(this)
            supportActionBar!!.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        tv_title.run {
            visibility = View.VISIBLE
            text = "房型相册"
        }
        swipeRefreshLayout.run {
            isRefreshing = false
            setOnRefreshListener(onRefreshListener)

        }
        // The grid's layout manager, adapter and animator are set before the adapter is bound.
        recyclerView.run {
            layoutManager = linearLayoutManager
            adapter = hotelAdapter
            itemAnimator = DefaultItemAnimator()
        }
        hotelAdapter.run {
            bindToRecyclerView(recyclerView)
            onItemChildClickListener = ItemChildClickListener
        }
        // the trailing empty picture is shown as the upload tile
        picDatas.add(Picture("", "", ""))
        hotelAdapter.notifyDataSetChanged()

    }

    private var picDatas = mutableListOf<Picture>()
    // The position indexes picDatas directly, because the adapter wraps that same list.
    private val ItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
            when (view!!.id) {
                R.id.iv_delete -> {
                    // The delete request is sent and the item is removed locally without waiting
                    // for the reply; for example, [a, b, tile] with position 1 becomes [a, tile].
                    mPresenter?.delpic(currentHotelId, picDatas[position].id)
                    picDatas.removeAt(position)
                    hotelAdapter.notifyDataSetChanged()
                }
                com.lanvibex.ldt.R.id.upload_logo -> {
                    // The extras tell the add-picture screen which room and album the upload
                    // belongs to; ADD_PIC lets onActivityResult recognise the return.
                    startActivityForResult(Intent(this@HotelHousePhotoActivity, HotelAddPictureActivity::class.java)
                            .apply {
                                putExtra("roomid", roomid)
                                putExtra("title", "房型相册")
                                putExtra("from", "room")

                            }, ADD_PIC)
                }
            }
        }
    }
    // Read only when a click or a result arrives, so it is initialised by the time the earlier
    // listener uses it.
    private val ADD_PIC = 1001

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful upload triggers a reload. It restarts from the room list, so the
        // selection returns to the first room.
        if (requestCode == ADD_PIC && resultCode == Activity.RESULT_OK) {
            start()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Despite the name, this is a vertical staggered grid with three columns.
    private val linearLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }
    // The adapter holds picDatas itself, so in-place edits followed by notifyDataSetChanged are
    // enough to refresh the grid.
    private val hotelAdapter: HotelHousePhotoAdapter by lazy {
        HotelHousePhotoAdapter(this, picDatas)
    }
    // Pull-to-refresh repeats the full room-then-picture load.
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        start()
    }


    // The presenter's loading state is shown through the swipe-refresh spinner.
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false

    }

    // Starts the chain by requesting the room list; the picture query follows in onSuccess.
    override fun start() {
        isLoadRoom = true
        mPresenter?.roompicture(currentHotelId)
    }
}
