/*
 * Tests the hotel tab host's 订单 tab and the actions on an order's detail. It also defines two
 * AppDriver extensions used by the other job tests: hotelHost opens the first seeded hotel's tab
 * host, and addOrderForm opens the manual order form. The private helpers reach the tab's child
 * fragments (page, all), lay a list out at a fixed size so all its rows exist (rows), and drive
 * the date-range picker and pass its result back (pickDates). order opens an order's detail. The
 * tests then act on the detail screen, its dialogs, and the confirm, change-price and history
 * screens, checking shown texts or data read back through models.
 */
package com.lanvibex.wanandroid.jobs

import android.support.v4.app.FragmentActivity
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelMainActivity2
import com.lanvibex.wanandroid.ui.fragment.hotel.home.HotelHomeFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelMeFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.reservation.HotelReservationFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.ruzhu.HotelRuzhuFragment
import android.widget.EditText
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.RadioButton
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderAddOrder_CopyActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderChangePriceActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderConfirmActivity
import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderRightFragment
import android.app.Activity
import android.widget.Spinner
import android.widget.TextView
import com.hk.ralrazo.CalenderRangerActivity
import com.lanvibex.wanandroid.mvp.model.HotelOrderDetailActModel
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderHistoryOrderActivity
import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderDetaiFragment
import com.lanvibex.wanandroid.ui.fragment.hotel.order.HotelOrderLeftFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.GregorianCalendar

/** Opens the first seeded hotel's tab host as the hotel user, from the hotel list. */
fun AppDriver.hotelHost(): HotelMainActivity2 {
    // Signs in as the hotel user, starts the hotel list, and waits for the hotel's name before
    // tapping it.
    signedIn("13800000002")
    start(HotelHomeActivity::class.java)
    runUntil { "西湖国宾酒店" in texts() }
    tap("西湖国宾酒店")
    return runUntilOn(HotelMainActivity2::class.java)
}

/** From the hotel host, [taps] (the add button last) open the manual order form, once its room types are in. */
fun AppDriver.addOrderForm(vararg taps: String): HotelOrderAddOrder_CopyActivity {
    // The taps run in order, and the last one must open the form.
    taps.forEach { tap(it) }
    val add = runUntilOn(HotelOrderAddOrder_CopyActivity::class.java)
    // Waits for the first room type to appear in the form's list.
    runUntil { "标准间" in rows(R.id.hotel_order_add_rv) }
    return add
}

@RunWith(RobolectricTestRunner::class)
class HotelOrderJobsTest {
    private val d = AppDriver()

    @After fun stop() = d.stop()

    @Test fun host_fiveTabsEachShowTheirFragment() {
        val host = d.hotelHost()
        val shown = listOf(HotelHomeFragment::class.java, HotelOrderFragment::class.java, HotelReservationFragment::class.java,
                HotelRuzhuFragment::class.java, HotelMeFragment::class.java)
        listOf("首页", "订单", "房态", "入住", "我的").forEachIndexed { i, tab ->
            d.tap(tab)
            val visible = (host as FragmentActivity).supportFragmentManager.fragments.filter { it.isVisible }
            // After each tab tap exactly one fragment may be visible, and it must be of the class
            // at the same index in shown.
            assertTrue("$tab: $visible", visible.size == 1 && shown[i].isInstance(visible[0]))
        }
    }

    @Test fun c1_c4_c9_findAPlatformOrderAndRefuseIt() {
        d.hotelHost()
        d.tap("订单")
        d.runUntil { "订单号:HT202612150001" in d.texts() }
        d.tap("订单号:HT202612150001")
        d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { "平台订单详情" in d.texts() && "拒绝" in d.texts() }
        d.tap("拒绝")
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with no reason must be refused first.
        dialog.findViewById<android.view.View>(R.id.hotel_order_confirm_btn).performClick()
        d.toast("请输入拒绝原因")
        dialog.findViewById<EditText>(R.id.hotel_order_season).setText("满房")
        dialog.findViewById<android.view.View>(R.id.hotel_order_confirm_btn).performClick()
        d.runUntil { d.texts().any { "已拒绝" in it } }
    }

    /** The 订单 tab's page of [cls] (HotelOrderLeftFragment: 订单列表, HotelOrderRightFragment: 订单日历). */
    private fun page(host: HotelMainActivity2, cls: Class<*>) = host.supportFragmentManager.fragments.first { it is HotelOrderFragment }
            .childFragmentManager.fragments.first { cls.isInstance(it) }

    /** The rows of the order list on [page] (its first), laid out in full. */
    private fun rows(page: View): List<String> {
        val list = page.findViewById<View>(R.id.recyclerView)
        // Measures and lays the list out at 1080 × 8000 px, so the RecyclerView creates views for
        // rows beyond the screen and texts can read them. Without this, only rows already laid out
        // are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return d.texts(list)
    }

    /** The rows of 订单列表's 全部 list. */
    private fun all(host: HotelMainActivity2) = rows(page(host, HotelOrderLeftFragment::class.java).childFragmentManager.fragments
            .first { it is HotelOrderDetaiFragment && it.arguments!!.getString("stauts") == "" }.view!!)

    /** On [page], its 日期 picker: the days [from] to [to] (in one month, this one or a later one), or 全部日期 without them. */
    private fun pickDates(host: Activity, page: View, from: LocalDate? = null, to: LocalDate? = from) {
        // iv_date on the given page opens CalenderRangerActivity.
        d.tap(R.id.iv_date, page)
        val cal = d.runUntilOn(CalenderRangerActivity::class.java)
        // Without from, the all-dates button is clicked instead of days.
        if (from == null) d.click(R.id.all)
        else {
            // Pages right by the month difference from now to `to`; for example, a `to` two months
            // ahead gives two taps. A zero or negative count makes repeat run no times.
            repeat((to!!.year - LocalDate.now().year) * 12 + to.monthValue - LocalDate.now().monthValue) { d.click(R.id.reservation_iv_right) }
            // Taps from, then to. GregorianCalendar months are zero-based, hence monthValue - 1.
            // Because to defaults to from, a single day is tapped twice.
            listOf(from, to).forEach { d.tapDay(cal.findViewById(R.id.calendarView), GregorianCalendar(it.year, it.monthValue - 1, it.dayOfMonth)) }
        }
        // The picker's own result code and Intent are delivered to the host activity as if the
        // picker had returned.
        shadowOf(host).receiveResult(cal.intent, shadowOf(cal).resultCode, shadowOf(cal).resultIntent)
        d.idle()
    }

    @Test fun c1_findPlatformOrdersByDateRangeOrAllDates() {
        val host = d.hotelHost()
        d.tap("订单")
        d.runUntil { "订单号:HT202612150002" in all(host) }
        val left = page(host, HotelOrderLeftFragment::class.java).view!!
        // the first order's check-in day (asOf + 24), from a day of its month below 10: the picker answers yyyy-M-d
        val day = LocalDate.now().plusDays(24)
        // minOf keeps the start day in the same month and at most 9; for example, day 23 gives the
        // range 9 to 23, and day 5 gives 5 to 5.
        pickDates(host, left, day.withDayOfMonth(minOf(day.dayOfMonth, 9)), day)
        // Within that range, only the first order may remain.
        d.runUntil { all(host).let { "订单号:HT202612150001" in it && "订单号:HT202612150002" !in it } }
        pickDates(host, left)
        d.runUntil { all(host).containsAll(listOf("订单号:HT202612150001", "订单号:HT202612150002")) }
    }

    @Test fun c1_c2_aSearchReloadsOnlyItsOwnList() {
        val host = d.hotelHost()
        d.tap("订单")
        d.tap("订单日历")
        val right = page(host, HotelOrderRightFragment::class.java).view!!
        // The calendar page's list must be loaded before switching to the list page.
        d.runUntil { "订单号:IS202612150101" in rows(right) }
        d.tap("订单列表")
        val left = page(host, HotelOrderLeftFragment::class.java).view!!
        // A partial order number filters the list page.
        left.findViewById<EditText>(R.id.tv_order_no).setText("0004")
        d.tap(R.id.iv_search, left)
        d.runUntil { all(host).let { "订单号:HT202612150004" in it && "订单号:HT202612150002" !in it } }
        d.tap("订单日历")
        // The calendar page must keep its own rows after the list page's search.
        assertTrue(rows(right).let { "订单号:IS202612150101" in it && "订单号:HT202612150004" !in it })
        right.findViewById<EditText>(R.id.tv_mass_no).setText("SG001")
        d.tap(R.id.iv_search, right)
        d.runUntil { "订单号:IS202612150101" in rows(right) && "订单号:IS202612150102" !in rows(right) }
        d.tap("订单列表")
        // Likewise, the calendar page's search must leave the list page's filter in place.
        assertTrue("订单号:HT202612150004" in all(host))
        // 全部日期 on 订单日历
        right.findViewById<EditText>(R.id.tv_mass_no).setText("")
        // With the group number cleared, picking all dates must show both manual orders.
        pickDates(host, right)
        d.runUntil { rows(right).containsAll(listOf("订单号:IS202612150101", "订单号:IS202612150102")) }
    }

    /** 订单 → [tab] → the order [sn]'s detail, once its [label] is shown. */
    private fun order(sn: String, label: String, tab: String? = null): HotelOrderDetailActivity {
        d.hotelHost()
        d.tap("订单")
        tab?.let { d.tap(it) }
        d.tap("订单号:$sn")
        val detail = d.runUntilOn(HotelOrderDetailActivity::class.java)
        // Waits for both the order number and the action label before returning.
        d.runUntil { "单号：$sn" in d.texts() && label in d.texts() }
        return detail
    }

    @Test fun c2_findAManualOrder() {
        val host = d.hotelHost()
        d.tap("订单")
        d.tap("订单日历")
        d.runUntil { "订单号:IS202612150101" in d.texts() }
        val right = host.supportFragmentManager.fragments.first { it is HotelOrderFragment }.childFragmentManager.fragments
                .first { it is HotelOrderRightFragment }.view!!
        right.findViewById<EditText>(R.id.tv_mass_no).setText("TD9")
        d.tap(R.id.iv_search, right)
        // A search for a group that matches no order must leave the manual order out of the list.
        d.idle()
        assertTrue("订单号:IS202612150101" !in d.texts(right))
        right.findViewById<EditText>(R.id.tv_mass_no).setText("SG001")
        d.tap(R.id.iv_search, right)
        d.tap("订单号:IS202612150101")
        d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { "手工订单详情" in d.texts() && "团号：SG001" in d.texts() }
    }

    @Test fun c3_addAManualOrder() {
        val host = d.hotelHost()
        val add = d.addOrderForm("订单", "订单日历", "添加订单")
        d.click(R.id.hotel_order_add_submit)
        d.toast("订房人不能为空")
        d.type(R.id.hotel_order_add_tv_name, "周先生")
        // 旅行社 picked: the selection arrives before its row is drawn
        add.findViewById<Spinner>(R.id.hotel_order_add_spinner_source).setSelection(1)
        // A one-day order must be refused for splitting.
        d.click(R.id.hotel_order_add_split)
        d.toast("天数为1天,无需拆分")
        // Adding a bed while the room count is zero must be refused.
        d.clickInRow(R.id.hotel_order_add_rv, 0, R.id.iv_add_bed_num_add)
        d.toast("加床数不能大于订房数")
        d.clickInRow(R.id.hotel_order_add_rv, 0, R.id.iv_reservation_num_add)
        // Each plus tap raises the room count by one, and the count is checked after each tap.
        d.runUntil { add.findViewById<EditText>(R.id.et_reservation_num).text.toString() == "1" }
        d.clickInRow(R.id.hotel_order_add_rv, 0, R.id.iv_reservation_num_add)
        d.runUntil { add.findViewById<EditText>(R.id.et_reservation_num).text.toString() == "2" }
        // a price with a fraction counts whole: 2 × 280.5
        add.findViewById<EditText>(R.id.et_surplus_num).setText("280.5")
        d.runUntil { add.findViewById<TextView>(R.id.hotel_order_add_money).text.toString() == "订单总金额: ￥ 561" }
        d.click(R.id.hotel_order_add_submit)
        d.runUntil { ShadowToast.getTextOfLatestToast() == "添加成功" && add.isFinishing }
        d.runUntil { "周先生" in d.texts(host.window.decorView) }
        // The new manual order is read back with id 3 and must keep 旅行社 as its source.
        assertEquals("旅行社", HotelOrderDetailActModel().insideOrderDetail("3").blockingFirst().data.come_from)
    }

    @Test fun c5_confirmAPlatformOrderAndSetPaymentTerms() {
        val detail = order("HT202612150001", "确认")
        d.tap("确认")
        val confirm = d.runUntilOn(HotelOrderConfirmActivity::class.java)
        // rb4 is checked when the confirm screen opens.
        assertTrue(confirm.findViewById<RadioButton>(R.id.hotel_order_confirm_rb4).isChecked)
        d.click(R.id.hotel_order_confirm_rb1)
        d.type(R.id.hotel_order_confirm_ratio, "150")
        // A ratio above 100 must be refused.
        d.toast("最大比例为100,不能超过了")
        d.type(R.id.hotel_order_confirm_ratio, "50")
        // At a ratio of 50 the deposit is half of the 1680 total, which is 840.00.
        assertEquals("840.00元", confirm.findViewById<android.widget.TextView>(R.id.hotel_order_confirm_ratio_money).text.toString())
        d.type(R.id.hotel_order_confirm_remarks, "半数定金")
        d.click(R.id.hotel_order_confirm_confirm_btn)
        d.runUntil { confirm.isFinishing && d.texts(detail.window.decorView).any { "待付款" in it } }
        // The payment line must split the total into 840 online, unpaid, and 840 offline.
        d.runUntil { d.texts(detail.window.decorView).containsAll(listOf("在线支付840元(未支付),线下支付840元", "半数定金")) }
        assertEquals("840元", detail.findViewById<android.widget.TextView>(R.id.hotel_order_remark).text.toString())
        // C12: the confirmation is in the order's history
        generateSequence<View>(d.findText("历史记录") { detail.window.decorView }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        d.runUntilOn(HotelOrderHistoryOrderActivity::class.java)
        // The history must hold an entry for today's confirmation.
        d.runUntil { "${LocalDate.now()} 确认订单" in d.rows(R.id.recyclerView) }
    }

    @Test fun c6_confirmThePriceOfAPendingOrder() {
        val detail = order("HT202612150001", "确认价格")
        d.runUntil { "1680元" in d.texts() && "280" in d.texts() }
        // Sets the first text equal to 280 straight to 300. The total must then move from 1680 to
        // 1740.
        d.findText("280").text = "300"
        d.tap("确认价格")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.hotel_order_confirm_btn).performClick()
        d.runUntil { "1740元" in d.texts(detail.window.decorView) }
    }

    @Test fun c7_raiseOrLowerAnOrdersPrice() {
        val detail = order("HT202612150003", "改价", "变更待确认")
        d.tap("改价")
        val change = d.runUntilOn(HotelOrderChangePriceActivity::class.java)
        d.click(R.id.hotel_order_confirm_btn)
        d.toast("改价金额不能为空")
        // rb2 selects a reduction, which matches the 减价 line expected at the end.
        d.click(R.id.hotel_order_rb2)
        d.type(R.id.hotel_order_ratio, "2000")
        d.toast("不能超过了基础金额")
        // An amount above the base must be refused, and the field must be replaced by 1459.
        assertEquals("1459", change.findViewById<EditText>(R.id.hotel_order_ratio).text.toString())
        d.type(R.id.hotel_order_ratio, "100")
        d.click(R.id.hotel_order_confirm_btn)
        d.toast("改价原因不能为空")
        d.type(R.id.hotel_order_remarks, "老客户")
        d.click(R.id.hotel_order_confirm_btn)
        d.runUntil { change.isFinishing && "减价-100元,原因:老客户" in d.texts(detail.window.decorView) && "1360元" in d.texts(detail.window.decorView) }
    }

    @Test fun c8_changeTheGuideOnAPlatformOrder() {
        order("HT202612150001", "修改导游")
        d.tap("修改导游")
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_name)
        val phone = dialog.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_phone)
        // The dialog must open filled with the current guide's name.
        assertEquals("张导", name.text.toString())
        name.setText("")
        d.tap(R.id.hotel_order_confirm_confirm_btn, dialog.window!!.decorView)
        d.toast("请输入导游姓名")
        name.setText("王导")
        phone.setText("1390000")
        d.tap(R.id.hotel_order_confirm_confirm_btn, dialog.window!!.decorView)
        d.toast("请输入正确的导游手机号码")
        phone.setText("13900000009")
        d.tap(R.id.hotel_order_confirm_confirm_btn, dialog.window!!.decorView)
        d.runUntil { "导游：王导" in d.texts() && "手机：13900000009" in d.texts() }
    }
}
