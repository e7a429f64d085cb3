package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.UpdatePhoneContract
import com.lanvibex.wanandroid.mvp.model.UpdatePhoneModel

class UpdatePhonePresenter : BasePresenter<UpdatePhoneContract.Model, UpdatePhoneContract.View>(),
        UpdatePhoneContract.Presenter {

    override fun createModel(): UpdatePhoneContract.Model? {
        return UpdatePhoneModel()
    }

    override fun updatePhone(uid: String, code: String, userphone: String) {
        // If mModel is null no request is made and the view gets no call; otherwise the model, the
        // view and this callback, which passes true to updatePhone on success and else shows the
        // reply's msg, are handed to ss.
        mModel?.updatePhone(uid, code, userphone)?.ss(mModel, mView) {
            if (it.success()) mView?.updatePhone(true) else ToastUtils.showShort(it.msg)
        }
    }

    override fun updatePhoneCode(phone: String) {
        // Same pattern for the code request; getCodeSuccess only ever receives true from here.
        mModel?.updatePhoneCode(phone)?.ss(mModel, mView) {
            if (it.success()) mView?.getCodeSuccess(true) else ToastUtils.showShort(it.msg)
        }
    }
}
