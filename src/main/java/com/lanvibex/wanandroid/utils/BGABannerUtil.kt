/*
 * Shows items that each have an image URL and a title in a BGABanner, and passes the tapped item
 * to a callback. initBanner must run before setBanner, because it sets the lateinit bannerView and
 * bannerCall. setBanner keeps the items in bannerDatas, which the click delegate indexes by
 * position, and splits them into URL and title lists for the banner.
 */
package com.lanvibex.wanandroid.utils

import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable

/**
 * describe：banner 工具类
 */
class BGABannerUtil<T : BGABannerUtil.BannerData> {

    lateinit var bannerView: BGABanner

    private val bannerAdapter by lazy {
        object : BGABanner.Adapter<ImageView, String> {
            override fun fillBannerItem(bgaBanner: BGABanner?, imageView: ImageView?, feedImageUrl: String?, position: Int) {
                ImageLoader.load(Utils.getApp(), feedImageUrl, imageView)
            }
        }
    }

    private var bannerDatas: MutableList<T> = mutableListOf()

    private val bannerDelegate = object : BGABanner.Delegate<ImageView, String> {
        override fun onBannerItemClick(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
            // The position matches bannerDatas because setBanner builds the URL list in the same
            // order.
            if (bannerDatas.size > 0) {
                val data = bannerDatas[position]
                bannerCall.onItemClick(data)
            }
        }
    }

    lateinit var bannerCall:BannerCall<T>

    fun initBanner(bannerView:BGABanner,call:BannerCall<T>){
        this.bannerView = bannerView
        bannerView.setDelegate(bannerDelegate)
        bannerCall = call
    }

    fun setBanner(banners:List<T>){
        bannerDatas.clear()
        bannerDatas.addAll(banners)

        val bannerFeedList = mutableListOf<String>()
        val bannerTitleList = mutableListOf<String>()
        // fromIterable emits synchronously on subscribe here, so both lists are full before
        // setData runs.
        Observable.fromIterable(banners)
          .subscribe {
              bannerFeedList.add(it.image)
              bannerTitleList.add(it.title)
          }
        //单张取消轮播
        bannerView.setAutoPlayAble(bannerFeedList.size>1)
        bannerView.setData(bannerFeedList, bannerTitleList)
        bannerView.setAdapter(bannerAdapter)
    }

    interface BannerData {
        //图片地址
        val image:String
        //标题
        val title:String
    }

    interface BannerCall<out T>{
        fun onItemClick(data: @UnsafeVariance T)
    }


}
