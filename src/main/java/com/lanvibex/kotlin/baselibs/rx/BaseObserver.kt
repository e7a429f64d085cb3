/*
 * Base RxJava observer that ties a stream of BaseBean responses to an optional view's loading
 * indicator and messages. onStart shows loading and, when the network is down, shows a message and
 * hides loading through onComplete. onNext routes each response by its code. onError hides loading
 * and passes the throwable to ExceptionHandle.
 */
package com.lanvibex.kotlin.baselibs.rx

import com.lanvibex.wanandroid.app.App
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.http.exception.ErrorStatus
import com.lanvibex.wanandroid.http.exception.ExceptionHandle
import com.lanvibex.wanandroid.mvp.model.bean.BaseBean
import com.lanvibex.wanandroid.utils.NetWorkUtil
import io.reactivex.observers.ResourceObserver

/**
 * description：自定义BaseObserver
 */

abstract class BaseObserver<T : BaseBean>(view: IView? = null) : ResourceObserver<T>() {

    /**
     * Every use goes through ?., so a null view means no loading or message feedback at all.
     */
    private var mView: IView? = view

    override fun onComplete() {
        mView?.hideLoading()
    }

    override fun onStart() {
        super.onStart()
        mView?.showLoading()
        if (!NetWorkUtil.isNetworkConnected(App.instance)) {
            mView?.showDefaultMsg("网络连接不可用,请检查网络设置!")
            // Called directly only to hide the loading indicator.
            onComplete()
        }
    }

    override fun onNext(t: T) {
        when (t.code) {
            // Only SUCCESS reaches the subclass; token-invalid codes are silently dropped, and any
            // other code shows t.msg.
            ErrorStatus.SUCCESS -> onSuccess(t=t)
            ErrorStatus.TOKEN_INVAILD -> {
                //token失效时不提示
            }
            else -> mView?.showDefaultMsg(t.msg)
        }
    }

    override fun onError(t: Throwable) {
        mView?.hideLoading()
        ExceptionHandle.handleException(t)
    }

    abstract fun onSuccess(t: T)

}
