/*
 * Shows a child account passed in the fragment's arguments under "data", lets the user pick a role
 * from a bottom popup, and submits the edited fields through the presenter. The role TextView's
 * tag carries the selected role id, which check() sends as "roleid". The first role reply only
 * turns the stored id into a name, and later replies open the picker. Saving runs check(), which
 * stops with a toast at the first missing required field.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.ChildAccountEditContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountUpdatePresenter
import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.lanvibex.wanandroid.ui.view.PopBottomListView.PopData

class ChildAcountInfoFragment : BaseMvpFragment<ChildAccountEditContract.View, ChildAccountEditContract.Presenter>(), ChildAccountEditContract.View {

    companion object {
        fun getInstance(): ChildAcountInfoFragment {
            return ChildAcountInfoFragment()
        }
    }

    override fun createPresenter(): ChildAccountEditContract.Presenter {
        return ChildAccountUpdatePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_child_account_info
    }

    override fun lazyLoad() {

    }

    override fun useEventBus(): Boolean {
        return true
    }
  /**
   * The account read from the arguments; check() takes its id as "sonid".
   */
  var data:ChildAccount?=null
    override fun initView(view: View) {
        super.initView(view)
        setListener()
        // The account's rid goes into the role tag below, so the first queryRole reply can find
        // its name.
        data=arguments!!.getSerializable("data") as ChildAccount
        view.findViewById<EditText>(R.id.info_account).setText(data?.name ?: "")
        view.findViewById<EditText>(R.id.info_name).setText(data?.truename ?: "")
        view.findViewById<EditText>(R.id.info_mobile).setText(data?.phone ?: "")
        view.findViewById<EditText>(R.id.info_email).setText(data?.eamil ?: "")
        view.findViewById<TextView>(R.id.role_tv).tag = data?.rid
        // If no role list has arrived yet, tapping requests it. While the first-load flag is still
        // set, that reply only sets the label and does not open the picker.
        view.findViewById<TextView>(R.id.role_tv).setOnClickListener {
            KeyboardUtils.hideSoftInput(activity)
            if (roles == null) {
                mPresenter!!.queryRole()
            } else {
                queryRole(roles!!)
            }
        }
        // Requests the roles at once; since isFirstLoadRoles is true, the reply only labels the
        // current role.
        mPresenter!!.queryRole()
    }

    /**
     * The last role list received, kept so later taps reuse it without another request.
     */
    var roles: List<OperatingPost>? = null
    var popBottomListView: PopBottomListView<PopData> = PopBottomListView()
    override fun queryRole(datas: List<OperatingPost>) {
        roles = datas
        // The flag is cleared even when no role matches the tag, so the label then stays as laid
        // out.
        if (isFirstLoadRoles) {
            // On the first load only show the name of the role stored in the tag
            isFirstLoadRoles = false
            datas.forEach { data ->
                if (data.id.toString() == view!!.findViewById<TextView>(R.id.role_tv).tag as String) {
                    view!!.findViewById<TextView>(R.id.role_tv).text = data.name
                    // Returns from queryRole itself, so only the first matching role is used.
                    return
                }
            }
        } else {
            popBottomListView.show(activity!!, view!!.findViewById(R.id.root), roles!!, object : PopBottomListView.Call {
                override fun onCall(data: PopData) {
                    view!!.findViewById<TextView>(R.id.role_tv).text = data.showText
                    // Assumes the popup's items are OperatingPost objects; the tag now holds the
                    // new id as a string.
                    view!!.findViewById<TextView>(R.id.role_tv).tag = (data as OperatingPost).id.toString()
                }

                override fun dismiss() {
                }

            })
        }
    }

    var isFirstLoadRoles = true

    private fun setListener() {
        view!!.findViewById<TextView>(R.id.btn_save).setOnClickListener {
            val map = check()
            if (map != null) {
                mPresenter!!.editInfo(map)
            }
        }
    }

    /**
     * Fields are checked in this order: account, name, role label, role tag, mobile. Email is
     * optional and is sent even when empty. For example, a blank name stops at the second toast
     * and returns null.
     */
    fun check(): Map<String, Any>? {
        val  map = mutableMapOf<String, Any>()
        if ( view!!.findViewById<EditText>(R.id.info_account).text.isEmpty()) {
            showToast("请输入账号")
            return null
        }
        map["username"]=view!!.findViewById<EditText>(R.id.info_account).text.toString()
        if ( view!!.findViewById<EditText>(R.id.info_name).text.isEmpty()) {
            showToast("请输入姓名")
            return null
        }
        map["nickname"]=view!!.findViewById<EditText>(R.id.info_name).text.toString()
        if ( view!!.findViewById<TextView>(R.id.role_tv).text.isEmpty()) {
            showToast("请选择岗位")
            return null
        }
        if ( view!!.findViewById<TextView>(R.id.role_tv).tag==null)
        {
            showToast("请重新选择岗位")
            return null
        }
       map["roleid"]=view!!.findViewById<TextView>(R.id.role_tv).tag as String
        if ( view!!.findViewById<EditText>(R.id.info_mobile).text.isEmpty()) {
            showToast("请输入手机号")
            return null
        }
        map["userphone"]=view!!.findViewById<EditText>(R.id.info_mobile).text.toString()
        map["email"]=view!!.findViewById<EditText>(R.id.info_email).text.toString()
        map["sonid"]=data!!.id
        return map
    }

    override fun editInfo(success: Boolean) {
        // The toast appears whatever the success value is.
        showToast("修改成功")
    }

    override fun editpass(success: Boolean) {
        showToast("修改成功")
    }
}
