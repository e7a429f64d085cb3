/*
 * Runs the travel agency's jobs end to end through AppDriver: company info, the hotel page and
 * favourites, booking and paying, order changes and cancellations, the dashboard, searches, the
 * month calendar and signing out. openHotel and openOrder start on one screen for an account set
 * by signedIn, while agency signs in through the start screen and picks a host tab. Dialog steps
 * act on the latest dialog Robolectric recorded, and activity results are handed over with
 * receiveResult.
 */
package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.haibin.calendarview.CalendarView
import com.hk.ralrazo.CalenderMonthActivity
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.ui.activity.LoginActivity
import com.lanvibex.wanandroid.ui.activity.OrderViewActivity
import com.lanvibex.wanandroid.ui.activity.RoomPhotosActivity
import com.lanvibex.wanandroid.ui.activity.RoomStockCalendarActivity
import com.lanvibex.wanandroid.ui.activity.SelectAraeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.HotelFavActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.OrderEditOrderSplitActivity
import com.lanvibex.wanandroid.ui.activity.info.InfoGSActivity
import com.lanvibex.wanandroid.ui.activity.info.InfoGSEditActivity
import com.lanvibex.wanandroid.ui.activity.lxs.LMainActivity
import com.lanvibex.wanandroid.ui.activity.lxs.TMainActivity
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity
import com.lanvibex.wanandroid.ui.activity.order.OrderPayActiviry
import com.lanvibex.wanandroid.ui.fragment.lmain.LOrderTabMonthFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LReservationFragment
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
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
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class TravelJobsTest {

    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    /**
     * Acts on whichever dialog Robolectric recorded last, so the dialog must already be showing;
     * before any dialog, getLatestDialog gives null and this throws.
     */
    private fun dialogField(id: Int, text: String) = ShadowDialog.getLatestDialog().findViewById<EditText>(id).setText(text)

    /**
     * Used for the room, bed, password and guide dialogs alike; idle lets the click's work run
     * before the next check.
     */
    private fun dialogOk() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.hotel_order_confirm_confirm_btn).performClick()
        d.idle()
    }

    /**
     * The room name 标准间 appearing is taken as hotel 1's rooms having loaded; the activity current
     * at that point is returned.
     */
    private fun openHotel(): ContentActivity {
        d.signedIn("13800000003")
        d.open(Intent(RuntimeEnvironment.getApplication(), ContentActivity::class.java).putExtra("id", "1").putExtra("title", "西湖国宾酒店"))
        d.runUntil { "标准间" in d.texts() }
        return d.current as ContentActivity
    }

    /** Books one standard room for tonight on the hotel page, through 提交订单 or 支付. */
    private fun bookOneRoom(button: Int) {
        // The first press, with no room chosen, must be refused with the zero-count toast; after
        // one room_add the same press succeeds.
        openHotel()
        d.click(button)
        assertEquals("第一天与最后一天预订数不能为0", ShadowToast.getTextOfLatestToast())
        d.click(R.id.room_add)
        d.click(button)
        d.toast("提交订单成功")
    }

    /** From the start, signed in as travel01, on the host's [tab]. */
    private fun agency(tab: Int): LMainActivity {
        d.signIn("13800000003", "123456")
        val host = d.runUntilOn(LMainActivity::class.java)
        // Setting selectedItemId runs the navigation listener as a tap would; idle lets the
        // fragment switch finish.
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        d.idle()
        return host
    }

    /**
     * Takes the first fragment of type T, visible or not; throws NoSuchElementException when there
     * is none.
     */
    private inline fun <reified T> LMainActivity.shown() = supportFragmentManager.fragments.first { it is T } as T

    /**
     * Group numbers, the texts starting with 团号：, stand for order rows in the checks below.
     */
    private fun groups() = d.texts().filter { it.startsWith("团号：") }

    /** The texts of all [list]'s rows, after a layout pass tall enough for them. */
    private fun rowsOf(list: View): List<String> {
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // An exact 1080 by 4000 px measure and layout gives the list room to create views for its
        // rows; rows past 4000 px get none and are left out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return d.texts(rv)
    }

    private fun openOrder(sn: String, label: String): OrderDetailActivity {
        d.signedIn("13800000003")
        // The label is an action the order offers, so waiting for it also checks the order's
        // state.
        d.open(Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("id", sn))
        d.runUntil { label in d.texts() }
        return d.current as OrderDetailActivity
    }

    @Test
    fun t16_t18_cancelUnconfirmedOrder() {
        openOrder("HT202612150001", "取消订单")
        assertTrue(d.texts().toString(), "团号：TD101" in d.texts())
        d.tap("取消订单")
        // Both parts are needed: the toast alone would pass with the cancel button still shown.
        d.runUntil { ShadowToast.getTextOfLatestToast() == "取消成功" && "取消订单" !in d.texts() }
    }

    @Test
    fun t02_submitCompanyInfo() {
        d.signedIn("13800000005")
        val info = d.start(InfoGSActivity::class.java)
        d.runUntil { d.texts().containsAll(listOf("钱塘旅行社", "上城区")) }
        d.type(R.id.info_name, "")
        d.click(R.id.bt_save)
        // Validation names one missing field at a time: no name gives 请输入酒店名称, then with a name
        // 请输入部门名称.
        assertEquals("请输入酒店名称", ShadowToast.getTextOfLatestToast())
        d.type(R.id.info_name, "钱塘国际旅行社")
        d.click(R.id.bt_save)
        assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast())
        d.type(R.id.info_chuanzhen, "0571-86000012")
        d.click(R.id.upload_logo)
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView.performItemClick(null, 1, 1)
        d.click(R.id.info_city2)
        d.runUntilOn(SelectAraeActivity::class.java)
        d.runUntil { "宁波市" in d.texts() }
        d.tap("宁波市")
        assertEquals(listOf("宁波市", ""), listOf(R.id.info_city2, R.id.info_city3).map { info.findViewById<TextView>(it).text.toString() })
        info.findViewById<View>(R.id.info_city3).performClick()
        // d.current !== info makes sure the district list has opened before its 海曙区 row is tapped.
        d.runUntil { d.current !== info && "海曙区" in d.texts() }
        d.tap("海曙区")
        info.findViewById<View>(R.id.bt_save).performClick()
        d.runUntil { ShadowToast.getTextOfLatestToast() == "添加成功" && info.isFinishing }
    }

    @Test
    fun t06_t07_hotelPageAndFavourite() {
        val hotel = openHotel()
        // Prices read with a full-width ￥, a space and 元; the address keeps its 地址： prefix.
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("豪华大床房", "￥ 280 元", "地址：杭州市西湖区杨公堤18号")))
        val fave = d.current.findViewById<View>(R.id.click_fave)
        val unfave = d.current.findViewById<View>(R.id.click_fave_un)
        // The hotel starts as a favourite: only click_fave_un is visible.
        assertTrue(unfave.isShown && !fave.isShown)
        d.click(R.id.click_fave_un)
        // Each toggle swaps which of the two views is visible, so the next click targets the one
        // that just appeared.
        d.runUntil { ShadowToast.getTextOfLatestToast() == "取消收藏成功" && fave.isShown }
        d.click(R.id.click_fave)
        d.runUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" && unfave.isShown }
        // The service button is pressed only once the hotel's IM accounts are loaded; the popup's
        // first row then opens a chat titled im1.
        d.runUntil { hotel.imAccountLists.isNotEmpty() }
        d.click(R.id.hotel_order_hotel_service)
        d.tapRow(0, 0, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.recyclerView))
        d.runUntilOn(P2PMessageActivity::class.java)
        assertEquals("im1", d.current.findViewById<Toolbar>(R.id.nim_message_toolbar).title.toString())
    }

    @Test
    fun t08_favouriteListOpenAndRemove() {
        d.signedIn("13800000003")
        val fav = d.start(HotelFavActivity::class.java)
        d.runUntil { "西湖国宾酒店" in d.texts() }
        d.click(R.id.item_root)
        d.runUntilOn(ContentActivity::class.java)
        d.runUntil { "标准间" in d.texts() }
        // The list activity stays alive under the hotel page, so its del button can still be
        // pressed.
        fav.findViewById<View>(R.id.del).performClick()
        // Texts are read from the list's own window because ContentActivity is current.
        d.runUntil { "西湖国宾酒店" !in d.texts(fav.window.decorView) }
    }

    @Test
    fun t09_t10_stockCalendarAndRoomPhotos() {
        val hotel = openHotel()
        d.click(R.id.icon)
        d.runUntilOn(RoomPhotosActivity::class.java)
        d.runUntil { d.current.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0 }
        hotel.findViewById<View>(R.id.click_stock).performClick()
        val cal = d.runUntilOn(RoomStockCalendarActivity::class.java)
        // CalendarView keeps its day marks in the private field schemes; getDeclaredField throws
        // NoSuchFieldException if the library renames it.
        val marks = CalendarView::class.java.getDeclaredField("schemes").apply { isAccessible = true }
        d.runUntil { (marks.get(cal.findViewById(R.id.calendarView)) as Map<*, *>).isNotEmpty() }
    }

    @Test
    fun t11_bookRoomsForConfirmation() {
        var hotel = openHotel()
        fun total() = hotel.findViewById<TextView>(R.id.order_price).text.toString()
        // LocalDate.parse needs yyyy-MM-dd. Days 6 and 7 of dayOfWeek, Saturday and Sunday, cost
        // 330 a night, and other days cost 280.
        val night = if (LocalDate.parse(hotel.findViewById<TextView>(R.id.date_edt_start).text).dayOfWeek.value > 5) 330 else 280
        d.click(R.id.room_add) // all days
        d.runUntil { total() == "￥ $night.00" }
        d.click(R.id.room_size)
        dialogField(R.id.d_edit, "17")
        dialogOk()
        // 17 rooms: ￥ 4760.00 on a weekday (17 × 280), ￥ 5610.00 at the weekend (17 × 330).
        d.runUntil { total() == "￥ ${17 * night}.00" }
        d.click(R.id.chuang_size) // beds for all days, typed
        dialogField(R.id.d_edit, "0")
        dialogOk()
        // Zero beds leave the 17-room total unchanged.
        assertEquals(listOf("0", "￥ ${17 * night}.00"), listOf(R.id.chuang_size, R.id.order_price).map { hotel.findViewById<TextView>(it).text.toString() })
        d.click(R.id.click_chai)
        d.click(R.id.room_count_add) // tonight only: the last of the 18 left (20, 2 taken by a check-in)
        // 18 rooms: ￥ 5040.00 on a weekday.
        d.runUntil { total() == "￥ ${18 * night}.00" }
        d.click(R.id.room_chuang_count_add)
        // The bed must change the total; its price is not pinned.
        d.runUntil { total() != "￥ ${18 * night}.00" }
        d.click(R.id.room_chuang_count_jian) // tonight's bed off again
        d.runUntil { total() == "￥ ${18 * night}.00" }
        d.click(R.id.click_view)
        val preview = d.runUntilOn(OrderViewActivity::class.java)
        assertTrue(d.texts().toString(), "￥ ${18 * night}.00" in d.texts())
        d.click(R.id.click_commit)
        // Robolectric does not deliver results between activities, so the preview's result code
        // and intent are handed to the hotel page by hand.
        shadowOf(hotel).receiveResult(preview.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        d.runUntilOn(OrderDetailActivity::class.java)
        d.runUntil { "【待确认】" in d.texts() && "取消订单" in d.texts() }
        hotel = openHotel()
        d.click(R.id.room_add)
        // With tonight's last rooms booked, room_add leaves the count at 0 and the total at ￥
        // 0.00.
        assertEquals(listOf("0", "￥ 0.00"), listOf(R.id.room_size, R.id.order_price).map { hotel.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun t12_t13_bookAndPayFromWallet() {
        // The pay button also submits the order, with 提交订单成功, before the payment screen.
        bookOneRoom(R.id.click_pay)
        d.runUntilOn(OrderPayActiviry::class.java)
        d.click(R.id.bt_pay)
        d.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.d_edit) != null }
        dialogOk()
        // An empty password is refused and the same dialog stays, so its field is filled next.
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast())
        dialogField(R.id.d_edit, "000000")
        dialogOk()
        d.toast("支付密码错误")
        // A wrong password leaves the order unpaid and the pay button shown.
        assertTrue(d.current.findViewById<View>(R.id.bt_pay).isShown)
        d.click(R.id.bt_pay)
        d.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogField(R.id.d_edit, "666666")
        dialogOk()
        d.toast("支付成功")
        assertTrue(!d.current.findViewById<View>(R.id.bt_pay).isShown)
    }

    @Test
    fun t17_changeOrder() {
        val detail = openOrder("HT202612150001", "修改订单")
        d.tap("修改订单")
        val edit = d.runUntilOn(OrderEditOrderSplitActivity::class.java)
        d.runUntil { "标准间" in d.texts() }
        d.type(R.id.hotel_order_add_tv_dayou_name, "王导")
        d.click(R.id.hotel_order_add_submit)
        d.runUntil { ShadowToast.getTextOfLatestToast() == "修改成功" && edit.isFinishing }
        shadowOf(detail).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // Read from the detail's window; the new guide and the 【变更待确认】 state must both appear.
        d.runUntil { "导游：王导" in d.texts(detail.window.decorView) && "【变更待确认】" in d.texts(detail.window.decorView) }
    }

    @Test
    fun t19_t20_askToCancelThenWithdraw() {
        openOrder("HT202612150002", "申请取消")
        d.tap("申请取消")
        // Applying turns the order into 【申请取消】; withdrawing brings the 申请取消 action back.
        d.runUntil { ShadowToast.getTextOfLatestToast() == "操作成功" && "【申请取消】" in d.texts() }
        d.tap("撤销申请取消")
        d.runUntil { ShadowToast.getTextOfLatestToast() == "撤销成功" && "申请取消" in d.texts() }
        openOrder("HT202612150004", "撤销申请退款")
    }

    @Test
    fun t21_changeGuide() {
        openOrder("HT202612150003", "修改导游")
        d.tap("修改导游")
        dialogField(R.id.hotel_order_modifier_daoyou_name, "")
        dialogOk()
        // The dialog checks the name before the phone and stays open after each refusal, so the
        // same fields are filled again.
        assertEquals("请输入导游姓名", ShadowToast.getTextOfLatestToast())
        dialogField(R.id.hotel_order_modifier_daoyou_name, "李导")
        dialogField(R.id.hotel_order_modifier_daoyou_phone, "23456")
        dialogOk()
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast())
        dialogField(R.id.hotel_order_modifier_daoyou_phone, "13700000009")
        dialogOk()
        d.runUntil { "导游：李导" in d.texts() }
    }

    @Test
    fun t01_t02_startScreenAsksForCompanyInfo() {
        // This account's start screen asks for company info, which the next tap opens.
        d.signIn("13800000006", "123456")
        d.runUntilOn(TMainActivity::class.java)
        d.tap("您还未完善企业信息，请完善（点击完善）")
        d.runUntilOn(InfoGSActivity::class.java)
        // 城市 before 省: no area is chosen yet
        d.click(R.id.info_city2)
        d.toast("请选择省")
    }

    @Test
    fun t03_editCompanyInfo() {
        d.travelMe("13800000003")
        // SPUtils getString gives an empty string for a missing key, so this waits until
        // travel_name is stored.
        d.runUntil { SPUtils.getInstance().getString("travel_name").isNotEmpty() }
        d.tap(R.id.info_qiye)
        val fax = d.runUntilOn(InfoGSEditActivity::class.java).findViewById<EditText>(R.id.info_chuanzhen)
        d.runUntil { fax.text.toString() == "0571-86000002" }
        fax.setText("")
        d.click(R.id.save_chuanzheng)
        // An empty fax is refused; a new one saves with 修改信息成功 and stays in the field.
        d.toast("请输入传真")
        fax.setText("0571-86000099")
        d.click(R.id.save_chuanzheng)
        d.toast("修改信息成功")
        assertEquals("0571-86000099", fax.text.toString())
    }

    @Test
    fun t04_dashboardCountersAndRecentHotel() {
        val host = agency(R.id.action_home)
        // Labels and counts alternate; 待付款 has no count after it, so its counter adds no text
        // here.
        val counters = listOf("待确认", "1", "变更待确认", "1", "待付款", "申请取消", "1", "申请退款", "1")
        // dropWhile starts at the first 待确认 and take(9) compares exactly the nine counter texts.
        d.runUntil { "西湖国宾酒店" in d.texts() && d.texts().dropWhile { it != "待确认" }.take(9) == counters }
        d.tap("变更待确认")
        // The 变更待确认 counter leads to a list whose only group is TD103.
        d.runUntil { groups() == listOf("团号：TD103") }
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_home
        d.idle()
        d.tap("西湖国宾酒店")
        d.runUntilOn(ContentActivity::class.java)
        d.runUntil { "标准间" in d.texts() }
    }

    @Test
    fun t05_searchHotels() {
        val list = agency(R.id.action_reservation).shown<LReservationFragment>()
        fun hotels() = rowsOf(list.view!!).filter { it.endsWith("酒店") }
        d.runUntil { hotels() == listOf("西湖国宾酒店", "湖滨商务酒店") }
        d.type(R.id.seacher_text, "湖滨")
        d.click(R.id.bt_seacher)
        d.runUntil { hotels() == listOf("湖滨商务酒店") }
        d.type(R.id.seacher_text, "不存在")
        d.click(R.id.bt_seacher)
        d.runUntil { "暂无数据" in rowsOf(list.view!!) }
        d.type(R.id.seacher_text, "")
        d.tap("排序")
        // The sort popup's first row reverses the default order.
        d.tapRow(0, 0, list.popBottomListView.recyclerView)
        d.runUntil { hotels() == listOf("湖滨商务酒店", "西湖国宾酒店") }
        d.tap("湖滨商务酒店")
        d.runUntilOn(ContentActivity::class.java)
        d.runUntil { "商务单间" in d.texts() }
    }

    @Test
    fun t14_browseAndSearchOrders() {
        agency(R.id.action_order)
        // Six groups in all; 已确认 narrows them to TD102 and TD090, and the group-number search
        // narrows them to TD102.
        d.runUntil { groups().size == 6 }
        d.tap("已确认")
        d.runUntil { groups() == listOf("团号：TD102", "团号：TD090") }
        d.type(R.id.tv_mass_no, "TD102")
        d.click(R.id.bt_seacher)
        d.runUntil { groups() == listOf("团号：TD102") }
        d.tap("团号：TD102")
        d.runUntilOn(OrderDetailActivity::class.java)
        d.runUntil { "团号：TD102" in d.texts() }
    }

    @Test
    fun t15_ordersByMonth() {
        val host = agency(R.id.action_order)
        d.runUntil { groups().isNotEmpty() }
        d.tap("月历")
        val month = host.shown<LOrderTabMonthFragment>().view!!
        d.runUntil { month.isShown }
        d.tap(R.id.datapicker_time, month)
        val picker = d.runUntilOn(CalenderMonthActivity::class.java)
        // TD101's check-in day, moved with today as the seed's dates are
        val day = LocalDate.parse("2027-01-10").plusDays(ChronoUnit.DAYS.between(LocalDate.parse("2026-12-17"), LocalDate.now()))
        // Scrolls the picker to day's month before commit.
        picker.findViewById<CalendarView>(R.id.calendarView).scrollToCalendar(day.year, day.monthValue, 1)
        d.click(R.id.commit)
        shadowOf(host).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        d.idle()
        // No zero padding: January 2027 reads "2027 - 1".
        assertEquals("${day.year} - ${day.monthValue}", month.findViewById<TextView>(R.id.datapicker_time).text.toString())
        // GregorianCalendar counts months from 0, hence monthValue - 1.
        val date = GregorianCalendar(day.year, day.monthValue - 1, day.dayOfMonth)
        d.tapDay(month.findViewById(R.id.calendarView), date)
        d.runUntil { rowsOf(month).filter { it.startsWith("团号：") } == listOf("团号：TD101") }
        d.tapRow(0, 0, month.findViewById<RecyclerView>(R.id.recyclerView))
        d.runUntilOn(OrderDetailActivity::class.java)
        d.runUntil { "团号：TD101" in d.texts() }
        month.findViewById<EditText>(R.id.seacher_text).setText("不存在") // a hotel with no orders
        d.tap(R.id.bt_seacher, month)
        d.idle()
        // The same day, under the new search, must list no group.
        d.tapDay(month.findViewById(R.id.calendarView), date)
        d.runUntil { rowsOf(month).none { it.startsWith("团号：") } }
    }

    @Test
    fun t22_signOutFromHome() {
        agency(R.id.action_home)
        // Matched with its two trailing spaces, as the screen shows it.
        d.runUntil { "杭州之旅旅行社  " in d.texts() }
        d.tap("退出登录")
        d.runUntilOn(LoginActivity::class.java)
        // Launching again after sign-out must land on login again, so the sign-out persists.
        d.launch()
        d.runUntilOn(LoginActivity::class.java)
    }
}
