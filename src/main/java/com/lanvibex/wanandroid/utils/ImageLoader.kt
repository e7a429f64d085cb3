/*
 * Loads remote images into ImageViews through Glide, with a placeholder icon while each request
 * runs. Every public loader first checks isLoadImage, which is computed once when the object is
 * first used, so a later Wi-Fi or setting change has no effect on it. Each loader then routes the
 * URL through getUrl and picks its own cache policy. They differ in whether they skip the memory
 * cache, cross-fade, crop to a circle, or keep source data on disk.
 */
package com.lanvibex.wanandroid.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.app.App

@Suppress("CheckResult")
object ImageLoader {

    // Images load unless no-photo mode is on and the device is off Wi-Fi
    private val isLoadImage = !SettingUtil.getIsNoPhotoMode() || NetWorkUtil.isWifi(App.getContext())

    /**
     * Nothing is cached: no disk entry and no memory hit, so every call fetches the image again.
     * The context must be non-null whenever iv is.
     */
    fun loadNone(context: Context?, url: String?, iv: ImageView?) {
        if (isLoadImage && iv != null) {
            // Cancels any earlier request on this view, so a recycled view cannot later show an
            // older image.
            Glide.with(context!!).clear(iv)
            val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.app_icon)
            Glide.with(context)
                    .load(getUrl(url))
                    .transition(DrawableTransitionOptions().crossFade())
                    .apply(requestOptions)
                    .into(iv)
        }
    }

    /**
     * Skips the disk cache but still allows memory-cache hits.
     */
    fun loadMemory(context: Context?, url: String?, iv: ImageView?) {
        if (isLoadImage && iv != null) {
            Glide.with(context!!).clear(iv)
            val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.app_icon)
            Glide.with(context)
                    .load(getUrl(url))
                    .transition(DrawableTransitionOptions().crossFade())
                    .apply(requestOptions)
                    .into(iv)
        }
    }

    /**
     * Crops to a circle, skips both caches, and unlike the other loaders does not clear the view
     * first.
     */
    fun loadCicle(context: Context?, url: String?, iv: ImageView?) {
        if (isLoadImage && iv != null) {
            val requestOptions = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.app_icon)
            Glide.with(context!!)
                    .load(getUrl(url))
                    .apply(requestOptions)
                    .into(iv)
        }
    }

    // Relative "uploads" paths are resolved against the server's upload folder
    private fun getUrl(url: String?): Any {
        if (url != null) {
            if (url.startsWith("uploads")){
                return ("http://www.images.example/Upload/"+url)
            }else{
                return url
            }
        }else{
            // A null URL is turned into an empty string rather than passed to Glide as null.
            return ""
        }

    }
    /**
     * DATA keeps the original downloaded bytes on disk, so later loads of the same URL can skip
     * the network.
     */
    fun load(context: Context?, url: String?, iv: ImageView?) {
        if (isLoadImage && iv != null) {
            Glide.with(context!!).clear(iv)
            val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.mipmap.app_icon)
            Glide.with(context)
                    .load(getUrl(url))
                    .apply(requestOptions)
                    .into(iv)
        }
    }

}
