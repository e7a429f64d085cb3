/*
 * Lets the user set a new password for the child account passed in the arguments. The save button
 * checks that both password fields are filled, packs them with the account id into a parameter map
 * and sends it to the ChildAccountUpdatePresenter made in createPresenter. The presenter's answer
 * comes back through editpass, which shows a toast.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.ChildAccountEditContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountUpdatePresenter
import kotlinx.android.synthetic.main.fragment_child_account_pass.*

class ChildAcountPassFragment : BaseMvpFragment<ChildAccountEditContract.View, ChildAccountEditContract.Presenter>(), ChildAccountEditContract.View {
    override fun lazyLoad() {
    }

    override fun createPresenter(): ChildAccountEditContract.Presenter {
        return ChildAccountUpdatePresenter()

    }

    override fun editInfo(success: Boolean) {
        showToast("修改成功")
    }

    // Shows the same toast whatever the value of success.
    override fun editpass(success: Boolean) {
        showToast("修改成功")

    }

    override fun queryRole(datas: List<OperatingPost>) {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_child_account_pass
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        fun getInstance(): ChildAcountPassFragment {
            return ChildAcountPassFragment()
        }
    }

    // setListener runs before data is assigned, which works only because data is read inside the
    // click handler and not when the listener is set.
    override fun initView(view: View) {
        super@ChildAcountPassFragment.initView(view)
        initUi()
        setListener()
        // The edited child account is passed in the fragment arguments under "data"
        data = arguments!!.getSerializable("data") as ChildAccount
    }

    lateinit var data: ChildAccount
    private fun initUi() {
    }


    // Each empty field stops the save with its own toast. The two entries are not compared with
    // each other here.
    private fun setListener() {
        btn_save.setOnClickListener {
            info_pass.text?.let {
                if (it.isEmpty()) {
                    showToast("请输入密码")
                    return@setOnClickListener
                }
            }
            info_pass_again.text?.let {
                if (it.isEmpty()) {
                    showToast("请再次输入密码")
                    return@setOnClickListener
                }
            }
            // Keys are the request parameter names the presenter receives. targetid selects the
            // child account to update.
            var map = mutableMapOf<String, Any>()
            map["newpassword"] = info_pass.text.toString()
            map["renewpassword"] = info_pass_again.text.toString()
            map["targetid"] = data.id
            mPresenter!!.editpass(map)
        }
    }

}
