/*
 * Lets the user pick images, shows them in a three-column staggered grid, then uploads them and
 * attaches them to a room. picDatas is shared with the adapter and keeps an empty-url Picture at
 * its end as the add tile while free slots remain. On submit, the local paths are queued in
 * updateDatas and uploaded one at a time through the presenter. Each result is stored as form
 * fields, and the next upload starts from onSuccess. Once the queue is empty, addpic sends all
 * fields, and its success finishes the screen with RESULT_OK.
 */
package com.lanvibex.wanandroid.ui.activity.hotel

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHousePhotoAdapter
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelAddPictureContract
import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import com.lanvibex.wanandroid.mvp.presenter.HotelAddPicturePresenter
import com.lanvibex.wanandroid.ui.TakePhotoActivity
import org.devio.takephoto.model.TResult

class HotelAddPictureActivity : TakePhotoActivity<HotelAddPictureContract.View, HotelAddPictureContract.Presenter>(),
        HotelAddPictureContract.View {

    /**
     * The last element is the add tile (url empty) whenever maxPhotos is above 0.
     */
    private var picDatas = ArrayList<Picture>()
    private var updateDatas = ArrayList<String>()
    private var serviceDatas = mutableMapOf<String, Any>()
    /**
     * Counts the remaining free slots, not the total; when it reaches 0 the add tile is removed.
     */
    private var maxPhotos = 9
    private var roomid = ""
    private var title = ""
    private var from = ""

    override fun takeSuccess(result: TResult?) {
        if (result == null) return
        if (result.images.isEmpty() || result.images.size == 0) {
            return
        }
        result.images.forEach {
            // Inserting at size-1 keeps the add tile last; this relies on the tile seeded in
            // initView being present.
            picDatas.add(picDatas.size - 1, Picture("", "", it.compressPath))
        }

        // Example: with maxPhotos 9 and only the tile, picking 3 gives size 4 and maxPhotos 6. A
        // pick that brings maxPhotos to 0 drops the tile. Above 9 entries, slots are forced to 0
        // and the last entry is removed.
        if (picDatas.size <= 9)
        {
            maxPhotos -= result.images.size
            if (maxPhotos == 0) {
                picDatas.removeAt(picDatas.size-1)
            }
        }else
        {
            maxPhotos = 0
            picDatas.removeAt(picDatas.size-1)
        }

        hotelAdapter.notifyDataSetChanged()

    }

    override fun createPresenter(): HotelAddPictureContract.Presenter {
        return HotelAddPicturePresenter()
    }

    private val ItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        when (view.id) {
            R.id.iv_delete -> {
                // The tile is re-added only if the list is empty or its last item has a url,
                // meaning the tile had been removed at 0 slots.
                maxPhotos++
                picDatas.removeAt(position)
                if (picDatas.isEmpty() || !picDatas[picDatas.size - 1].url.isNullOrEmpty()) {
                    picDatas.add(Picture("", "", ""))
                }
                hotelAdapter.notifyDataSetChanged()
            }
            com.lanvibex.ldt.R.id.upload_logo -> {//上传图片
                // The picker is capped at the remaining slot count.
                if (maxPhotos <= 0) {
                    showToast(this, "已到达最大上传图片数量")
                    return@OnItemChildClickListener
                }
                showDialogMultiple(maxPhotos)
            }
            else -> {
            }
        }
    }

    override fun onSuccess(data: Any) {
        LogUtils.d("AddPicture: $data")
        if (data is UploadQiNiuYunImgs) {
            // The map gains two entries per upload, so the indices run 0, 2, 4: the second upload
            // sees size 2.
            val size = serviceDatas.size
            serviceDatas["data[${size + 0}][name]"] = data.file.name
            serviceDatas["data[${size + 0}][url]"] = data.file.url
            // Drops the head of the queue once it has uploaded, so uploads run strictly in order.
            updateDatas.removeAt(0)
            if (updateDatas.size == 0) {
                mPresenter?.addpic(currentHotelId, roomid, serviceDatas, from)
            } else {
                mPresenter?.uploadQiNiuYunImgs(updateDatas[0])
            }
        } else {
            // Any non-upload payload is taken as the addpic result.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showDialog() {

    }

    override fun hideLoading() {

    }


    private val linearLayoutManager by lazy {
        StaggeredGridLayoutManager(
                3,
                StaggeredGridLayoutManager.VERTICAL)
    }
    private val hotelAdapter by lazy { HotelHousePhotoAdapter(this, picDatas) }

    override fun attachLayoutRes() = R.layout.activity_hotel_add_picture

    override fun initData() {
        roomid = intent.getStringExtra("roomid")
        title = intent.getStringExtra("title")
        from = intent.getStringExtra("from")
        // Defaults to 9 free slots when the caller passes none.
        maxPhotos = intent.getIntExtra("maxPhotos", 9)

    }

    override fun initView() {
        super.initView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar!!.setHomeButtonEnabled(true)

        //顶部标题
        findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = title
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = hotelAdapter
            itemAnimator = DefaultItemAnimator()
        }

        hotelAdapter.apply {
            bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
            setOnItemChildClickListener(ItemChildClickListener)
        }

        // Seeds the add tile that takeSuccess and the submit check depend on.
        picDatas.add(Picture("","",""))
        hotelAdapter.notifyDataSetChanged()

        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            // A free slot means the placeholder is there; a size below 2 then means it is alone.
            if (maxPhotos > 0 && picDatas.size < 2) {
                showToast(this, "请选择至少1张图片")
                return@setOnClickListener
            }

            updateDatas.clear()
            serviceDatas.clear()
            // The add tile has an empty url, so only real photos are queued.
            picDatas.forEach {
                if (it.url.isNullOrEmpty()) {

                } else {
                    updateDatas.add(it.url)
                }
            }
            // Starts the upload chain, which onSuccess continues.
            mPresenter?.uploadQiNiuYunImgs(updateDatas[0])
        }
    }


    override fun start() {
    }


}
