/*
 * Sends a reset-code request for a phone, and a password reset, to an UpdatePassModel, and routes
 * each reply to a success or a failure method on the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.UpdatePassContract
import com.lanvibex.wanandroid.mvp.model.UpdatePassModel

class UpdatePassPresenter : BasePresenter<UpdatePassContract.Model, UpdatePassContract.View>(),
        UpdatePassContract.Presenter {
    /**
     * Both passwords go to the model as given, with no comparison here; the reply's success()
     * picks resetSuccess or resetFail, and each receives msg.
     */
    override fun resetPass(phone: String,code: String,password: String,repassword: String) {
        mModel?.apply {
            resetPass(phone, code,password,repassword)?.ss(mModel, mView) {
                mView?.apply {
                    if (it.success()) resetSuccess(it.msg) else resetFail(it.msg)
                }
            }
        }
    }

    override fun resetPassCode(phone: String) {
        mModel?.apply {
            resetPassCode(phone)?.ss(mModel, mView) {
                mView?.apply {
                    if (it.success()) getCodeSuccess(it.msg) else getCodeFail(it.msg)
                }
            }
        }
    }

    override fun createModel(): UpdatePassContract.Model? {
        return UpdatePassModel()
    }
}
