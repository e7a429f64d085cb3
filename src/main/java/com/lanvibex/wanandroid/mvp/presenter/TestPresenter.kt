/*
 * Forwards requestTest to a TestModel, and the block handed to ss passes the response's data to
 * the view's test method; with a null mModel, nothing runs.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.TestContract
import com.lanvibex.wanandroid.mvp.model.TestModel

class TestPresenter : BasePresenter<TestContract.Model, TestContract.View>(), TestContract.Presenter {

    override fun createModel(): TestContract.Model? = TestModel()

    override fun requestTest(id: String) {
        mModel?.requestTest(id)?.ss(mModel, mView) {
            mView?.test(it.data)
        }
    }
}
