/*
 * Requests verification codes and registers users through the model from createModel; both
 * response handlers branch on success() themselves, calling the view's success callback or passing
 * the response's msg to its fail callback.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.RegisterContract
import com.lanvibex.wanandroid.mvp.model.RegisterModel

class RegisterPresenter : BasePresenter<RegisterContract.Model, RegisterContract.View>()
    , RegisterContract.Presenter {

    override fun createModel(): RegisterContract.Model? {
        return RegisterModel()
    }

    override fun getcode(phone: String) {
        mModel?.getcode(phone)?.ss(mModel,mView){
            if (it.success()) {
                // Echoes back the requested phone number rather than response data.
                mView?.getcodeSuccess(phone)
            } else {
                mView?.getcodeFail(it.msg)
            }
        }
    }

    override fun registerWanAndroid(
        usertype: String,
        userphone: String,
        username: String,
        mobilcode: String,
        password: String,
        repassword: String
    ) {
        // All six form values go to the model as given; this presenter does not compare password
        // with repassword.
        mModel?.registerWanAndroid(usertype, userphone, username, mobilcode, password, repassword)
            ?.ss(mModel, mView) {
                if (it.success()) {
                    mView?.registerSuccess()
                } else {
                    mView?.registerFail(it.msg)
                }
            }
    }


}
