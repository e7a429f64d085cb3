/*
 * attachView stores the view and builds the model, which is null unless overridden. detachView
 * releases the model's subscriptions, then clears both.
 */
package com.lanvibex.wanandroid.base

abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V> {

    var mModel: M? = null

    var mView: V? = null

    open fun createModel(): M? = null

    override fun attachView(mView: V) {
        this.mView = mView
        mModel = createModel()
    }

    override fun detachView() {
        mModel?.onDetach()
        mModel = null
        mView = null
    }
}
