/*
 * Provides toast helpers and two RxJava subscription helpers. Requests subscribe on the io
 * scheduler and deliver on the main thread. The loading dialog shows on subscribe and hides on
 * completion or error.
 */
package com.lanvibex.wanandroid.ext

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.Toast
import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.http.exception.ExceptionHandle
import com.lanvibex.wanandroid.mvp.model.bean.BaseBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun Context.showToast(content: String) {
    Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(content: String) {
    // Shows nothing when the fragment has no activity.
    activity?.showToast(content)
}

/**
 * Runs the request off the main thread and hands every response, whatever its code, to [action] on
 * the main thread; the model keeps the subscription, and a failed request reaches the view's showError.
 */
fun <T : BaseBean> Observable<T>.ss(model: IModel?, view: IView?, isShowLoading: Boolean = true, action: (T) -> Unit) {
    subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<T> {
                override fun onSubscribe(d: Disposable) {
                    // The model keeps the subscription, so its onDetach disposes a request that is
                    // still running.
                    model?.addDisposable(d)
                    // With subscribeOn, onSubscribe runs on the calling thread, so the call should
                    // come from the main thread.
                    if (isShowLoading) view?.showLoading()
                }

                override fun onNext(t: T) {
                    action(t)
                }

                override fun onError(e: Throwable) {
                    view?.hideLoading()
                    // The message shown is whatever ExceptionHandle.handleException returns for e.
                    view?.showError(ExceptionHandle.handleException(e))
                }

                override fun onComplete() {
                    // The dialog hides only at completion, so action runs while it is still
                    // showing.
                    view?.hideLoading()
                }
            })
}

/**
 * Like [ss] without a model: [onSuccess] gets every response, [onError] a failed request.
 */
fun <T : BaseBean> Observable<T>.sss(view: IView?, isShowLoading: Boolean = true, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = {}) {
    subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<T> {
                override fun onSubscribe(d: Disposable) {
                    if (isShowLoading) view?.showLoading()
                }

                override fun onNext(t: T) {
                    onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    view?.hideLoading()
                    // The returned message is discarded here; only the onError callback sees e,
                    // and the default callback does nothing.
                    ExceptionHandle.handleException(e)
                    onError(e)
                }

                override fun onComplete() {
                    view?.hideLoading()
                }
            })
}
