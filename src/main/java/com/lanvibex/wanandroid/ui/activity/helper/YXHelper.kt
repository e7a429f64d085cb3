/*
 * Logs the user into the NIM instant-messaging SDK and registers observers for session events.
 * doLogin goes through NimUIKit, caching the account in DemoCache on success and setting it to an
 * empty string on failure or exception. doLoginA calls AuthService directly and only logs the
 * outcome. checkOtherClient registers clientsObserver, which kicks a second login of client type
 * 2. userOnlineListener registers an observer for online-status changes.
 */
package com.lanvibex.wanandroid.ui.activity.helper

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.mvp.model.bean.YXLoginInfo
import com.lanvibex.wanandroid.utils.DemoCache
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.auth.OnlineClient

object YXHelper {

    fun doLoginA(bean: YXLoginInfo) {
        val info = LoginInfo(bean.account.toString(), bean.token.toString())

        // The result is only logged here; nothing is cached and no state changes on failure.
        NIMClient.getService(AuthService::class.java).login(info).setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo?) {
                param?.let {
                    LogUtils.d("云信登录调用: onSuccess   ${param.toString()}")
                }

            }

            override fun onFailed(code: Int) {
                LogUtils.d("云信登录调用: onFailed    $code")

            }

            override fun onException(exception: Throwable?) {
                LogUtils.d("云信登录调用: onException     ${exception!!.message}")

            }

        })

    }

    fun doLogin(bean: YXLoginInfo) {
        LogUtils.d("云信账户信息:  ${bean.account}")
        // Unlike doLoginA, this variant passes an app key as the third LoginInfo argument.
        val info = LoginInfo(bean.account.toString(), bean.token.toString(), "YOUR_NIM_APP_KEY")

        NimUIKit.login(info, object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo) {
                LogUtils.i("login success")
                // Only the success path stores info.account in DemoCache; both error paths
                // overwrite it with an empty string.
                DemoCache.setAccount(info.account)
            }

            override fun onFailed(code: Int) {
                DemoCache.setAccount("")
                LogUtils.d("登录失败: $code")

                // Codes 302 and 404 get a dedicated credentials log line, while any other code is
                // logged a second time.
                if (code == 302 || code == 404) {
                    LogUtils.d("云信:帐号或密码错误")
                } else {
                    LogUtils.d("登录失败: $code")
                }
            }

            override fun onException(exception: Throwable) {
                DemoCache.setAccount("")
                LogUtils.d("无效输入")

            }
        })

    }

    fun checkOtherClient() {
        // Passing true registers clientsObserver with the SDK.
        NIMClient.getService(AuthServiceObserver::class.java).observeOtherClients(clientsObserver, true)
    }

    fun userOnlineListener() {
        // The status observer is created inline and registered with true.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(object : Observer<StatusCode> {
            override fun onEvent(code: StatusCode?) {
                code!!.wontAutoLogin()
            }

        }, true)
    }

    /**
     * This property is initialised when YXHelper is first accessed, so it already exists by the
     * time checkOtherClient passes it to the SDK.
     */
    val clientsObserver: Observer<List<OnlineClient>> = object : Observer<List<OnlineClient>> {
        override fun onEvent(onlineClients: List<OnlineClient>?) {
            // Null or empty lists are ignored. Otherwise only the first client in the list is
            // examined, and any others are left alone.
            if (onlineClients == null || onlineClients.isEmpty()) {
                return
            }

            val client = onlineClients!![0]
            // client type 2: kick the other login of this kind
            if (2 == client.clientType) {
                // The kick outcome is only logged, and a failed kick is not retried.
                NIMClient.getService(AuthService::class.java).kickOtherClient(client)
                        .setCallback(object : RequestCallback<Void> {
                            override fun onSuccess(param: Void?) {
                                LogUtils.d("onSuccess:  $param")
                            }

                            override fun onFailed(code: Int) {
                                LogUtils.d("onFailed:  $code")

                            }

                            override fun onException(exception: Throwable?) {
                                LogUtils.d("onException:  ${exception!!.message}")
                            }

                        })
            }
        }

    }


}
