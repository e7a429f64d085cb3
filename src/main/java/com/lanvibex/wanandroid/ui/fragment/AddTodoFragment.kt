package com.lanvibex.wanandroid.ui.fragment

import android.os.Bundle
import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.mvp.contract.AddTodoContract
import com.lanvibex.wanandroid.mvp.presenter.AddTodoPresenter
import kotlinx.android.synthetic.main.fragment_add_todo.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 新增待办：标题、内容，日期为今天
 */
class AddTodoFragment : BaseMvpFragment<AddTodoContract.View, AddTodoContract.Presenter>(), AddTodoContract.View {

    /**
     * With no arguments, or no such key, the type is 0.
     */
    override val type: Int get() = arguments?.getInt("todo_type_key") ?: 0
    /**
     * These getters read the views when called, so the presenter sees whatever is typed at the
     * moment save is tapped.
     */
    override val title: String get() = et_title.text.toString()
    override val content: String get() = et_content.text.toString()
    override val currentDate: String get() = tv_date.text.toString()
    override val status: Int get() = 0

    override fun createPresenter(): AddTodoContract.Presenter = AddTodoPresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_add_todo

    override fun initView(view: View) {
        super.initView(view)
        // The date shown here is what currentDate returns, and nothing in this class changes it
        // afterwards.
        tv_date.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        btn_save.setOnClickListener { mPresenter?.addTodo() }
    }

    override fun lazyLoad() {
    }

    override fun showAddTodo(success: Boolean) {
        // A failed add leaves the screen open for another try.
        if (success) activity?.finish()
    }

    override fun showUpdateTodo(success: Boolean) {
        if (success) activity?.finish()
    }

    companion object {
        fun getInstance(bundle: Bundle): AddTodoFragment = AddTodoFragment().apply { arguments = bundle }
    }
}
