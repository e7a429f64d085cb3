/*
 * Edits an existing child account's details. initView takes the ChildAccount passed in the
 * arguments, fills the text fields, and stores the account's role id as the tag on role_tv.
 * lazyLoad asks the presenter for the role list. The first queryRole result only turns that stored
 * id into a role name. After that, each tap on role_tv opens a bottom picker built from the cached
 * list. Save runs check(), which builds the request map, and passes it to the presenter's
 * editInfo.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.ChildAccountEditContract
import com.lanvibex.wanandroid.mvp.model.bean.Bank
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountUpdatePresenter
import com.lanvibex.wanandroid.ui.view.PopBottomListView
import kotlinx.android.synthetic.main.fragment_hotel_child_account_info.*

class HotelChildAcountInfoFragment  : BaseMvpFragment<ChildAccountEditContract.View, ChildAccountEditContract.Presenter>(),ChildAccountEditContract.View {
    companion object {
        fun getInstance(): HotelChildAcountInfoFragment {
            return HotelChildAcountInfoFragment()
        }
    }
    // Set from the arguments in initView. check() reads it with !!, so saving requires it to be
    // present.
    var data:ChildAccount?  = null
    // Null until the presenter first answers queryRole. The role_tv click uses this to decide
    // whether to fetch or to reuse the cached list.
    var roles :List<OperatingPost>? =null

    var popBottomListView = PopBottomListView<PopBottomListView.PopData>()
    var bank : Bank?=null

    override fun editInfo(success: Boolean) {
        showToast("修改成功")
    }

    override fun editpass(success: Boolean) {
        showToast("修改成功")
    }

    // Cleared by the first queryRole result, whichever call caused it. So a tap made before the
    // initial list arrives only fills in the role name, and the picker opens on the next tap.
    var isFirstLoadRoles = true
    override fun queryRole(datas: List<OperatingPost>) {
        roles = datas
        // The first load only resolves the name of the current role; later calls open the picker
        if(isFirstLoadRoles){
            isFirstLoadRoles = false
            for (data in datas){
                // The id is turned into a string because the tag holds the role id as text.
                if ("${data.id}" == role_tv.tag as String?){
                    role_tv.text = data.name
                    break
                }
            }
        }else{
            popBottomListView.show(activity!!, root, roles!!,object : PopBottomListView.Call{
                override fun dismiss() {
                }

                override fun onCall(data: PopBottomListView.PopData) {
                    role_tv.text = data.showText
                    // The chosen id is kept in the tag as a string, which check() later sends as
                    // roleid.
                    role_tv.tag = "${(data as OperatingPost).id}"
                }
            })
        }

    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_child_account_info
    }

    override fun createPresenter(): ChildAccountEditContract.Presenter = ChildAccountUpdatePresenter()

    override fun lazyLoad() {
        mPresenter!!.queryRole()
    }

    override  fun useEventBus(): Boolean = true


    override fun initView(view: View) {
        super.initView(view)
        setListener()
        val d = arguments!!.getSerializable("data")
        this.data = d as ChildAccount
        info_account.setText(data?.name?:"")
        info_name.setText(data?.truename?:"")
        info_mobile.setText(data?.phone?:"")
        info_email.setText(data?.eamil?:"")
        role_tv.tag = data?.rid
        // When roles is still null, a tap fetches them and the answer arrives through queryRole.
        // Otherwise queryRole is called directly with the cached list, which opens the picker.
        role_tv.setOnClickListener {
            KeyboardUtils.hideSoftInput(activity)
            if (roles == null){
                mPresenter!!.queryRole()
            }else{
                queryRole(roles!!)
            }

        }
    }

    private fun setListener() {
        btn_save.setOnClickListener {
            // check() has already shown a toast when it returns null, so the listener just stops
            // without sending anything.
            val map = check()?:return@setOnClickListener
            mPresenter!!.editInfo(map)
        }
    }

    // Fields are checked in order: account, name, role, mobile, email. The first empty one shows
    // its toast and returns null. For example, with the account filled but the name empty, the
    // user sees "请输入姓名" and no map is returned. LinkedHashMap keeps the keys in insertion order.
    fun  check(): Map<String,Any>? {
        val map = LinkedHashMap<String,Any>()
        if(info_account.text.isEmpty()){
            showToast("请输入账号")
            return null
        }
        map.put("username",info_account.text.toString())

        if(info_name.text.isEmpty()){
            showToast("请输入姓名")
            return null
        }
        map.put("nickname",info_name.text.toString())

        if(role_tv.text.isEmpty()){
            showToast("请选择岗位")
            return null
        }
        // Shown role text is not enough on its own: the id in the tag is what gets sent, so both
        // must be set.
        if(null == role_tv.tag){
            showToast("请重新选择岗位")
            return null
        }
        map.put("roleid",role_tv.tag as String)

        if(info_mobile.text.isEmpty()){
            showToast("请输入手机号")
            return null
        }
        map.put("userphone",info_mobile.text.toString())

        if(info_email.text.isEmpty()){
            showToast("请输入邮箱")
            return null
        }
        map.put("email",info_email.text.toString())
        // sonid names the child account being edited.
        map.put("sonid",data!!.id)

        return map
    }
}
