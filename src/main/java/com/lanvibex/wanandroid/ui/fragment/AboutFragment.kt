/*
 * Shows the about screen by rendering an HTML string resource into a text view with clickable
 * links. Below it, it shows the app name followed by the installed version name. Instances are
 * meant to come from getInstance, which sets the passed bundle as the fragment's arguments.
 */
package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_about.view.*

/**
 * description: 关于我们
 */
class AboutFragment : BaseFragment() {

    override fun attachLayoutRes(): Int = R.layout.fragment_about

    override fun lazyLoad() {

    }

    override fun initView(view: View) {
        requireView().about_content.apply {
            text = Html.fromHtml(getString(R.string.about_content))
            movementMethod = LinkMovementMethod.getInstance()
        }
        // If activity is null, the safe-call chain yields null and the label ends in "Vnull".
        val versionStr = getString(R.string.app_name) + " V" + activity?.packageManager?.getPackageInfo(activity?.packageName, 0)?.versionName
        requireView().about_version.text = versionStr
    }

    companion object {

        fun getInstance(bundle: Bundle): AboutFragment {
            return AboutFragment().apply {
                arguments = bundle
            }
        }
    }
}
