/*
 * Checks hotel and agency statistics: sales data by year, hotel ranking by order amount, and the
 * settlement flow from submitting an order to finding its bill and opening the order. Lists are
 * read through the driver's row texts. Values are compared against the seeded data and today's
 * date. The refused empty submit comes first, so the first real submit makes bill number 1.
 */
package com.lanvibex.wanandroid.jobs

import android.support.v4.widget.SwipeRefreshLayout
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.HotelStatisticsActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelBillManageActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelDataStatisticsActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSalesDataActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StatisticsJobsTest {
    private val d = AppDriver()

    @After fun stop() = d.stop()

    private fun hotel() = d.signedIn("13800000002", "1")

    @Test fun n1_salesDataByDayMonthYear() {
        hotel()
        d.start(HotelSalesDataActivity::class.java)
        val labels = listOf("总房数", "预订房数", "订单金额", "入住率", "平均房价", "订单数")
        d.runUntil { d.rows(R.id.recyclerView).containsAll(labels) }
        d.tap("按年")
        val year = LocalDate.now().year
        // The expected figure is 34 rooms a day times the days in this year: 12410间 in a 365-day
        // year and 12444间 in a leap year.
        val rooms = "${34 * LocalDate.of(year, 1, 1).lengthOfYear()}间"
        // Reads the text right after the 总房数 label among the row texts.
        d.runUntil { "$year" in d.texts() && d.rows(R.id.recyclerView).let { it[it.indexOf("总房数") + 1] } == rooms }
    }

    @Test fun n2_hotelRanking() {
        hotel()
        d.start(HotelDataStatisticsActivity::class.java)
        d.runUntil { "杭州之旅旅行社" in d.rows(R.id.recyclerView) }
        d.tap("按订单金额")
        d.runUntil { d.rows(R.id.recyclerView).containsAll(listOf("杭州之旅旅行社", "订单金额：3080元")) }
    }

    @Test fun n3_n4_n5_settlement() {
        hotel()
        d.start(HotelBillManageActivity::class.java)
        d.runUntil { "订单编号：HT202611200006" in d.rows(R.id.recyclerView) }
        d.tap("提交")
        d.toast("请选择订单")
        // Ticks the order's checkbox in the first row, so the second submit has an order.
        d.clickInRow(R.id.recyclerView, 0, R.id.cb_order)
        d.tap("提交")
        d.runUntil { "订单编号：HT202611200006" !in d.rows(R.id.recyclerView) }
        d.tap("已提交结算订单")
        d.runUntil { "订单号：HT202611200006" in d.rows(R.id.recyclerView) }
        val bill = d.rows(R.id.recyclerView).first { it.startsWith("账单编号：") }.removePrefix("账单编号：")
        // The bill number is B, then today as yyyyMMdd, then 1.
        assertEquals("B${LocalDate.now().toString().replace("-", "")}1", bill) // the first bill: the refused empty submit kept none
        d.tap("结算信息记录")
        // The search starts only after the screen's refresh has ended.
        d.runUntil { !d.current.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        // A number with X in front matches no bill.
        d.type(R.id.et_bill_number, "X$bill")
        d.click(R.id.btn_search)
        d.runUntil { d.rows(R.id.recyclerView).none { it.startsWith("账单编号") } }
        d.type(R.id.et_bill_number, bill)
        d.click(R.id.btn_search)
        d.runUntil { "账单编号：$bill" in d.rows(R.id.recyclerView) }
        d.tap("已提交结算订单")
        d.runUntil { "订单号：HT202611200006" in d.rows(R.id.recyclerView) }
        d.clickInRow(R.id.recyclerView, 0, R.id.btn_view_order)
        // nextStartedActivity catches the intent without opening the screen. Its id extra carries
        // the order number.
        val detail = shadowOf(d.current).nextStartedActivity
        assertEquals(HotelOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("HT202611200006", detail.getStringExtra("id"))
    }

    @Test fun n6_agencyStatistics() {
        d.signedIn("13800000003")
        d.start(HotelStatisticsActivity::class.java)
        d.runUntil { "西湖国宾酒店" in d.rows(R.id.recyclerView) }
        d.tap("按订单金额")
        // The agency side must show the same 3080 amount with a space before 元, unlike the hotel
        // ranking.
        d.runUntil { d.rows(R.id.recyclerView).containsAll(listOf("西湖国宾酒店", "订单金额：3080 元")) }
    }
}
