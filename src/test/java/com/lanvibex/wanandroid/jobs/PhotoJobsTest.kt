package com.lanvibex.wanandroid.jobs

import android.view.View
import android.view.ViewGroup
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHotelPhotoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHousePhotoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelRoomManagementActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs O2 (房型管理 → 房型相册, delete a photo) and O4 (我的 → 酒店相册, delete a photo). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PhotoJobsTest {

    private val d = AppDriver()

    @After
    fun stop() = d.stop()

    /** The shown delete buttons of the album tiles. */
    private fun deletes(): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v.id == R.id.iv_delete) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.current.window.decorView)
        return out
    }

    private fun deleteTheOnePhoto() {
        d.runUntil { deletes().size == 1 }
        deletes()[0].performClick()
        d.runUntil { deletes().isEmpty() }
    }

    @Test
    fun o2DeleteRoomTypePhoto() {
        d.openHotelScreen(HotelRoomManagementActivity::class.java) { putExtra("name", "房型管理") }
        d.tap("房型相册")
        d.runUntilOn(HotelHousePhotoActivity::class.java)
        deleteTheOnePhoto()
        d.toast("删除成功")
    }

    @Test
    fun o4DeleteHotelAlbumPhoto() {
        d.openHotelScreen(HotelHotelPhotoActivity::class.java) { putExtra("name", "酒店相册") }
        deleteTheOnePhoto()
    }
}
