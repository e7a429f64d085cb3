/*
 * Covers hotel-side order requests: agreeing to a refund, refusing a cancellation, opening an
 * order's history and recent room status, and editing and cancelling a manual order. order walks
 * from sign-in through the order list to one detail screen and waits for its status. answerTwice
 * first cancels an action's confirm dialog and checks that nothing moved, then confirms it. Each
 * test then waits for the status or the action buttons to change.
 */
package com.lanvibex.wanandroid.jobs

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.widget.EditText
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderEditOrderSplitActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderHistoryOrderActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderJinQiFangTaiActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class OrderRequestJobsTest {
    private val d = AppDriver()

    @After fun stop() = d.stop()

    /** From the start, signed in and managing 西湖国宾酒店: 订单 → the status tab [tab] (else the manual orders' page) → the order [sn] → its detail, once it shows [status]. */
    private fun order(sn: String, status: String, tab: String? = null) {
        d.signedIn("13800000002", "1")
        d.tap("订单")
        if (tab != null) d.tap(tab) else d.click(R.id.tv_right)
        d.tap("订单号:$sn")
        d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { status in d.texts() }
    }

    /** Taps [label] and cancels its confirm dialog (nothing changes: [status] and [label] stay), then taps it and confirms. */
    private fun answerTwice(label: String, status: String) {
        d.tap(label)
        answer(BUTTON_NEGATIVE)
        // Pending work runs before the check, so any change the cancel had set off would already
        // show.
        d.idle()
        assertTrue(status in d.texts() && label in d.texts())
        d.tap(label)
        answer(BUTTON_POSITIVE)
    }

    @Test fun c10_agreeToARefund() {
        order("HT202612150004", "订单状态: 申请退款", "申请退款")
        answerTwice("同意退款", "订单状态: 申请退款")
        // Agreeing closes the order and removes the action.
        d.runUntil { "订单状态: 已关闭" in d.texts() && "同意退款" !in d.texts() }
    }

    @Test fun c11_refuseACancellation() {
        order("HT202612150005", "订单状态: 申请取消", "申请取消")
        answerTwice("拒绝取消", "订单状态: 申请取消")
        // Refusing puts the order back to confirmed and removes the action.
        d.runUntil { "订单状态: 【已确认】" in d.texts() && "拒绝取消" !in d.texts() }
    }

    @Test fun c12_seeAnOrdersHistory() {
        order("HT202612150002", "订单状态: 【已确认】", "已确认")
        // Earlier toasts are cleared, so the toast check below can only match one shown after the
        // history screen opens.
        ShadowToast.reset()
        d.tap("历史记录")
        d.runUntilOn(HotelOrderHistoryOrderActivity::class.java)
        d.runUntil { "历史订单" in d.texts() }
        d.toast("操作成功")
    }

    @Test fun c13_seeRecentRoomStatus() {
        order("HT202612150002", "订单状态: 【已确认】", "已确认")
        val detail = d.current
        d.tap("近期房态")
        d.runUntilOn(HotelOrderJinQiFangTaiActivity::class.java)
        // the order's check-in day: the seed's 2027-01-15, moved as far as today is from its asOf day
        val day = String.format("%tm-%<td", LocalDate.now().plusDays(29))
        // The day must be in the date strip, the room count must read 2, and the order must be in
        // the second list.
        d.runUntil { day in d.rows(R.id.hotel_order_rv_horizontal) && "订房总数:2间" in d.texts() && "订单号:HT202612150002" in d.rows(R.id.hotel_order_rv2) }
        d.tap("订单号:HT202612150002")
        // The !== check requires a new detail screen, not the one opened earlier.
        d.runUntil { d.current is HotelOrderDetailActivity && d.current !== detail && "订单状态: 【已确认】" in d.texts() }
    }

    @Test fun c14_modifyAManualOrder() {
        order("IS202612150101", "基本信息")
        d.runUntil { "修改订单" in d.texts() }
        val detail = d.current
        d.tap("修改订单")
        val edit = d.runUntilOn(HotelOrderEditOrderSplitActivity::class.java)
        d.runUntil { "豪华大床房" in d.rows(R.id.hotel_order_add_split_rv) && d.current.findViewById<EditText>(R.id.hotel_order_add_tv_name).text.toString() == "散客团" }
        d.type(R.id.hotel_order_add_tv_name, "")
        d.click(R.id.hotel_order_add_submit)
        d.toast("订房人不能为空")
        d.type(R.id.hotel_order_add_tv_name, "散客二团")
        // After two taps down, the submit must be refused because the count is empty. Three taps
        // up then give a count that the save accepts.
        repeat(2) { d.click(R.id.iv_reservation_num_subtract) }
        d.click(R.id.hotel_order_add_submit)
        d.toast("预定数不能为空")
        repeat(3) { d.click(R.id.iv_reservation_num_add) }
        d.click(R.id.hotel_order_add_submit)
        d.runUntil { ShadowToast.getTextOfLatestToast() == "修改成功" && edit.isFinishing }
        // Robolectric does not pass results between activities by itself. receiveResult hands the
        // editor's code and intent to the detail screen, which must then show the new price and
        // name.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        d.runUntil { d.texts(detail.window.decorView).containsAll(listOf("1350元", "预订人: 散客二团")) }
    }

    @Test fun c15_cancelAManualOrder() {
        order("IS202612150101", "基本信息")
        d.runUntil { "取消订单" in d.texts() }
        answerTwice("取消订单", "基本信息")
        // Cancelling must remove the 取消订单 action from the detail screen.
        d.runUntil { "取消订单" !in d.texts() }
    }
}
