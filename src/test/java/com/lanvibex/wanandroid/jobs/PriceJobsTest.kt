/*
 * Sets room stock and prices for the first room type on the room management screens. Page 0
 * handles one day, page 1 a date range, and page 2 of the stock screen closes rooms. Saves with
 * empty fields must be refused with a toast. Saved values are read back by tapping a day on page
 * 0's calendar, which reloads that day's fields. open taps a row and returns whichever screen
 * replaces the room list. page(i) is the i-th fragment the screen's fragment manager holds.
 */
package com.lanvibex.wanandroid.jobs

import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelRoomManagementActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSaleHouseNumActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSaleHousePriceActivity
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** Jobs H1–H5: 房型管理 → 销售房量 / 销售房价, for the first room type (标准间). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PriceJobsTest {

    private val d = AppDriver()
    /**
     * Captured when the test instance is built. It is the day that gets tapped and the source of
     * the calendar key.
     */
    private val today = Calendar.getInstance()

    @After
    fun stop() = d.stop()

    private fun open(row: String): FragmentActivity {
        d.openHotelScreen(HotelRoomManagementActivity::class.java) { putExtra("name", "房型管理") }
        d.tap(row)
        // The cast fails if the screen that opens is not a FragmentActivity.
        return d.runUntil { d.current !is HotelRoomManagementActivity } as FragmentActivity
    }

    /**
     * view!! fails if the page has no view yet.
     */
    private fun FragmentActivity.page(i: Int): View = supportFragmentManager.fragments[i].view!!
    private fun View.edit(id: Int) = findViewById<EditText>(id)
    private fun View.save(toast: String) {
        findViewById<View>(R.id.tv_save).performClick()
        d.toast(toast)
    }

    /** Taps [date] on page 0's calendar and waits for the field [id] to show [value]. */
    private fun FragmentActivity.dayShows(date: Calendar, id: Int, value: String) {
        d.tapDay(page(0).findViewById(R.id.calendarView), date)
        d.runUntil { page(0).edit(id).text.toString() == value }
    }

    @Test
    fun h1SetOneDayStock() {
        val a = open("销售房量") as HotelSaleHouseNumActivity
        val p = a.page(0)
        // Today's stored stock starts at 20.
        a.dayShows(today, R.id.ed_sale_num, "20")
        p.edit(R.id.ed_sale_num).setText("")
        p.save("销售数量不能为空")
        p.edit(R.id.ed_sale_num).setText("12")
        p.edit(R.id.ed_exceed_num).setText("")
        p.save("设置成功")
        // The field clears after the save, so the 12 checked below must come from reloading the
        // day.
        d.runUntil { p.edit(R.id.ed_sale_num).text.isEmpty() }
        a.dayShows(today, R.id.ed_sale_num, "12")
        a.dayShows(today, R.id.ed_exceed_num, "0")
    }

    @Test
    fun h2SetStockOverRange() {
        val a = open("销售房量") as HotelSaleHouseNumActivity
        // tv_middle switches to page 1, the range page.
        a.findViewById<View>(R.id.tv_middle).performClick()
        val p = a.page(1)
        p.findViewById<View>(R.id.ll_start_time).performClick()
        d.pickDate()
        p.findViewById<View>(R.id.ll_end_time).performClick()
        d.pickDate(1)
        p.save("销售数量不能为空")
        p.edit(R.id.ed_houst_sale_num).setText("9")
        p.save("设置成功")
        d.runUntil { p.edit(R.id.ed_houst_sale_num).text.isEmpty() }
        a.findViewById<View>(R.id.tv_left).performClick()
        // Going back to page 0 leaves its field empty until a day is tapped again.
        d.runUntil { a.page(0).edit(R.id.ed_sale_num).text.isEmpty() }
        a.dayShows(today, R.id.ed_sale_num, "9")
    }

    /** Flips page 2's switch as a finger tap does, saves today, and waits for page 0's mark of today to read [mark]. */
    private fun FragmentActivity.switchAndSave(mark: (String?) -> Boolean) {
        findViewById<View>(R.id.tv_right).performClick()
        val sw = page(2).findViewById<SwitchButton>(R.id.iv_switch)
        val on = sw.isChecked
        val t = SystemClock.uptimeMillis()
        // DOWN and UP land at the same point and time, which is a tap with no drag.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) sw.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5f, 5f, 0))
        d.runUntil { sw.isChecked != on } // its state turns when the slide ends
        page(2).save("设置成功")
        findViewById<View>(R.id.tv_left).performClick()
        // This gives a four-digit year and a two-digit month and day run together, for example
        // 20300105, which is the form of key the test reads from the calendar's marks.
        val key = String.format("%tY%<tm%<td", today)
        // schemes is a private field of CalendarView, read by reflection. Its values are the
        // library's Calendar objects, and their scheme text is the day's mark. The mark is null
        // when today has no entry.
        val marks = CalendarView::class.java.getDeclaredField("schemes").apply { isAccessible = true }
        d.runUntil { mark((marks.get(page(0).findViewById(R.id.calendarView)) as Map<*, *>)[key]?.let { (it as com.haibin.calendarview.Calendar).scheme }) }
    }

    @Test
    fun h3CloseRoomsOverRange() {
        val a = open("销售房量") as HotelSaleHouseNumActivity
        a.switchAndSave { it == "关" }
        // The first flip closes today with 关. The second reopens it, and the mark must then end
        // with "| 20", the stock seen in h1.
        a.switchAndSave { it != null && it.endsWith("| 20") }
    }

    @Test
    fun h4SetOneDayPrices() {
        val a = open("销售房价") as HotelSaleHousePriceActivity
        val p = a.page(0)
        // Waiting for the add-bed price of 80 makes sure today's prices have loaded before any
        // field is edited.
        a.dayShows(today, R.id.ed_zhike_addbed_num, "80")
        p.edit(R.id.ed_mass_price).setText("")
        p.save("团队价格不能为空")
        p.edit(R.id.ed_mass_price).setText("300")
        p.save("保存成功")
        d.runUntil { p.edit(R.id.ed_mass_price).text.isEmpty() }
        a.dayShows(today, R.id.ed_mass_price, "300")
    }

    @Test
    fun h4SetOneDayPricesOfARoomTypeWithoutExtraBeds() {
        val a = open("销售房价") as HotelSaleHousePriceActivity
        a.findViewById<View>(R.id.tv_pop).performClick()
        // Taps the first cell of the second row in the room-type popup's list.
        d.tapRow(1, 0, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.recyclerView))
        d.runUntil { a.findViewById<TextView>(R.id.tv_name).text.toString() == "豪华大床房" }
        val p = a.page(0)
        p.edit(R.id.ed_mass_price).setText("400")
        p.edit(R.id.ed_zhike_price).setText("460")
        p.save("保存成功")
        // This room type is saved with only the group and direct prices.
        a.dayShows(today, R.id.ed_mass_price, "400")
    }

    @Test
    fun h5SetPricesOverRangeWithWeekends() {
        val a = open("销售房价") as HotelSaleHousePriceActivity
        a.findViewById<View>(R.id.tv_right).performClick()
        val p = a.page(1)
        p.findViewById<View>(R.id.ll_end_time).performClick()
        d.pickDate(1)
        p.edit(R.id.ed_mass_price).setText("300")
        // A range save asks for the weekend group price once the weekday one is set.
        p.save("团队周末价价格不能为空")
        p.edit(R.id.ed_mass_weekend_price).setText("350")
        p.edit(R.id.ed_zhike_price).setText("320")
        p.edit(R.id.ed_zhike_weekend_price).setText("390")
        p.edit(R.id.ed_add_bed_price).setText("60")
        p.edit(R.id.ed_zhike_addbed_num).setText("80")
        p.save("保存成功")
        a.findViewById<View>(R.id.tv_left).performClick()
        a.page(0).findViewById<View>(R.id.iv_right).performClick()
        d.idle() // the next month's load lands before a day is tapped: it shares the one-day flag
        val next = (today.clone() as Calendar).apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }
        // The date starts on the 1st of next month and moves to the first Saturday. If the 1st is
        // a Thursday, two days are added and the date becomes the 3rd.
        while (next.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) next.add(Calendar.DAY_OF_MONTH, 1)
        a.dayShows(next, R.id.ed_mass_price, "350")
        next.add(Calendar.DAY_OF_MONTH, 2)
        // Two days after the Saturday is a Monday, which gets the weekday prices of 300 and 320.
        // The Saturday gets the weekend price of 350. These checks need the saved range to cover
        // both days.
        a.dayShows(next, R.id.ed_mass_price, "300")
        a.dayShows(next, R.id.ed_zhike_price, "320")
    }
}
