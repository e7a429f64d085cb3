/*
 * Uploads and deletes photos in the room-type album and the hotel album, counting photos by their
 * tiles. deletes walks the shown view tree and collects views with one id. It finds delete buttons
 * by default and upload tiles when given upload_logo. uploadOne goes from an album's upload tile
 * through the add-picture screen and hands the result back to the album by hand. pickRoom selects
 * a room type from the album's popup list.
 */
package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.HotelAddPictureActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHotelPhotoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHousePhotoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelRoomManagementActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs O1–O4: 房型管理 → 房型相册 and 我的 → 酒店相册, upload or delete a photo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PhotoJobsTest {

    private val d = AppDriver()

    @After
    fun stop() = d.stop()

    /** The shown views [id] under [root]: by default the delete buttons of the album tiles. */
    private fun deletes(root: View = d.current.window.decorView, id: Int = R.id.iv_delete): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            // A view that isn't shown can't have shown children, so the whole branch is cut off
            // here.
            if (!v.isShown) return
            if (v.id == id) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** From the album [root] of [album]: "+" → 上传 with nothing picked, pick one image from the album, 上传; the result goes back to [album]. */
    private fun uploadOne(album: Activity, root: () -> View) {
        // The first upload tile in root opens the add-picture screen.
        deletes(root(), R.id.upload_logo)[0].performClick()
        val add = d.runUntilOn(HotelAddPictureActivity::class.java)
        d.click(R.id.tv_update)
        d.toast("请选择至少1张图片")
        // On the add screen the upload tile opens the chooser. Picking from the album must leave
        // exactly one picked tile with a delete button.
        deletes(id = R.id.upload_logo)[0].performClick()
        d.choose("从相册选择")
        d.runUntil { deletes().size == 1 }
        d.click(R.id.tv_update)
        d.runUntil { add.isFinishing }
        // Robolectric does not deliver the result by itself, so it is handed to the album here.
        shadowOf(album).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
    }

    /** Picks the room type [name] in the album's room-type popup. */
    private fun pickRoom(album: Activity, name: String) {
        album.findViewById<View>(R.id.tv_pop).performClick()
        val rv = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // Laying the popup list out makes its rows exist as children.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in d.texts(it) }.performClick()
        d.idle()
    }

    @Test
    fun o1UploadRoomTypePhoto() {
        d.openHotelScreen(HotelRoomManagementActivity::class.java) { putExtra("name", "房型管理") }
        d.tap("房型相册")
        val album = d.runUntilOn(HotelHousePhotoActivity::class.java)
        // The first room type's album opens with one photo, and the deluxe room's album is empty.
        d.runUntil { deletes().size == 1 }
        pickRoom(album, "豪华大床房")
        d.runUntil { deletes().isEmpty() }
        uploadOne(album) { album.window.decorView }
        // After the upload the album shows the first room type again, so the deluxe room is picked
        // once more to find the new photo.
        d.runUntil { "标准间" in d.texts(album.window.decorView) }
        pickRoom(album, "豪华大床房")
        d.runUntil { deletes(album.window.decorView).size == 1 }
    }

    @Test
    fun o3UploadHotelAlbumPhotoPerCategory() {
        val album = d.openHotelScreen(HotelHotelPhotoActivity::class.java) { putExtra("name", "酒店相册") } as HotelHotelPhotoActivity
        d.tap("餐厅")
        // The page is the fragment whose "data" argument is "3", reached by tapping 餐厅. It is a
        // lambda so that each check reads the current view.
        val page = { album.supportFragmentManager.fragments.first { it.arguments?.getString("data") == "3" }.view!! }
        d.runUntil { deletes(page(), R.id.upload_logo).size == 1 }
        uploadOne(album, page)
        // After the upload the category must hold one photo and no upload tile.
        d.runUntil { deletes(page()).size == 1 && deletes(page(), R.id.upload_logo).isEmpty() }
    }

    private fun deleteTheOnePhoto() {
        // Exactly one photo must be shown before it is deleted.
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
