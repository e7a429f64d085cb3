/*
 * Signs in as the travel-agency account and selects each of the four bottom-navigation items on
 * the host in turn. After each selection exactly one fragment may be visible, and it must be of
 * the class mapped to that item.
 */
package com.lanvibex.wanandroid.jobs

import android.support.design.widget.BottomNavigationView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.lxs.LMainActivity
import com.lanvibex.wanandroid.ui.fragment.lmain.LHomeFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LMeFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LOrderTabListFragment
import com.lanvibex.wanandroid.ui.fragment.lmain.LReservationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The travel agency's start: TMainActivity → LMainActivity with its four tabs. */
@RunWith(RobolectricTestRunner::class)
class TravelHostTest {

    private val d = AppDriver()

    @After
    fun stop() = d.stop()

    @Test
    fun fourTabsEachShowTheirFragment() {
        d.signIn("13800000003", "123456")
        val host = d.runUntilOn(LMainActivity::class.java)
        // mapOf keeps insertion order, so the tabs are visited home, reservation, order, me.
        val tabs = mapOf(R.id.action_home to LHomeFragment::class.java, R.id.action_reservation to LReservationFragment::class.java,
                R.id.action_order to LOrderTabListFragment::class.java, R.id.action_me to LMeFragment::class.java)
        for ((tab, fragment) in tabs) {
            host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
            d.idle()
            // Only visible fragments count, so hidden fragments of earlier tabs may stay in the
            // manager, but two visible at once fails the assert.
            val shown = host.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(fragment), shown.map { it.javaClass })
        }
    }
}
