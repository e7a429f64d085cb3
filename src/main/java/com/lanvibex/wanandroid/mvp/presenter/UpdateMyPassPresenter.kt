package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.UpdateMyPassContract
import com.lanvibex.wanandroid.mvp.model.UpdateMyPassModel

class UpdateMyPassPresenter : BasePresenter<UpdateMyPassContract.Model, UpdateMyPassContract.View>(),
        UpdateMyPassContract.Presenter {
    override fun updatePass(oldpassword: String,newpassword: String,renewpassword: String) {
        mModel?.apply {
            // All three passwords go to the model unchanged. This presenter compares none of them
            // and reports updateInfo(true) on success, else the reply's msg.
            updatePass(oldpassword,newpassword,renewpassword)?.ss(mModel, mView) { if (it.success()) mView?.updateInfo(true) else ToastUtils.showShort(it.msg) }
        }
    }

    override fun createModel(): UpdateMyPassContract.Model? {
        return UpdateMyPassModel()
    }
}
