package com.lanvibex.wanandroid.utils

/**
 * Display settings kept with the app's other preferences.
 */
object SettingUtil {

    fun getIsNoPhotoMode(): Boolean = Preference.get("switch_noPhotoMode", false)

    fun getIsShowTopArticle(): Boolean = Preference.get("switch_show_top", false)
}
