/*
 * Shows a hotel's photos in a three-column staggered grid inside a swipe-to-refresh layout,
 * loading them through the presenter and letting the user add or delete them. initView reads tid
 * from the arguments, wires the views and seeds one empty Picture. lazyLoad and pull-to-refresh
 * ask the presenter for the pictures, and onSuccess replaces picDatas with the result. The upload
 * control opens HotelAddPictureActivity, and its return triggers a reload. picDatas is the
 * adapter's backing list, so every change to it is followed by notifyDataSetChanged.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHousePhotoAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.lanvibex.wanandroid.ui.activity.hotel.HotelAddPictureActivity

class HotelHotelPhotoFragment : BaseMvpFragment<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>()  ,HotelHouseManageContract.View{

    companion object {
        /**
         * A null argument is stored as "" under "data", which initView later reads back into tid.
         */
        fun getInstance(str: String?): HotelHotelPhotoFragment {
            val fragment = HotelHotelPhotoFragment()
            val bundle = Bundle()
            bundle.putString("data", str ?: "")
            fragment.arguments = bundle
            return fragment
        }
    }
    private var picDatas = arrayListOf<Picture>()
    private var tid: String=""

    /**
     * Delete removes the item locally right away instead of waiting for the presenter. With tid
     * "3", deleting the last picture puts an empty Picture back, so the grid keeps one entry.
     */
    private val ItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        when (view.id) {
            com.lanvibex.ldt.R.id.upload_logo->{
                val intent=Intent(activity,HotelAddPictureActivity::class.java)
                intent.putExtra("roomid",tid)
                intent.putExtra("title","酒店相册")
                intent.putExtra("from","hotelit")
                if(tid=="3"){
                    // Only tid "3" caps the add screen at one photo; other tids pass no limit.
                    intent.putExtra("maxPhotos",1)
                }
                startActivityForResult(intent,ADD_PIC)
            }
            R.id.iv_delete->{
                // The id is read before removeAt, because after removal this position points at a
                // different item.
                mPresenter?.delpic(getCurrentHotelId(),picDatas[position].id)
                picDatas.removeAt(position)
                if(tid=="3"){
                    if(picDatas.size==0){
                        picDatas.add(Picture("","",""))
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
    private val ADD_PIC=1001
    /**
     * Created on first use in initView, so the fragment must already be attached to an activity.
     */
    private val adapter by lazy { HotelHousePhotoAdapter(activity!!, picDatas) }
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        adapter.setEnableLoadMore(false)
        lazyLoad()
    }
    private val linearLayoutManager by lazy { StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)  }

    /**
     * A list result replaces picDatas, and any other result is shown as a toast. With tid "2",
     * four pictures become five entries because an empty Picture is always appended. With tid "3",
     * zero pictures become one entry and two stay two.
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if(data is MutableList<*>){
            val data1=data as MutableList<Picture>
            picDatas.clear()
            for (picture in data1){
                picDatas.add(picture)
            }
            // Append an empty placeholder picture (for tid "3" only when the list is empty)
            if(tid=="3"){
                if(picDatas.size==0){
                    picDatas.add(Picture("","",""))
                }
            }else{
                picDatas.add(Picture("","",""))
            }
            adapter.notifyDataSetChanged()
        }else{
            showToast(data.toString())
        }
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter = HotelHouseManagePresenter()

    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh


    override fun initView(view: View) {
        super.initView(view)
        // tid must be set here before lazyLoad runs, because both the query and the click handlers
        // read it.
        tid=arguments!!.getString("data")
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
            setOnRefreshListener(onRefreshListener)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = this@HotelHotelPhotoFragment.adapter
            itemAnimator=DefaultItemAnimator()
        }
        adapter.apply {
            bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            setOnItemChildClickListener(ItemChildClickListener)
            setEmptyView(R.layout.empty_view)
        }
        // Seeds the grid with a single empty Picture before the first query returns.
        picDatas.add(Picture("","",""))
        adapter.notifyDataSetChanged()
    }


    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun lazyLoad() {
        mPresenter?.querypic(getCurrentHotelId(),tid,"hotelit")
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any return from the add screen reloads the list.
        if (requestCode==ADD_PIC){
            lazyLoad()
        }
    }

}
