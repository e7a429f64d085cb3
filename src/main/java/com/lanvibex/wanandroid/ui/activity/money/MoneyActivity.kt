/*
 * Shows the wallet screen, where a tab strip swaps one fragment at a time into fragment_layout.
 * initData makes each tab click call replaceFragemnt with that tab's index. start shows the
 * fragment for the strip's lastSelect.
 */
package com.lanvibex.wanandroid.ui.activity.money

import android.view.MenuItem
import android.view.View

import com.blankj.utilcode.util.FragmentUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.base.BaseFragment
import com.lanvibex.wanandroid.ui.fragment.money.BankFragment
import com.lanvibex.wanandroid.ui.fragment.money.PayPassFragment
import com.lanvibex.wanandroid.ui.fragment.money.WallerFragment
import com.lanvibex.wanandroid.ui.view.TabLiner
import kotlinx.android.synthetic.main.activity_hotel_statistics.*

class MoneyActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.activity_hotel_statistics

    override fun initData() {
        tab_liner.addChilds(
            resources.getStringArray(R.array.money),
            object : TabLiner.OnItemClickLister {
                override fun onClickItem(view: View?, index: Int) {
                    replaceFragemnt(index)
                }
            })
    }

    override fun initView() {
        toolbar.run {
            title = ""
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "我的钱包"
    }



    // The home arrow finishes the activity, and the item is still passed to super.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun start() {
        replaceFragemnt(tab_liner.lastSelect)
    }

    private fun replaceFragemnt(index: Int) {
        // BankFragment is the fallback for any index other than 0 or 1, such as 2 or -1.
        var fragment = BankFragment.instance as BaseFragment
        if (index == 0) {
            fragment = WallerFragment.getInstance()
        } else if (index == 1) {
            fragment = PayPassFragment.getInstance()
        }

        // replace drops whatever fragment occupies fragment_layout, so only one tab's fragment is
        // attached at a time.
        FragmentUtils.replace(
            supportFragmentManager,
            fragment,
            R.id.fragment_layout
        )
    }
}
