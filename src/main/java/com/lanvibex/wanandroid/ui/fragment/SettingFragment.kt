/*
 * Shows the app name followed by V and the installed version name in setting_version.
 */
package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_setting.*

/**
 * 设置：显示当前版本
 */
class SettingFragment : BaseFragment() {

    override fun attachLayoutRes(): Int = R.layout.fragment_setting

    override fun initView(view: View) {
        // Example: a versionName of 1.2 gives the app name followed by V1.2; when activity is
        // null, the chain yields null and the text ends in Vnull.
        setting_version.text = "${getString(R.string.app_name)} V${activity?.packageManager?.getPackageInfo(activity?.packageName, 0)?.versionName}"
    }

    override fun lazyLoad() {
    }

    companion object {
        fun getInstance(bundle: Bundle): SettingFragment = SettingFragment().apply { arguments = bundle }
    }
}
