/*
 * A swipe-back screen whose presenter is made in initView, so start() can use it. onDestroy
 * detaches the presenter and clears it.
 */
package com.lanvibex.wanandroid.base

abstract class BaseMvpSwipeBackActivity<in V : IView, P : IPresenter<V>> : BaseSwipeBackActivity(), IView {

    var mPresenter: P? = null

    protected abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        mPresenter = null
    }
}
