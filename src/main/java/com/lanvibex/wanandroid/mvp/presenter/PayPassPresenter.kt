/*
 * Handles a pay-password change: getCode asks the model for a code, and updatePayPass sends the
 * new password with a code; each hands the model's request to ss with a block that reports true to
 * the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.PayPassContract
import com.lanvibex.wanandroid.mvp.model.PayPassModel

class PayPassPresenter : BasePresenter<PayPassContract.Model, PayPassContract.View>(),
    PayPassContract.Presenter {
    override fun getCode() {
        mModel?.getCode()?.ss(mModel, mView) {
            mView?.getCode(true)
        }
    }

    override fun updatePayPass(paypwd: String, code: String) {
        mModel?.updatePayPass(paypwd, code)?.ss(mModel, mView) {
            mView?.updatePayPass(true)
        }
    }

    override fun createModel(): PayPassContract.Model? = PayPassModel()
}
