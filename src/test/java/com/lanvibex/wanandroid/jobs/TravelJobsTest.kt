package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.ui.activity.RoomPhotosActivity
import com.lanvibex.wanandroid.ui.activity.RoomStockCalendarActivity
import com.lanvibex.wanandroid.ui.activity.SelectAraeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.HotelFavActivity
import com.lanvibex.wanandroid.ui.activity.info.InfoGSActivity
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity
import com.lanvibex.wanandroid.ui.activity.order.OrderPayActiviry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TravelJobsTest {

    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    private fun dialogField(id: Int, text: String) = ShadowDialog.getLatestDialog().findViewById<EditText>(id).setText(text)

    private fun dialogOk() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.hotel_order_confirm_confirm_btn).performClick()
        d.idle()
    }

    private fun openHotel(): ContentActivity {
        d.signedIn("13800000003")
        d.open(Intent(RuntimeEnvironment.getApplication(), ContentActivity::class.java).putExtra("id", "1").putExtra("title", "西湖国宾酒店"))
        d.runUntil { "标准间" in d.texts() }
        return d.current as ContentActivity
    }

    /** Books one standard room for tonight on the hotel page, through 提交订单 or 支付. */
    private fun bookOneRoom(button: Int) {
        openHotel()
        d.click(button)
        assertEquals("第一天与最后一天预订数不能为0", ShadowToast.getTextOfLatestToast())
        d.click(R.id.room_add)
        d.click(button)
        d.toast("提交订单成功")
    }

    private fun openOrder(sn: String, label: String): OrderDetailActivity {
        d.signedIn("13800000003")
        d.open(Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("id", sn))
        d.runUntil { label in d.texts() }
        return d.current as OrderDetailActivity
    }

    @Test
    fun t16_t18_cancelUnconfirmedOrder() {
        openOrder("202612150001", "取消订单")
        assertTrue(d.texts().toString(), "团号：TD101" in d.texts())
        d.tap("取消订单")
        d.runUntil { ShadowToast.getTextOfLatestToast() == "取消成功" && "取消订单" !in d.texts() }
    }

    @Test
    fun t02_submitCompanyInfo() {
        d.signedIn("13800000005")
        val info = d.start(InfoGSActivity::class.java)
        d.runUntil { d.texts().containsAll(listOf("钱塘旅行社", "上城区")) }
        d.type(R.id.info_name, "")
        d.click(R.id.bt_save)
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
        d.runUntil { d.current !== info && "海曙区" in d.texts() }
        d.tap("海曙区")
        info.findViewById<View>(R.id.bt_save).performClick()
        d.runUntil { ShadowToast.getTextOfLatestToast() == "添加成功" && info.isFinishing }
    }

    @Test
    fun t06_t07_hotelPageAndFavourite() {
        openHotel()
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("豪华大床房", "￥ 280 元", "地址：杭州市西湖区杨公堤18号")))
        val fave = d.current.findViewById<View>(R.id.click_fave)
        val unfave = d.current.findViewById<View>(R.id.click_fave_un)
        assertTrue(unfave.isShown && !fave.isShown)
        d.click(R.id.click_fave_un)
        d.runUntil { ShadowToast.getTextOfLatestToast() == "取消收藏成功" && fave.isShown }
        d.click(R.id.click_fave)
        d.runUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" && unfave.isShown }
    }

    @Test
    fun t08_favouriteListOpenAndRemove() {
        d.signedIn("13800000003")
        val fav = d.start(HotelFavActivity::class.java)
        d.runUntil { "西湖国宾酒店" in d.texts() }
        d.click(R.id.item_root)
        d.runUntilOn(ContentActivity::class.java)
        d.runUntil { "标准间" in d.texts() }
        fav.findViewById<View>(R.id.del).performClick()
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
        val marks = CalendarView::class.java.getDeclaredField("schemes").apply { isAccessible = true }
        d.runUntil { (marks.get(cal.findViewById(R.id.calendarView)) as Map<*, *>).isNotEmpty() }
    }

    @Test
    fun t11_bookRoomsForConfirmation() {
        bookOneRoom(R.id.click_commit)
        d.runUntilOn(OrderDetailActivity::class.java)
        d.runUntil { "【待确认】" in d.texts() && "取消订单" in d.texts() }
    }

    @Test
    fun t12_t13_bookAndPayFromWallet() {
        bookOneRoom(R.id.click_pay)
        d.runUntilOn(OrderPayActiviry::class.java)
        d.click(R.id.bt_pay)
        d.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogOk()
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast())
        dialogField(R.id.d_edit, "666666")
        dialogOk()
        d.toast("支付成功")
        assertTrue(!d.current.findViewById<View>(R.id.bt_pay).isShown)
    }

    @Test
    fun t19_t20_askToCancelThenWithdraw() {
        openOrder("202612150002", "申请取消")
        d.tap("申请取消")
        d.runUntil { ShadowToast.getTextOfLatestToast() == "操作成功" && "【申请取消】" in d.texts() }
        d.tap("撤销申请退款")
        d.runUntil { ShadowToast.getTextOfLatestToast() == "撤销成功" && "申请取消" in d.texts() }
    }

    @Test
    fun t21_changeGuide() {
        openOrder("202612150003", "修改导游")
        d.tap("修改导游")
        dialogField(R.id.hotel_order_modifier_daoyou_name, "")
        dialogOk()
        assertEquals("请输入导游姓名", ShadowToast.getTextOfLatestToast())
        dialogField(R.id.hotel_order_modifier_daoyou_name, "李导")
        dialogField(R.id.hotel_order_modifier_daoyou_phone, "23456")
        dialogOk()
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast())
        dialogField(R.id.hotel_order_modifier_daoyou_phone, "13700000009")
        dialogOk()
        d.runUntil { "导游：李导" in d.texts() }
    }
}
