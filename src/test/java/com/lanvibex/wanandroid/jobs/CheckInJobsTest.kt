/*
 * Drives the hotel host's 房态 and 入住 calendars and the detail of a check-in order through an
 * AppDriver. tapOn pages a tab's calendar month by month to a target day and taps that day.
 * checkIn builds on tapOn to open the detail of the stay seeded for today, and most E tests start
 * from that detail. Dialogs are read through Robolectric's ShadowDialog. Screens that return a
 * result are closed by passing their result back to the caller with receiveResult. Some checks
 * read the saved order back through HotelOrderDetailActModel instead of reading the screen.
 */
package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hk.ralrazo.CalenderDayActivity
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.HotelOrderDetailActModel
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderEditOrderSplitActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Jobs D1 (房态 tab) and E1–E6 (入住 tab, a check-in order's detail). */
@RunWith(RobolectricTestRunner::class)
class CheckInJobsTest {

    private val d = AppDriver()

    @After
    fun stop() = d.stop()

    /** The seed's day [days] after its asOf day, which the stand-in moves to today. */
    private fun day(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }

    /** On [tab], turns its calendar with [prev]/[next] to [date]'s month and taps [date]. */
    private fun tapOn(tab: String, cal: Int, prev: Int, next: Int, date: Calendar) {
        d.hotelHost()
        d.tap(tab)
        val now = Calendar.getInstance()
        // Signed month difference from now to date, using zero-based Calendar months. For example,
        // from month 10 of one year to month 1 of the next gives 12 + 1 - 10 = 3.
        val months = (date.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + date.get(Calendar.MONTH) - now.get(Calendar.MONTH)
        // Taps prev when the difference is negative and next when it is positive, abs(months)
        // times, with idle run after each tap. A difference of zero means the shown month already
        // holds date, so nothing is tapped.
        repeat(Math.abs(months)) { d.tap(if (months < 0) prev else next); d.idle() }
        // The calendar view is looked up by its cal id on the current activity.
        d.tapDay(d.current.findViewById(cal), date)
    }

    /** 入住 tab → the seeded stay's first night (today) → 查看: its detail, once its labels are in. */
    private fun checkIn(): Activity {
        tapOn("入住", R.id.ruzhu_calendarView, R.id.ruzhu_iv_left, R.id.ruzhu_iv_right, day(0))
        d.tap("查看")
        val detail = d.runUntilOn(HotelOrderDetailActivity::class.java)
        // Waits for both the order number and the 取消订单 action, so every caller starts from a
        // loaded order that can still be cancelled.
        d.runUntil { "单号：202612150201" in d.texts() && "取消订单" in d.texts() }
        return detail
    }

    /** Fills the guide dialog on top with [name] and [phone] and taps its 确定. */
    private fun guide(name: String, phone: String) {
        // Uses the most recently shown dialog. The `!!` fails the test if that dialog has no
        // window.
        val v = ShadowDialog.getLatestDialog().window!!.decorView
        v.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_name).setText(name)
        v.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_phone).setText(phone)
        // Clicking 确定 runs the dialog's checks. e5 calls guide three times and expects a refusal
        // toast each time until both fields pass.
        v.findViewById<View>(R.id.hotel_order_confirm_confirm_btn).performClick()
        d.idle()
    }

    /** From [taps] (the add button last), [name]'s order of 2 标准间 and 1 豪华大床房 for tonight. */
    private fun addTwoRoomTypes(name: String, vararg taps: String) {
        d.hotelHost()
        val add = d.addOrderForm(*taps)
        d.runUntil { "豪华大床房" in d.rows(R.id.hotel_order_add_rv) }
        d.type(R.id.hotel_order_add_tv_name, name)
        // Rows 0, 0, 1 mean two plus taps on the first room type and one on the second, which
        // gives 2 and 1 rooms.
        for (row in listOf(0, 0, 1)) d.clickInRow(R.id.hotel_order_add_rv, row, R.id.iv_reservation_num_add)
        // Reads a row's room count from its EditText. The row's view holder must be bound, or the
        // `!!` fails.
        val rooms = { row: Int -> add.findViewById<RecyclerView>(R.id.hotel_order_add_rv).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<EditText>(R.id.et_reservation_num).text.toString() }
        d.runUntil { rooms(0) == "2" && rooms(1) == "1" }
        d.click(R.id.hotel_order_add_submit)
        d.toast("添加成功")
    }

    /** The rooms the day's row of [name] shows (its name, type, then rooms). */
    private fun rooms(name: String) = d.texts().let { it.getOrNull(it.indexOf(name) + 2) }

    @Test
    fun d1TwoRoomTypesOfAnOrderAddUp() {
        addTwoRoomTypes("周先生", "订单", "订单日历", "添加订单")
        tapOn("房态", R.id.reservation_calendarView, R.id.reservation_iv_left, R.id.reservation_iv_right, day(0))
        // The two room types of one order must add up to 3 (2 + 1) in that order's day row.
        d.runUntil { rooms("周先生") == "3" }
    }

    @Test
    fun e1TwoRoomTypesOfAnOrderAddUp() {
        addTwoRoomTypes("双房团", "入住", "添加")
        tapOn("入住", R.id.ruzhu_calendarView, R.id.ruzhu_iv_left, R.id.ruzhu_iv_right, day(0))
        d.runUntil { rooms("双房团") == "3" }
    }

    @Test
    fun d1MonthRoomStatusAndDayBookings() {
        val day = day(24)
        tapOn("房态", R.id.reservation_calendarView, R.id.reservation_iv_left, R.id.reservation_iv_right, day)
        // Finds the day's header by its bracketed yyyy-MM-dd prefix and its room-total suffix.
        d.runUntil { d.texts().any { it.startsWith("【${SimpleDateFormat("yyyy-MM-dd").format(day.time)}】") && it.endsWith("订房总数: 6间") } }
        assertTrue("标准间" in d.texts() && "散客王" in d.texts())
        d.tap("查看")
        d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { "单号：HT202612150001" in d.texts() }
        // The same detail activity titles itself by the order's kind: a platform order here, a
        // check-in order in e1CheckInsByDay.
        assertEquals("平台订单详情", d.current.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun e1CheckInsByDay() {
        checkIn()
        assertEquals("入住订单详情", d.current.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue("预订人: 会议团" in d.texts())
    }

    @Test
    fun e2RegisterCheckIn() {
        val host = d.hotelHost()
        val add = d.addOrderForm("入住", "添加")
        // Submitting the empty form first must be refused with the empty-booker toast.
        d.click(R.id.hotel_order_add_submit)
        d.toast("订房人不能为空")
        d.type(R.id.hotel_order_add_tv_name, "散客李")
        d.clickInRow(R.id.hotel_order_add_rv, 0, R.id.iv_reservation_num_add)
        d.runUntil { d.current.findViewById<RecyclerView>(R.id.hotel_order_add_rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.et_reservation_num).text.toString() == "1" }
        d.click(R.id.hotel_order_add_submit)
        d.toast("添加成功")
        // The form must finish, and the new booker must show on the host's window, which is read
        // through host rather than the current activity.
        d.runUntil { add.isFinishing && "散客李" in d.texts(host.window.decorView) }
        // Reads the new order back through the model with id 2. When no source was picked,
        // come_from must be 电话预订.
        assertEquals("电话预订", HotelOrderDetailActModel().realdetail("2").blockingFirst().data.come_from)
    }

    @Test
    fun e3ModifyCheckIn() {
        val detail = checkIn()
        d.tap("修改订单")
        val edit = d.runUntilOn(HotelOrderEditOrderSplitActivity::class.java)
        d.runUntil { edit.findViewById<EditText>(R.id.hotel_order_add_tv_name).text.toString() == "会议团" }
        // Clearing the name checks that the edit form, like the add form, refuses an empty booker.
        d.type(R.id.hotel_order_add_tv_name, "")
        d.click(R.id.hotel_order_add_submit)
        d.toast("订房人不能为空")
        d.type(R.id.hotel_order_add_tv_name, "年会团")
        // check-in one day later, check-out kept: only the second night stays
        val ymd = SimpleDateFormat("yyyy-MM-dd")
        val later = ymd.format(day(1).time)
        // Tapping rl_date in the first include opens CalenderDayActivity. No day is tapped there;
        // instead the edit screen receives RESULT_OK with the later date under "data".
        d.tap(R.id.rl_date, edit.findViewById(R.id.order_add_include_1))
        val cal = d.runUntilOn(CalenderDayActivity::class.java)
        shadowOf(edit).receiveResult(cal.intent, Activity.RESULT_OK, Intent().putExtra("data", later))
        d.idle()
        edit.findViewById<View>(R.id.hotel_order_add_submit).performClick()
        d.runUntil { edit.isFinishing }
        d.toast("修改成功")
        // order_date is multiplied by 1000 to turn seconds into milliseconds for Date. The list
        // must hold exactly one night, the later one.
        assertEquals(listOf(later), HotelOrderDetailActModel().realdetail("1").blockingFirst().data.item.map { ymd.format(Date(it.order_date.toLong() * 1000)) }) // the stand-in answers epoch seconds
        // Hands the edit screen's own result code and Intent to the detail screen, which must then
        // show the new booker.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        d.runUntil { "预订人: 年会团" in d.texts(detail.window.decorView) }
    }

    @Test
    fun e4VerifyCheckIn() {
        checkIn()
        d.tap("核对")
        // With the negative answer the 核对 action stays in place; only the positive answer removes
        // it.
        answer(DialogInterface.BUTTON_NEGATIVE)
        d.idle()
        assertTrue("核对" in d.texts())
        d.tap("核对")
        answer(DialogInterface.BUTTON_POSITIVE)
        d.runUntil { "核对" !in d.texts() && "取消订单" in d.texts() }
    }

    @Test
    fun e5ChangeGuide() {
        checkIn()
        d.tap("修改导游")
        // Each call fills and confirms the latest dialog. The first call must be refused for the
        // empty name, the second for the short phone.
        guide("", "13700000009")
        d.toast("请输入导游姓名")
        guide("王导", "1370000")
        d.toast("请输入正确的导游手机号码")
        guide("王导", "13700000009")
        d.runUntil { "导游：王导" in d.texts() && "手机：13700000009" in d.texts() }
    }

    @Test
    fun e6CancelCheckIn() {
        checkIn()
        d.tap("取消订单")
        answer(DialogInterface.BUTTON_NEGATIVE)
        d.idle()
        // After the negative answer, no text may carry the cancelled mark.
        assertFalse(d.texts().any { "【已取消】" in it })
        d.tap("取消订单")
        answer(DialogInterface.BUTTON_POSITIVE)
        d.runUntil { d.texts().any { "【已取消】" in it } && "取消订单" !in d.texts() }
    }
}
