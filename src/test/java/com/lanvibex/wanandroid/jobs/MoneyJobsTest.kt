/*
 * Exercises the agency wallet and the hotel settlement account: withdraw, recharge, pay password,
 * bank card and records by type. Each form is first submitted empty or with a bad value, and the
 * test checks the toast each refusal shows. It then submits valid values and often reopens the
 * screen to check what was stored. Verification codes are read back from the driver's server
 * through lastSms for the signed-in phone, after bt_getcode has asked for one.
 */
package com.lanvibex.wanandroid.jobs

import android.support.v4.view.ViewPager
import android.view.KeyCharacterMap
import android.widget.EditText
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSettlementAccountActivity
import com.lanvibex.wanandroid.ui.activity.money.MoneyActivity
import com.lanvibex.wanandroid.ui.activity.money.MoneyRecordActivity
import com.lanvibex.wanandroid.ui.activity.money.RechargeActivity
import com.lanvibex.wanandroid.ui.activity.money.RefletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest {
    private val d = AppDriver()
    /**
     * The agency phone that every test but m7 uses, and the number whose SMS codes are read back.
     */
    private val agency = "13800000003"

    @After fun stop() = d.stop()

    private fun wallet() {
        d.signedIn(agency)
        d.start(MoneyActivity::class.java)
    }

    @Test fun m1_m3_withdrawLowersTheBalance() {
        wallet()
        d.runUntil { "5000 元" in d.texts() }
        d.tap("提现")
        d.runUntilOn(RefletActivity::class.java)
        d.click(R.id.btn_save)
        d.toast("请输入提现金额")
        val amount = d.current.findViewById<EditText>(R.id.tv_money)
        // These are key events for the four characters of "88.5", sent through the field's key
        // handling. The assertion requires the point to be dropped, leaving the digits 885.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("88.5".toCharArray()).forEach { amount.dispatchKeyEvent(it) }
        assertEquals("885", amount.text.toString())
        // 9 is below the minimum of 10, so the save is refused with the 最小10元 toast.
        d.type(R.id.tv_money, "9")
        d.click(R.id.btn_save)
        d.toast("提现金额最小10元")
        d.type(R.id.tv_money, "100")
        d.click(R.id.btn_save)
        d.toast("提交成功")
        // A successful withdrawal must close the withdraw screen.
        assertTrue(d.current.isFinishing)
        d.start(MoneyActivity::class.java)
        // The 100 withdrawn takes the balance from 5000 to 4900.
        d.runUntil { "4900 元" in d.texts() }
    }

    @Test fun m2_rechargeNeedsAnAmountAndStaysUnpaidWithoutWeChat() {
        wallet()
        d.tap("充值")
        d.runUntilOn(RechargeActivity::class.java)
        d.click(R.id.btn_pay)
        d.toast("请输入充值金额")
        d.type(R.id.tv_money, "200")
        d.tap("微信支付")
        d.click(R.id.btn_pay)
        // The test environment has no WeChat installed, so paying stops at the install_wechat
        // toast and no money moves.
        d.toast(d.current.getString(R.string.install_wechat))
        d.start(MoneyActivity::class.java)
        // The 200 typed is never paid, so the balance stays at 5000.
        d.runUntil { "5000 元" in d.texts() }
    }

    @Test fun m4_payPassword() {
        wallet()
        d.tap("支付密码")
        d.click(R.id.btn_save)
        d.toast("请输入支付密码")
        d.type(R.id.pass_pay, "123456")
        d.type(R.id.pass_pay_again, "654321")
        d.click(R.id.btn_save)
        d.toast("两次密码不一致")
        d.type(R.id.pass_pay_again, "123456")
        d.click(R.id.btn_save)
        d.toast("请输入验证码")
        d.click(R.id.bt_getcode)
        d.toast("获取验证码成功")
        // The code typed is the last one the server sent to the agency phone after bt_getcode.
        d.type(R.id.tv_code, d.server.lastSms(agency))
        d.click(R.id.btn_save)
        d.toast("修改成功")
    }

    @Test fun m5_bankCard() {
        wallet()
        d.tap("银行卡")
        d.runUntil { "修改" in d.texts() }
        d.click(R.id.btn_save)
        d.toast("请输入开户行")
        d.type(R.id.tv_bankname, "杭州分行")
        d.type(R.id.tv_username, "张三")
        d.click(R.id.btn_save)
        d.toast("请输入卡号")
        d.type(R.id.tv_bankno, "6222000011112222")
        d.click(R.id.btn_save)
        d.toast("请输入验证码")
        d.click(R.id.bt_getcode)
        d.toast("获取验证码成功")
        d.type(R.id.tv_code, d.server.lastSms(agency))
        d.click(R.id.btn_save)
        d.toast("修改成功")
        d.start(MoneyActivity::class.java)
        d.tap("银行卡")
        // The reopened card screen must show the new number.
        d.runUntil { "6222000011112222" in d.texts() && "修改" in d.texts() }
    }

    @Test fun m6_recordsByType() {
        d.travelMe(agency)
        d.tap("交易记录")
        val screen = d.runUntilOn(MoneyRecordActivity::class.java)
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page now shown. The test reads texts from that page's view only, so pages the
        // pager keeps cached don't count.
        fun page() = d.texts(screen.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!.view!!)
        d.runUntil { "R202611010001" in page() }
        d.tap("提现")
        // Tapping 提现 moves the pager to page 1, and the seeded record from page 0 must not appear
        // there.
        d.runUntil { pager.currentItem == 1 && "R202611010001" !in page() }
    }

    @Test fun m7_hotelSettlementAccount() {
        d.signedIn("13800000002", "1")
        d.start(HotelSettlementAccountActivity::class.java)
        d.runUntil { "6216610000000001" in d.texts() }
        // The seeded card number is cleared first, so the empty-card toast can be reached.
        d.type(R.id.et_collection_account, "")
        d.click(R.id.btn_update_bank)
        d.toast("请输入卡号")
        d.type(R.id.et_collection_account, "6216610000000009")
        d.click(R.id.btn_update_bank)
        d.toast("请输入验证码")
        d.click(R.id.btn_get_edit_bankcard_code)
        d.toast("获取验证码成功")
        d.type(R.id.et_bank_code, d.server.lastSms("13800000002"))
        d.click(R.id.btn_update_bank)
        d.toast("修改成功")
        // A successful update closes the screen, and reopening it must show the new number.
        assertTrue(d.current.isFinishing)
        d.start(HotelSettlementAccountActivity::class.java)
        d.runUntil { "6216610000000009" in d.texts() }
    }
}
