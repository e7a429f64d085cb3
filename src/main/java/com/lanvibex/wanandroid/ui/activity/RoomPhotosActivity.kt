/*
 * Shows a list of pictures for a room, fetched once when the screen opens. `initView` sets up the
 * toolbar and title, switches the swipe-to-refresh container off, and binds the `RecyclerView` to
 * a lazily built adapter. It then asks the presenter for pictures, using the intent extras "id"
 * and "cid" and the fixed type "room". The presenter's answer arrives in `showPice`, which passes
 * the list to the adapter. `showLoading` and `hideLoading` show and dismiss the inherited
 * `mDialog` around that request.
 */
package com.lanvibex.wanandroid.ui.activity

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.RoomPicAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.RoomPhotoContract
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.presenter.RoomPhotolPresenter

class RoomPhotosActivity : BaseMvpActivity<RoomPhotoContract.View, RoomPhotoContract.Presenter>(), RoomPhotoContract.View {
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Starts with an empty list, so the list stays blank until `showPice` delivers the presenter's
     * result.
     */
    private val homeAdapter: RoomPicAdapter by lazy {
        RoomPicAdapter(this, ArrayList<Picture>())
    }

    /**
     * Called back by the presenter for the `querypic` request made at the end of `initView`.
     */
    override fun showPice(data: List<Picture>) {
        homeAdapter.setNewData(data)
    }

    override fun createPresenter(): RoomPhotoContract.Presenter {
        return RoomPhotolPresenter()
    }

    override fun showLoading() {
        mDialog.show()
    }

    override fun hideLoading() {
        mDialog.dismiss()
    }

    override fun initData() {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_fresh_list
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).setText("房型相册")
        // Refreshing is stopped and disabled because this screen has no refresh listener and loads
        // its data only once.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // `getStringExtra` returns null when the extra is absent, and both values go to the
        // presenter without a check.
        var hid = intent.getStringExtra("id")
        var rid = intent.getStringExtra("cid")
        // The `!!` throws a `NullPointerException` if `mPresenter` is still null when `initView`
        // runs.
        mPresenter!!.querypic(hid,rid,"room")
    }

    override fun start() {
    }
    override fun enableNetworkTip(): Boolean {
        return false
    }
}
