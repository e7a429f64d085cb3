/*
 * Creates and attaches a presenter in initView, before BaseFragment calls lazyLoad, and drops it
 * with each destroyed view.
 */
package com.lanvibex.wanandroid.base

import android.view.View

abstract class BaseMvpFragment<in V : IView, P : IPresenter<V>> : BaseFragment(), IView {

    var mPresenter: P? = null

    protected abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView(view: View) {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.detachView()
        mPresenter = null
    }
}
