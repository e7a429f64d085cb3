package com.lanvibex.wanandroid.jobs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.EditAddMemberLevelActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMemberLevelActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMemberManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {
    private val d = AppDriver()

    @After fun end() = d.stop()

    /** Signed in as the hotel, hotel 1 picked, 我的 → [name]. */
    private fun open(cls: Class<*>, name: String, shows: String) {
        d.signedIn("13800000002", 2, "1")
        d.open(Intent(RuntimeEnvironment.getApplication(), cls).putExtra("name", name))
        d.runUntil { shows in d.texts() }
    }

    private fun tab(i: Int, shows: String) {
        d.current.findViewById<TabLayout>(R.id.tab_member_manage).getTabAt(i)!!.select()
        d.runUntil { shows in d.texts() }
    }

    @Test fun j1SeeMemberLevels() {
        open(HotelMemberLevelActivity::class.java, "会员等级", "金卡会员")
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast())
        assertTrue("标准间减价250元\n豪华大床房减价390元" in d.texts())
    }

    @Test fun j2AddLevelDropsEmptyPrices() {
        open(HotelMemberLevelActivity::class.java, "会员等级", "金卡会员")
        d.tap(R.id.rb_right)
        d.runUntil { d.current is EditAddMemberLevelActivity && "标准间每间减价:" in d.texts() }
        d.current.findViewById<EditText>(R.id.et_level_grade).setText("银卡会员")
        val rv = d.current.findViewById<RecyclerView>(R.id.recyclerView)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.et_member_level_preference).setText("50")
        d.tap(R.id.btn_add_save_level)
        d.runUntil { d.current is HotelMemberLevelActivity && "银卡会员" in d.texts() }
        assertTrue(ShadowToast.showedToast("添加成功"))
        assertTrue("标准间减价50元" in d.texts())
    }

    @Test fun j3EditLevel() {
        open(HotelMemberLevelActivity::class.java, "会员等级", "金卡会员")
        d.tapRow(1, R.id.tv_member_edt, d.current.findViewById(R.id.rv_hotel_member_level))
        d.runUntil { d.current is EditAddMemberLevelActivity && "保存" in d.texts() }
        assertEquals("金卡会员", d.current.findViewById<EditText>(R.id.et_level_grade).text.toString())
        d.current.findViewById<EditText>(R.id.et_level_grade).setText("白金会员")
        d.tap(R.id.btn_add_save_level)
        d.runUntil { d.current is HotelMemberLevelActivity && "白金会员" in d.texts() }
        assertTrue(ShadowToast.showedToast("保存成功"))
        assertTrue("标准间减价250元\n豪华大床房减价390元" in d.texts())
    }

    @Test fun j4DeleteLevelAfterACancel() {
        open(HotelMemberLevelActivity::class.java, "会员等级", "金卡会员")
        val rv = d.current.findViewById<RecyclerView>(R.id.rv_hotel_member_level)
        d.tapRow(1, R.id.tv_member_delete, rv)
        answer(DialogInterface.BUTTON_NEGATIVE)
        d.idle()
        assertTrue("金卡会员" in d.texts())
        d.tapRow(1, R.id.tv_member_delete, rv)
        answer(DialogInterface.BUTTON_POSITIVE)
        d.runUntil { "金卡会员" !in d.texts() }
        assertTrue(ShadowToast.showedToast("删除成功"))
    }

    @Test fun j5BrowseMembersByCategory() {
        open(HotelMemberManageActivity::class.java, "会员管理", "手机: 13800000005")
        assertFalse("手机: 13800000003" in d.texts())
        tab(1, "手机: 13800000003")
        assertFalse("手机: 13800000005" in d.texts())
        tab(2, "手机: 13800000003")
    }

    @Test fun j6AddNormalMemberAfterACancel() {
        open(HotelMemberManageActivity::class.java, "会员管理", "手机: 13800000005")
        d.tap(R.id.btn_add_normal_member)
        d.runUntil { d.current !is HotelMemberManageActivity && "添加普通会员" in d.texts() }
        d.current.findViewById<EditText>(R.id.et_account).setText("13800000013")
        d.tap(R.id.btn_confirm_add)
        answer(DialogInterface.BUTTON_NEGATIVE)
        d.idle()
        assertTrue(d.current !is HotelMemberManageActivity)
        d.tap(R.id.btn_confirm_add)
        answer(DialogInterface.BUTTON_POSITIVE)
        d.runUntil { d.current is HotelMemberManageActivity && "手机: 13800000013" in d.texts() }
        assertTrue(ShadowToast.showedToast("添加成功"))
    }

    @Test fun j7MakeANormalMemberVip() {
        open(HotelMemberManageActivity::class.java, "会员管理", "手机: 13800000005")
        d.tapRow(0, R.id.btn_update_level)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue("金卡会员" in d.texts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        d.runUntil { "手机: 13800000005" !in d.texts() }
        assertTrue(ShadowToast.showedToast("设置VIP会员成功"))
        tab(1, "手机: 13800000005")
    }

    @Test fun j8RemoveVip() {
        open(HotelMemberManageActivity::class.java, "会员管理", "手机: 13800000005")
        tab(1, "手机: 13800000003")
        d.tapRow(0, R.id.btn_delete)
        d.runUntil { "手机: 13800000003" !in d.texts() }
        assertTrue(ShadowToast.showedToast("设置VIP会员成功"))
    }

    @Test fun j9GrantAndRevokeSignBill() {
        open(HotelMemberManageActivity::class.java, "会员管理", "手机: 13800000005")
        d.tapRow(0, R.id.btn_set_qiandan)
        d.runUntil { "手机: 13800000005" !in d.texts() }
        assertTrue(ShadowToast.showedToast("设置签单会员成功"))
        tab(2, "手机: 13800000005")
        d.tapRow(0, R.id.btn_delete)
        d.runUntil { "手机: 13800000003" !in d.texts() && "手机: 13800000005" in d.texts() }
    }
}
