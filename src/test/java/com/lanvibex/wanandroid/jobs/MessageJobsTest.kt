package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.msg.MsgCenterActivity
import com.lanvibex.wanandroid.ui.activity.msg.MsgDetailActivity
import com.lanvibex.wanandroid.ui.activity.msg.MsgSetActivity
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private val d = AppDriver()

    @After fun end() = d.stop()

    /** 我的 → 消息设置 on [tab], once its four scenes show; their switches in order. */
    private fun msgSet(tab: Int): List<SwitchButton> {
        d.open(Intent(RuntimeEnvironment.getApplication(), MsgSetActivity::class.java).putExtra("name", "消息设置"))
        if (tab > 0) d.current.findViewById<ViewGroup>(R.id.tab_liner).getChildAt(tab).performClick()
        d.runUntil { "付款成功提醒" in d.texts() }
        val rv = d.current.findViewById<RecyclerView>(R.id.recyclerView)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return (0 until 4).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<SwitchButton>(R.id.switchButton) }
    }

    /** Lets a save that shows nothing reach the server. */
    private fun settle() = System.currentTimeMillis().let { t -> d.runUntil { System.currentTimeMillis() > t + 300 } }

    @Test fun l1SceneRemindersKeepOneOn() {
        d.signedIn("13800000002", 2, "1")
        val s = msgSet(0)
        assertTrue(s.all { it.isChecked })
        s.forEach { it.toggle(); d.idle() }
        d.runUntil { ShadowToast.showedToast("至少开启一个开关") }
        assertEquals(listOf(false, false, false, true), s.map { it.isChecked })
        settle()
        assertEquals(listOf(false, false, false, true), msgSet(0).map { it.isChecked })
    }

    @Test fun l2ImRemindersAreKeptApart() {
        d.signedIn("13800000002", 2, "1")
        msgSet(1)[0].toggle()
        settle()
        assertEquals(listOf(false, true, true, true), msgSet(1).map { it.isChecked })
        assertTrue(msgSet(0).all { it.isChecked })
    }

    @Test fun l3ReadMessageCentre() {
        d.signedIn("13800000003", 3)
        d.open(Intent(RuntimeEnvironment.getApplication(), MsgCenterActivity::class.java))
        d.runUntil { "这是一条消息" in d.texts() }
        d.tapRow(0, 0)
        d.runUntil { d.current is MsgDetailActivity && d.texts().any { it.startsWith("您的订单") } }
    }
}
