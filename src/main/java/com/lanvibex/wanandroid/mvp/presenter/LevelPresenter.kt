/*
 * Requests levels through the model's showLevels and passes the data to the view's showLevels.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.LevelContract

/**
 * Unlike the other presenters here, this class does not override createModel.
 */
class LevelPresenter : BasePresenter<LevelContract.Model, LevelContract.View>(), LevelContract.Presenter {
    override fun getLevels() {
        mModel?.showLevels()?.ss(mModel, mView) {
            mView?.showLevels(it.data)
        }
    }

}
