/*
 * Hub screen for managing child accounts and operating posts, linking to their list and add
 * screens. isHasJob records whether a post exists. queryList sets it from the presenter's list,
 * and showDefaultMsg sets it to 0. initView starts the first query, but for login type 3 only when
 * a stored "trave_tid" is non-empty; otherwise it calls loginAgain. Tapping add-child acts on that
 * state: a wait toast while the value is -1, a hint dialog offering to add a post when it is 0,
 * and the add-child screen otherwise. onRestart re-queries only after a 0 result, so a post added
 * elsewhere can unlock add-child.
 */
package com.lanvibex.wanandroid.ui.activity.account

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpSwipeBackActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.OperatingPostContract
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.Privileg
import com.lanvibex.wanandroid.mvp.presenter.OperatindPostPresenter
import kotlinx.android.synthetic.main.activity_child_acount.*

class ChildAccountActivty : BaseMvpSwipeBackActivity<OperatingPostContract.View, OperatingPostContract.Presenter>(), OperatingPostContract.View {



    override fun createPresenter(): OperatingPostContract.Presenter {
        return OperatindPostPresenter()
    }

    /**运营岗位账号 添加回调
     * @param success true 成功false 失败
     * */
    override fun add(success: Boolean) {
        TODO("not implemented")
    }


    /**运营岗位账号 修改回调
     * @param success true 成功false 失败
     * */
    override fun edit(success: Boolean) {
        TODO("not implemented")
    }

    /**运营岗位账号 根据id查询回调
     * @param data 运营岗位账号对象
     * */
    override fun find(data: OperatingPost) {
        TODO("not implemented")
    }

    // -1: 尚未查询, 0: 没有岗位, 1: 已有岗位
    var isHasJob: Int = -1

    /**运营岗位账号 获取运营岗位列表
     * @param datas 运营岗位账号list
     * */
    override fun queryList(datas: List<OperatingPost>) {
        // Any non-empty list counts as having a post; an empty list sets 0, which makes add-child
        // show the hint dialog.
        isHasJob = if (datas.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    override fun showDefaultMsg(msg: String) {
        // A default-message callback is treated as "no post", so add-child shows the hint instead
        // of the wait toast.
        isHasJob = 0
    }


    /**运营岗位账号 权限列表
     * @param datas 运营岗位账号list
     * */
    override fun privilege(datas: List<Privileg>) {
        TODO("not implemented")
    }

    override fun start() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_child_acount
    }


    override fun initData() {
    }

    override fun onRestart() {
        super.onRestart()
        // Only a 0 result is refreshed. A 1 stays as it is, and -1 means a query is already
        // outstanding. Resetting to -1 first makes taps during the new query show the wait toast.
        if (isHasJob == 0) {
            isHasJob = -1
            mPresenter?.queryList()
        }
    }

    override fun initView() {
        super.initView()
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)//加入返回按钮
        tv_title.setVisibility(View.VISIBLE)
        tv_title.text = "子账号管理"
        icon_down.setVisibility(View.GONE)
        layout_child_add.setOnClickListener {
            // -1 means not yet checked, 0 means no post, and any other value opens the add-child
            // screen.
            when (isHasJob) {
                -1 -> {
                    showToast(this, "正在检查是否添加岗位，请稍后")
                }
                0 -> {
                    showHint()
                }
                else -> {
                    toAddChild()
                }
            }
        }
        layout_child_edit.setOnClickListener {
            val intent = Intent(this, ChildAcountListActivity::class.java)
            startActivity(intent)
            // Fade in/out replaces the default activity transition; the same pair is used for
            // every screen opened here.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        layout_job_add.setOnClickListener {
            toAddJob()
        }
        layout_job_edit.setOnClickListener {
            val intent = Intent(this, OperatindtListActivity::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // When the login type is 3 and the stored tid is empty, no query is made and isHasJob
        // stays -1, so add-child keeps showing the wait toast.
        if (getLoginType() != 3) {
            mPresenter!!.queryList()
        } else {
            var tid = SPUtils.getInstance().getString("trave_tid", "")
            if (TextUtils.isEmpty(tid)) {
                loginAgain()
            } else {
                mPresenter!!.queryList()
            }
        }
    }


    private fun showHint() {


        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val inflate = View.inflate(this, R.layout.dialog_hint, null)

        val dialog = android.support.v7.app.AlertDialog.Builder(this)
                .setView(inflate)
                .create()
        // Confirm closes the hint before opening the add-post screen, so the dialog does not
        // remain over this activity.
        inflate.findViewById<TextView>(R.id.hotel_order_confirm_confirm_btn).setOnClickListener {
            dialog?.dismiss()
            toAddJob()
        }

        inflate.findViewById<TextView>(R.id.hotel_order_confirm_cancle_btn).setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()//显示对话框
        setCustomWidth(dialog)
    }

    // Sets the dialog window's width to the full display width in pixels and leaves its height as
    // it was; on a 1080-pixel-wide display, lp.width becomes 1080.
    fun setCustomWidth(dialog: AlertDialog) {
        //获得屏幕的宽高
        val display = windowManager.defaultDisplay
        //获得dialog的对话框
        val dialogWindow = dialog.getWindow()
        //获得属性
        val lp = dialogWindow.getAttributes()
        //设置宽高
        lp.width = (display.width)//设置宽
        //设置宽高
        dialog.getWindow().setAttributes(lp)
    }

    // Opens the add-child screen. It is reached only when isHasJob is not -1 or 0.
    fun toAddChild() {
        val intent = Intent(this, ChildAccountAddActivity::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // Opens the add-post screen, either from the job-add row or from the hint dialog's confirm
    // button.
    fun toAddJob() {
        val intent = Intent(this, OperatingPostAddActivity::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
