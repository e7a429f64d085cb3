/*
 * Exercises the in-app chat through an AppDriver. Each test signs in as the hotel side or the
 * agency side, reaches a P2PMessageActivity by one of three routes (fromNotification, agencyChat,
 * hotelChat), and then checks the toolbar title or the texts shown. In q2 and q3 a message is sent
 * on one side, and the other side's chat is then opened in the same test, where the message must
 * appear, so the order of calls inside a test matters. tapIn and popup work together to pick a row
 * out of a popup list by its visible text.
 */
package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.YXLoginInfo
import com.lanvibex.wanandroid.ui.activity.helper.YXHelper
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelAboutOrderAcitivity
import com.lanvibex.wanandroid.ui.activity.hotel.order.HotelOrderDetailActivity
import com.lanvibex.wanandroid.ui.activity.order.OrderDetailActivity
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs Q1–Q4: chats opened from a notification and from order details (each side sees the other's messages), and order cards sent in a chat. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val d = AppDriver()

    /**
     * JUnit runs this after each test, whether the test passed or failed.
     */
    @After fun stop() = d.stop()

    /** The Intent SplashActivity forwards for a tapped notification of a message from the agency's account im2. */
    private fun fromNotification(): P2PMessageActivity {
        d.signedIn("13800000002", "1")
        d.finishAll()
        val msg = MessageBuilder.createTextMessage("im2", SessionTypeEnum.P2P, "您好")
        // The remote extension carries both ids as strings. The whole message object then travels
        // in the Intent under the nimlib notify-content extra.
        msg.remoteExtension = mapOf<String, Any>("hotelId" to "1", "traveId" to "2")
        // The Intent targets HotelHomeActivity, not the chat. Because the test then waits for
        // P2PMessageActivity, it checks that the app forwards the message from there.
        d.open(Intent(RuntimeEnvironment.getApplication(), HotelHomeActivity::class.java)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", msg))
        return d.runUntilOn(P2PMessageActivity::class.java)
    }

    /**
     * Reads the title of the nim toolbar on whichever activity is current. Every chat route
     * expects it to equal the peer's account id.
     */
    private fun title() = d.current.findViewById<Toolbar>(R.id.nim_message_toolbar).title.toString()

    /** Taps the first shown text containing [part] in [root] (a list row, a popup row). */
    private fun tapIn(root: View, part: String) {
        // Depth-first search that drops any hidden subtree, so a matching TextView inside a hidden
        // row is never chosen. Children are tried in index order, and the first match wins.
        fun find(v: View): View? = when {
            !v.isShown -> null
            // `part in v.text` is a substring test, so a row whose text is longer than part still
            // matches.
            v is TextView && part in v.text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // When nothing matches, the failure message lists the texts under root.
        var v = find(root) ?: error("no $part in ${d.texts(root)}")
        // Climbs from the matched TextView to the first ancestor with a click listener, so a tap
        // on text inside a clickable row reaches that row's listener. If no ancestor has one, the
        // climb reaches a non-View parent and the cast throws.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        d.idle()
    }

    /**
     * Robolectric's shadow application records the most recent PopupWindow. The service button on
     * the order detail screens is expected to show one whose rows name the other party.
     */
    private fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    @Test fun q1_notificationOpensTheChat() {
        fromNotification()
        assertEquals("im2", title())
    }

    /** The agency opens its chat with the hotel (im1) from order HT202612150001. */
    private fun agencyChat() {
        d.signedIn("13800000003")
        d.open(Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("id", "HT202612150001"))
        // Waits for a label of the loaded detail, so the service button is tapped only after the
        // load.
        d.runUntil { "修改导游" in d.texts() }
        d.click(R.id.hotel_order_hotel_service)
        tapIn(popup(), "西湖酒店管理")
        d.runUntilOn(P2PMessageActivity::class.java)
        assertEquals("im1", title())
    }

    /** The hotel opens its chat with the agency (im2) from order HT202612150001. */
    private fun hotelChat() {
        d.signedIn("13800000002", "1")
        // Besides the app sign-in, YXHelper.doLogin is called with account im1 and a token.
        // agencyChat makes no such call.
        YXHelper.doLogin(YXLoginInfo("im1", "tok1"))
        d.open(Intent(RuntimeEnvironment.getApplication(), HotelOrderDetailActivity::class.java)
                .putExtra("id", "HT202612150001").putExtra("type", 1))
        // Keeps the service tap waiting until the activity's imAccountLists has entries.
        d.runUntil { (d.current as HotelOrderDetailActivity).imAccountLists.isNotEmpty() }
        d.click(R.id.hotel_order_hotel_service)
        tapIn(popup(), "杭州之旅旅行社")
        d.runUntilOn(P2PMessageActivity::class.java)
        assertEquals("im2", title())
    }

    /**
     * Types into the current chat's input and taps send. The current activity must therefore be a
     * P2PMessageActivity.
     */
    private fun send(text: String) {
        d.type(R.id.nim_message_input, text)
        d.click(R.id.nim_message_send)
    }

    @Test fun q2_agencyChatsWithTheHotel() {
        agencyChat()
        send("请问1月10日还有标准间吗")
        // Switches to the hotel side inside the same test. The message sent above must appear
        // among that chat's texts.
        hotelChat()
        d.runUntil { "请问1月10日还有标准间吗" in d.texts() }
    }

    @Test fun q3_hotelChatsWithTheAgency() {
        hotelChat()
        send("还有两间")
        agencyChat()
        d.runUntil { "还有两间" in d.texts() }
    }

    @Test fun q4_sendAnOrderCardAndOpenIt() {
        fromNotification()
        // The 相册 entry in the chat's panel is expected to open HotelAboutOrderAcitivity.
        d.tap("相册")
        d.runUntilOn(HotelAboutOrderAcitivity::class.java)
        d.runUntil { d.texts().any { "HT202612150001" in it } }
        // Picking the order returns to the chat. There its card must show the order number, and
        // tapping the card must open the hotel order detail.
        tapIn(d.current.window.decorView, "HT202612150001")
        val chat = d.runUntilOn(P2PMessageActivity::class.java)
        d.runUntil { d.texts().any { "HT202612150001" in it } }
        tapIn(chat.window.decorView, "HT202612150001")
        d.runUntilOn(HotelOrderDetailActivity::class.java)
        d.runUntil { d.texts().any { "HT202612150001" in it } }
    }
}
