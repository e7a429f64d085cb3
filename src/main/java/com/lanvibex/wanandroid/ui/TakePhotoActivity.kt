package com.lanvibex.wanandroid.ui

import android.net.Uri
import android.support.v7.app.AlertDialog
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.ext.showToast
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.TResult
import java.io.File

/**
 * MVP screen that picks photos with TakePhoto: a dialog offers the camera or the album, and the
 * result arrives in takeSuccess, compressed.
 */
abstract class TakePhotoActivity<in V : IView, P : IPresenter<V>> : BaseMvpSwipeBackActivity<V, P>(),
    TakePhoto.TakeResultListener {

    private val takePhoto: TakePhoto by lazy {
        TakePhotoImpl(this, this).apply { onEnableCompress(CompressConfig.ofDefaultConfig(), false) }
    }

    open fun showDialog() {
        showDialogMultiple(1)
    }

    /** Camera for one photo, or up to limit photos from the album. */
    fun showDialogMultiple(limit: Int) {
        AlertDialog.Builder(this)
            .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                when {
                    which == 0 -> takePhoto.onPickFromCapture(Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}.jpg")))
                    limit > 1 -> takePhoto.onPickMultiple(limit)
                    else -> takePhoto.onPickFromGallery()
                }
            }
            .setNegativeButton("取消") { _, _ -> takeCancel() }
            .show()
    }

    override fun takeSuccess(result: TResult?) {
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(this, msg ?: "")
    }

    override fun takeCancel() {
    }
}
