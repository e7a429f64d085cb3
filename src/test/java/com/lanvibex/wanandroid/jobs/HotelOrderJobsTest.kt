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
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opens the first seeded hotel's tab host as the hotel user, from the hotel list. */
fun AppDriver.hotelHost(): HotelMainActivity2 {
    signedIn("13800000002")
    start(HotelHomeActivity::class.java)
    runUntil { "西湖国宾酒店" in texts() }
    tap("西湖国宾酒店")
    return runUntilOn(HotelMainActivity2::class.java)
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
            assertTrue("$tab: $visible", visible.size == 1 && shown[i].isInstance(visible[0]))
        }
    }

    @Test fun c1_c4_c9_findAPlatformOrderAndRefuseIt() {
        d.hotelHost()
        d.tap("订单")
        d.runUntil { "订单号:202612150001" in d.texts() }
        d.tap("订单号:202612150001")
        d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { "平台订单详情" in d.texts() && "拒绝" in d.texts() }
        d.tap("拒绝")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.hotel_order_confirm_btn).performClick()
        d.toast("请输入拒绝原因")
        dialog.findViewById<EditText>(R.id.hotel_order_season).setText("满房")
        dialog.findViewById<android.view.View>(R.id.hotel_order_confirm_btn).performClick()
        d.runUntil { d.texts().any { "已拒绝" in it } }
    }
}
