/*
 * Shows the current hotel's photo categories as tabs over a swipeable pager. start() asks the
 * presenter for the picture flags of currentHotelId, and the reply arrives in onSuccess. onSuccess
 * replaces the shared datas list and rebuilds the pager and tab strip from it. Tabs and pages are
 * wired to follow each other in both directions.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.design.widget.TabLayout
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHotelPhotoPagerAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.HotelHotelPhotoContract
import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag
import com.lanvibex.wanandroid.mvp.presenter.HotelHotelPhotoPresenter
import kotlinx.android.synthetic.main.activity_hotel_hotel_photo.*

class HotelHotelPhotoActivity : BaseMvpActivity<HotelHotelPhotoContract.View, HotelHotelPhotoContract.Presenter>()
        , HotelHotelPhotoContract.View {

    // Each entry becomes one page of the pager adapter; the list is replaced in place, never
    // reassigned.
    private val datas = mutableListOf<PictureFlag>()

    // Each reply clears and refills datas, then builds a new adapter over it, so the pages always
    // match the latest reply.
    override fun onSuccess(data: List<PictureFlag>) {
        LogUtils.d(data.toString())
        datas.clear()
        datas.addAll(data)
        initVpAndTabLayout()
    }


    override fun createPresenter(): HotelHotelPhotoContract.Presenter {
        return HotelHotelPhotoPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_hotel_photo
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        // The toolbar's own title is blanked so that only the centered tv_title text is shown.
        toolbar.run {
            title = ""
            setSupportActionBar(this)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        tv_title.run {
            text = "酒店相册"
            visibility = View.VISIBLE
        }
    }

    private fun initVpAndTabLayout() {
        hotel_photo_vp.run {
            adapter = HotelHotelPhotoPagerAdapter(datas, supportFragmentManager)
            // Keeping as many offscreen pages as there are flags means no page is destroyed while
            // swiping; with zero flags the pager clamps the limit up to 1.
            offscreenPageLimit = datas.size
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(hotel_photo_tableyout))
        }
        hotel_photo_tableyout.run {
            // setupWithViewPager creates one tab per adapter page and already keeps tab and page
            // selection in sync.
            setupWithViewPager(hotel_photo_vp)
            addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(hotel_photo_vp))
        }
        hotel_photo_tableyout.addOnTabSelectedListener(onTabSelectedListener)
    }

    // Moves the pager to the chosen tab's position with smoothScroll false, so a distant tab is
    // reached in one jump.
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {

            tab?.run {
                hotel_photo_vp.setCurrentItem(position, false)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Only issues the request; the UI is filled later by onSuccess.
    override fun start() {
        mPresenter?.getpictureFlag(currentHotelId)
    }


}
