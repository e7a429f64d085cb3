/*
 * Sends two server calls through LoginModel: posting user info, and logging in with a username and
 * password. Successful replies go to view callbacks, and failures show the response's msg as a
 * short toast.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.LoginContract
import com.lanvibex.wanandroid.mvp.model.LoginModel

class LoginPresenter : BasePresenter<LoginContract.Model, LoginContract.View>(),
    LoginContract.Presenter {
    override fun postYXUserInfo() {
        mModel?.postYXUserInfo()?.ss(mModel, mView) {
            // Both success() and non-null data are required, so a successful reply with null data
            // still falls to the toast branch.
            if (it.success() && it.data != null) mView?.onSuccess(it.data)
            else ToastUtils.showShort(it.msg)
        }
    }

    override fun createModel(): LoginContract.Model? = LoginModel()

    override fun loginWanAndroid(username: String, password: String) {
        // Unlike postYXUserInfo, success alone is enough here, and it.data goes to loginSuccess
        // without a null check.
        mModel?.loginWanAndroid(username, password)?.ss(mModel, mView) {
            // A refused login shows the server's message.
            if (it.success()) mView?.loginSuccess(it.data)
            else {
                ToastUtils.showShort(it.msg)
                // After the toast, the view is also told of the failure through loginFail.
                mView?.loginFail()
            }
        }
    }
}
