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

    /** 订单 → [tab] → the order [sn]'s detail, once its [label] is shown. */
    private fun order(sn: String, label: String, tab: String? = null): HotelOrderDetailActivity {
        d.hotelHost()
        d.tap("订单")
        tab?.let { d.tap(it) }
        d.tap("订单号:$sn")
        val detail = d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { "单号：$sn" in d.texts() && label in d.texts() }
        return detail
    }

    @Test fun c2_findAManualOrder() {
        val host = d.hotelHost()
        d.tap("订单")
        d.tap("订单日历")
        d.runUntil { "订单号:202612150101" in d.texts() }
        val right = host.supportFragmentManager.fragments.first { it is HotelOrderFragment }.childFragmentManager.fragments
                .first { it is HotelOrderRightFragment }.view!!
        right.findViewById<EditText>(R.id.tv_mass_no).setText("TD9")
        d.tap(R.id.iv_search, right)
        d.idle()
        assertTrue("订单号:202612150101" !in d.texts(right))
        right.findViewById<EditText>(R.id.tv_mass_no).setText("SG001")
        d.tap(R.id.iv_search, right)
        d.tap("订单号:202612150101")
        d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { "手工订单详情" in d.texts() && "团号：SG001" in d.texts() }
    }

    @Test fun c3_addAManualOrder() {
        val host = d.hotelHost()
        d.tap("订单")
        d.tap("订单日历")
        d.tap("添加订单")
        val add = d.runUntilOn(HotelOrderAddOrder_CopyActivity::class.java)
        d.runUntil { "标准间" in d.rows(R.id.hotel_order_add_rv) }
        d.click(R.id.hotel_order_add_submit)
        d.toast("订房人不能为空")
        d.type(R.id.hotel_order_add_tv_name, "周先生")
        d.click(R.id.hotel_order_add_split)
        d.toast("天数为1天,无需拆分")
        d.clickInRow(R.id.hotel_order_add_rv, 0, R.id.iv_add_bed_num_add)
        d.toast("加床数不能大于订房数")
        d.clickInRow(R.id.hotel_order_add_rv, 0, R.id.iv_reservation_num_add)
        d.runUntil { add.findViewById<EditText>(R.id.et_reservation_num).text.toString() == "1" }
        d.click(R.id.hotel_order_add_submit)
        d.runUntil { ShadowToast.getTextOfLatestToast() == "添加成功" && add.isFinishing }
        d.runUntil { "周先生" in d.texts(host.window.decorView) }
    }

    @Test fun c5_confirmAPlatformOrderAndSetPaymentTerms() {
        val detail = order("202612150001", "确认")
        d.tap("确认")
        val confirm = d.runUntilOn(HotelOrderConfirmActivity::class.java)
        assertTrue(confirm.findViewById<RadioButton>(R.id.hotel_order_confirm_rb4).isChecked)
        d.click(R.id.hotel_order_confirm_rb1)
        d.type(R.id.hotel_order_confirm_ratio, "150")
        d.toast("最大比例为100,不能超过了")
        d.type(R.id.hotel_order_confirm_ratio, "50")
        assertEquals("840.00元", confirm.findViewById<android.widget.TextView>(R.id.hotel_order_confirm_ratio_money).text.toString())
        d.click(R.id.hotel_order_confirm_confirm_btn)
        d.runUntil { confirm.isFinishing && d.texts(detail.window.decorView).any { "待付款" in it } }
    }

    @Test fun c6_confirmThePriceOfAPendingOrder() {
        val detail = order("202612150001", "确认价格")
        d.runUntil { "1680元" in d.texts() && "280" in d.texts() }
        d.findText("280").text = "300"
        d.tap("确认价格")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.hotel_order_confirm_btn).performClick()
        d.runUntil { "1740元" in d.texts(detail.window.decorView) }
    }

    @Test fun c7_raiseOrLowerAnOrdersPrice() {
        val detail = order("202612150003", "改价", "变更待确认")
        d.tap("改价")
        val change = d.runUntilOn(HotelOrderChangePriceActivity::class.java)
        d.click(R.id.hotel_order_confirm_btn)
        d.toast("改价金额不能为空")
        d.click(R.id.hotel_order_rb2)
        d.type(R.id.hotel_order_ratio, "2000")
        d.toast("不能超过了基础金额")
        assertEquals("1459", change.findViewById<EditText>(R.id.hotel_order_ratio).text.toString())
        d.type(R.id.hotel_order_ratio, "100")
        d.click(R.id.hotel_order_confirm_btn)
        d.toast("改价原因不能为空")
        d.type(R.id.hotel_order_remarks, "老客户")
        d.click(R.id.hotel_order_confirm_btn)
        d.runUntil { change.isFinishing && "减价-100元,原因:老客户" in d.texts(detail.window.decorView) && "1360元" in d.texts(detail.window.decorView) }
    }

    @Test fun c8_changeTheGuideOnAPlatformOrder() {
        order("202612150001", "修改导游")
        d.tap("修改导游")
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_name)
        val phone = dialog.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_phone)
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
