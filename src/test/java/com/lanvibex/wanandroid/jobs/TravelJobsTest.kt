package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity
import com.lanvibex.wanandroid.utils.Preference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TravelJobsTest {

    private val d = AppDriver()

    @After
    fun tearDown() = d.stop()

    /** Signs in as the seeded agency through the login API, as LoginActivity does, until its host compiles. */
    private fun signInTravel() {
        RetrofitHelper.service.loginWanAndroid("13800000003", "123456").blockingFirst()
        Preference.put("login", true)
        Preference.put("type", 3)
    }

    private fun tap(text: String, root: View = d.current.window.decorView) {
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        find(root)!!.performClick()
        d.idle()
    }

    private fun openOrder(sn: String): OrderDetailActivity {
        signInTravel()
        d.open(Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("id", sn))
        d.runUntil { "修改导游" in d.texts() }
        return d.current as OrderDetailActivity
    }

    @Test
    fun t16_t18_cancelUnconfirmedOrder() {
        openOrder("202612150001")
        assertTrue(d.texts().toString(), "取消订单" in d.texts() && "TD101" in d.texts().joinToString())
        tap("取消订单")
        d.runUntil { ShadowToast.getTextOfLatestToast() == "取消成功" && "取消订单" !in d.texts() }
    }
}
