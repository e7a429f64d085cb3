package com.lanvibex.wanandroid.base

abstract class BaseMvpActivity<in V : IView, P : IPresenter<V>> : BaseActivity(), IView {

    /**
     * Public: the order screens' listener classes reach the presenter from outside.
     */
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
