/*
 * Changes a child account's password. initView reads the ChildAccount from the arguments. The save
 * button requires both password fields to be non-empty. It then sends a map of newpassword,
 * renewpassword and targetid to the presenter's editpass. A success toast is shown when editpass
 * responds. The role query and lazyLoad hooks are left empty because this screen uses no role
 * data.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.ChildAccountEditContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.presenter.ChildAccountUpdatePresenter
import kotlinx.android.synthetic.main.fragment_hotel_child_account_pass.*

class HotelChildAcountPassFragment  : BaseMvpFragment<ChildAccountEditContract.View, ChildAccountEditContract.Presenter>(),ChildAccountEditContract.View {
    companion object {
        fun getInstance(): HotelChildAcountPassFragment {
            return HotelChildAcountPassFragment()
        }
    }

    override fun editInfo(success: Boolean) {
        showToast("修改成功")
    }

    override fun editpass(success: Boolean) {
        showToast("修改成功")
    }

    override fun queryRole(datas: List<OperatingPost>) {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_child_account_pass
    }

    override fun createPresenter(): ChildAccountEditContract.Presenter = ChildAccountUpdatePresenter()

    override fun lazyLoad() {
    }

    override  fun useEventBus(): Boolean = true

    // Assigned in initView. The save listener reads it, and that listener can only fire once the
    // view is shown.
    lateinit var data:ChildAccount
    override fun initView(view: View) {
        super.initView(view)
        initUi()
        setListener()
        val d = arguments!!.getSerializable("data")
        this.data = d as ChildAccount


    }

    private fun initUi() {
    }

    private fun setListener() {
        btn_save.setOnClickListener {
            // Only emptiness is checked here. Both values are sent exactly as entered.
            if(info_pass.text.isEmpty()){
                showToast("请输入密码")
                return@setOnClickListener
            }
            if(info_pass_again.text.isEmpty()){
                showToast("请再次输入密码")
                return@setOnClickListener
            }
            val map = LinkedHashMap<String,Any>()
            map.put("newpassword",info_pass.text.toString())
            map.put("renewpassword",info_pass_again.text.toString())
            // targetid tells the presenter which child account's password to change.
            map.put("targetid",data.id)
            mPresenter!!.editpass(map)
        }
    }
}
