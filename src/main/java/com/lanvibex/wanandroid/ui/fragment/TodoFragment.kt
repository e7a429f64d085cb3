package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseFragment

/**
 * 一种待办类型（todo_type_key）的页面
 */
class TodoFragment : BaseFragment() {

    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh

    override fun initView(view: View) {
    }

    override fun lazyLoad() {
    }

    companion object {
        fun getInstance(type: Int): TodoFragment = TodoFragment().apply {
            arguments = Bundle().apply { putInt("todo_type_key", type) }
        }
    }
}
