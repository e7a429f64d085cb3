/*
 * Robolectric scenarios for the account screens. Each one drives the whole app through an
 * AppDriver against the test backend server: it signs in, opens 子账号管理 or IM设置, fills forms, taps
 * buttons and waits for the toast or text the server's answer brings. The helpers wrap common
 * steps. go taps a tile and waits for the target screen to show a known text, saveShows taps save
 * and waits for a toast, and pickRole chooses from the role popup. JUnit makes a new instance for
 * each test, so each test gets its own driver, which After stops.
 */
package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.account.ChildAccountActivty
import com.lanvibex.wanandroid.ui.activity.account.ChildAccountAddActivity
import com.lanvibex.wanandroid.ui.activity.account.ChildAccountUpdateActivity
import com.lanvibex.wanandroid.ui.activity.account.ChildAcountListActivity
import com.lanvibex.wanandroid.ui.activity.account.ChildIMAcountListActivity
import com.lanvibex.wanandroid.ui.activity.account.OperatindtListActivity
import com.lanvibex.wanandroid.ui.activity.account.OperatingPostAddActivity
import com.lanvibex.wanandroid.ui.activity.account.OperatingPostUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Its constructor starts the server on a free port and runs Rx io work on the calling thread.
     */
    private val d = AppDriver()

    /**
     * Closes every screen, stops the server and resets the Rx hooks, so nothing carries over to
     * the next test.
     */
    @After fun end() = d.stop()

    /** Signed in as the hotel: 西湖国宾酒店 → 我的 → 子账号管理, once it knows whether a post exists. */
    private fun childAccounts(): ChildAccountActivty {
        val home = d.hotelMe("子账号管理") as ChildAccountActivty
        // Polled through runUntil, since the answer arrives through the looper and may need
        // several passes; tiles tapped before it settles could act on an unknown state.
        d.runUntil { home.isHasJob != -1 }
        return home
    }

    /**
     * Waiting for both the class and a text keeps the next step off a screen whose list or form
     * has not loaded; the tap is aimed inside from's own window.
     */
    private fun <T : Activity> go(from: Activity, tile: Int, to: Class<T>, shows: String): T {
        d.tap(tile, from.window.decorView)
        d.runUntil { to.isInstance(d.current) && shows in d.texts() }
        return to.cast(d.current)
    }

    private fun type(id: Int, text: String) = d.current.findViewById<EditText>(id).setText(text)

    /**
     * showedToast matches any toast shown so far, so a toast with the same text from an earlier
     * step also satisfies it.
     */
    private fun saveShows(toast: String) {
        d.tap(R.id.btn_save)
        d.runUntil { ShadowToast.showedToast(toast) }
    }

    /** Picks [name] in the bottom role list that the role field opens. */
    private fun pickRole(name: String) {
        d.tap(R.id.role_tv)
        // The role list lives in a PopupWindow, outside the activity's views, so it is reached
        // through the application shadow's latest popup.
        d.runUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val rv = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out by hand makes the RecyclerView create its rows, which
        // childCount and the click below depend on.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in d.texts(it) }.performClick()
    }

    @Test fun k1CreatePost() {
        val home = childAccounts()
        go(home, R.id.layout_job_add, OperatingPostAddActivity::class.java, "销售数据")
        // Save is tried empty, then with only a name, checking each validation toast in turn
        // before the valid save.
        saveShows("请输入岗位名称")
        type(R.id.job_name, "收银")
        saveShows("请选择权限")
        val rv = d.current.findViewById<RecyclerView>(R.id.recyclerView)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // The permission list nests a RecyclerView in each group; this ticks the box at position 4
        // of the first group's inner list.
        val inner = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        inner.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<CheckBox>(R.id.radio).performClick()
        // Lets the click take effect before save reads the choices.
        d.idle()
        saveShows("添加成功")
        assertTrue(d.current.isFinishing)
        // Back on the home screen, the post list must now show the new name 收银.
        go(home, R.id.layout_job_edit, OperatindtListActivity::class.java, "收银")
    }

    @Test fun k2EditPost() {
        go(childAccounts(), R.id.layout_job_edit, OperatindtListActivity::class.java, "前台")
        d.tapRow(0, 0)
        // Row 0 of the post list holds 前台, as the name check below asserts; 房型管理 showing means the
        // form's permissions have loaded.
        d.runUntil { d.current is OperatingPostUpdateActivity && "房型管理" in d.texts() }
        val name = d.current.findViewById<EditText>(R.id.job_name)
        assertEquals("前台", name.text.toString())
        name.setText("")
        saveShows("请输入岗位名称")
        name.setText("前台主管")
        saveShows("修改成功")
        assertTrue(d.current.isFinishing)
    }

    @Test fun k3CreateChildAccount() {
        go(childAccounts(), R.id.layout_child_add, ChildAccountAddActivity::class.java, "新增子账号")
        saveShows("请输入账号")
        type(R.id.info_account, "hotel01_cash"); type(R.id.info_name, "收银小张")
        pickRole("前台")
        assertEquals("前台", d.current.findViewById<TextView>(R.id.role_tv).text.toString())
        // The repeat password differs only in its last digit, to reach the mismatch check before
        // the matching one is typed.
        type(R.id.info_mobile, "13800000032"); type(R.id.info_pass, "654321"); type(R.id.info_pass_again, "654320")
        saveShows("两次密码不一致")
        type(R.id.info_pass_again, "654321")
        saveShows("添加成功")
        assertTrue(d.current.isFinishing)
    }

    @Test fun k3WithoutPostsOffersAddingOneFirst() {
        d.travelMe("13800000005")
        // Waits for trave_tid to be stored before navigating, so the screens that follow have it.
        d.runUntil { SPUtils.getInstance().getString("trave_tid").isNotEmpty() }
        d.tap("子账号管理")
        val home = d.runUntilOn(ChildAccountActivty::class.java)
        d.runUntil { home.isHasJob == 0 }
        d.tap(R.id.layout_child_add)
        // Adding a child account with no post opens a dialog, and its confirm button leads to the
        // new post form.
        d.tap(R.id.hotel_order_confirm_confirm_btn, ShadowDialog.getLatestDialog().window!!.decorView)
        d.runUntil { d.current is OperatingPostAddActivity && "新增岗位" in d.texts() }
    }

    @Test fun k4StopAndRestartChildAccount() {
        go(childAccounts(), R.id.layout_child_edit, ChildAcountListActivity::class.java, "hotel01_sub")
        d.tapRow(0, R.id.iten_stop)
        d.runUntil { ShadowToast.showedToast("操作成功") }
        // From here on toasts are counted instead of matched with showedToast, because 操作成功 was
        // already shown by the stop step and would match at once.
        val n = ShadowToast.shownToastCount()
        d.tapRow(0, R.id.iten_start)
        d.runUntil { ShadowToast.shownToastCount() > n }
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
    }

    @Test fun k5K6EditChildAccountAndResetPassword() {
        go(childAccounts(), R.id.layout_child_edit, ChildAcountListActivity::class.java, "hotel01_sub")
        d.tapRow(0, R.id.iten_edit)
        d.runUntil { d.current is ChildAccountUpdateActivity && "前台" in d.texts() }
        assertEquals("前台小王", d.current.findViewById<EditText>(R.id.info_name).text.toString())
        type(R.id.info_name, "")
        saveShows("请输入姓名")
        type(R.id.info_name, "前台小李")
        type(R.id.info_mobile, "13800000019")
        saveShows("修改成功")
        (d.current.findViewById<ViewGroup>(R.id.tab_liner)).getChildAt(1).performClick()
        d.runUntil { d.current.findViewById<View>(R.id.info_pass_again) != null }
        saveShows("请输入密码")
        type(R.id.info_pass, "111111"); type(R.id.info_pass_again, "111111")
        // Counted for the same reason as in k4: 修改成功 was already shown by the profile save.
        val n = ShadowToast.shownToastCount()
        d.tap(R.id.btn_save)
        d.runUntil { ShadowToast.shownToastCount() > n }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(signsIn("13800000019", "111111"))
    }

    @Test fun k7K8GiveBlockAndUnblockImIdentity() {
        d.hotelMe("IM设置")
        d.runUntil { "hotel01_sub" in d.texts() && "IM" in d.texts() }
        d.tapRow(0, R.id.item_im)
        // After the IM identity is given, the row no longer shows the IM label.
        d.runUntil { "IM" !in d.texts() }
        d.tapRow(0, R.id.iten_stop)
        // Each step waits for both the toast and the row's changed text, so the next tap reaches
        // the updated row.
        d.runUntil { ShadowToast.showedToast("禁止成功") && "启用" in d.texts() }
        d.tapRow(0, R.id.iten_start)
        d.runUntil { ShadowToast.showedToast("开启成功") && "启用" !in d.texts() }
    }
}
