/*
 * Hosts one fragment, chosen by the "type" extra of the starting intent, under a toolbar whose
 * title matches that choice. initView reads the type, installs the toolbar as the action bar with
 * up enabled, and builds the fragment from the full intent extras. It then puts the fragment into
 * common_frame_layout. initData and start do nothing.
 */
package com.lanvibex.wanandroid.ui.activity

import android.support.v7.widget.Toolbar

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseSwipeBackActivity
import com.lanvibex.wanandroid.ui.fragment.AboutFragment
import com.lanvibex.wanandroid.ui.fragment.AddTodoFragment
import com.lanvibex.wanandroid.ui.fragment.CollectFragment
import com.lanvibex.wanandroid.ui.fragment.SearchListFragment
import com.lanvibex.wanandroid.ui.fragment.SettingFragment

class CommonActivity : BaseSwipeBackActivity() {

    override fun attachLayoutRes(): Int = R.layout.activity_common

    override fun initData() {
    }

    override fun initView() {
        // intent.extras is used without a null check, so the activity has to be started with
        // extras; a missing "type" becomes "" and falls to the else branch.
        val type = intent.extras.getString("type", "")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.app_name)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val fragment = when (type) {

            "about_us_type_key" -> {
                toolbar.title = getString(R.string.about_us)
                AboutFragment.getInstance(intent.extras)
            }


            "see_todo_type_key" -> {
                toolbar.title = getString(R.string.see)
                AddTodoFragment.getInstance(intent.extras)
            }

            "add_todo_type_key" -> {
                toolbar.title = getString(R.string.add)
                AddTodoFragment.getInstance(intent.extras)
            }

            "search_type_key" -> {
                // The search screen's title is the search_key extra, or empty if that extra is
                // absent.
                toolbar.title = intent.extras.getString("search_key", "")
                SearchListFragment.getInstance(intent.extras)
            }


            "collect_type" -> {
                toolbar.title = getString(R.string.collect)
                CollectFragment.getInstance(intent.extras)
            }

            "edit_todo_type_key" -> {
                toolbar.title = getString(R.string.edit)
                AddTodoFragment.getInstance(intent.extras)
            }

            "setting_type_key" -> {
                toolbar.title = getString(R.string.setting)
                SettingFragment.getInstance(intent.extras)
            }

            else -> {
                null
            }
        }

        // With no fragment, nothing is committed and the frame stays empty. Whatever the type, the
        // fragment is always tagged "collect_type".
        fragment?.let {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.common_frame_layout, it, "collect_type")
                    .commit()
        }
    }


    override fun start() {

    }
}
