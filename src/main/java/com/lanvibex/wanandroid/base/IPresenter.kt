/*
 * Presenter contract: bound to one view, then unbound when it goes.
 */
package com.lanvibex.wanandroid.base

interface IPresenter<in V : IView> {
    fun attachView(mView: V)
    fun detachView()
}
