package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.UpdateMyPassContract
import com.lanvibex.wanandroid.mvp.model.UpdateMyPassModel

class UpdateMyPassPresenter : BasePresenter<UpdateMyPassContract.Model, UpdateMyPassContract.View>(),
        UpdateMyPassContract.Presenter {
    override fun updatePass(oldpassword: String,newpassword: String,renewpassword: String) {
        mModel?.apply {
            // All three passwords go to the model unchanged. This presenter compares none of them
            // and reports through updateInfo(true).
            updatePass(oldpassword,newpassword,renewpassword)?.ss(mModel, mView) { mView?.updateInfo(true) }
        }
    }

    override fun createModel(): UpdateMyPassContract.Model? {
        return UpdateMyPassModel()
    }
}
