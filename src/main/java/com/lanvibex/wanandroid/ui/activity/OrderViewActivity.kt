/*
 * Shows a read-only order summary built from intent extras and returns RESULT_OK to the starting
 * activity when the user confirms. Overrides tell the base activity which layout to inflate and
 * that no event bus or network tip is needed. initView does all the work: it reads an OrderView, a
 * day count and a price string, fills the text views and gives the room list to a RecyclerView
 * adapter.
 */
package com.lanvibex.wanandroid.ui.activity

import android.app.Activity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.OrderViewAdapter
import com.lanvibex.wanandroid.base.BaseActivity
import com.lanvibex.wanandroid.mvp.model.bean.OrderView
import kotlinx.android.synthetic.main.activity_order_view.*

class OrderViewActivity : BaseActivity() {

    // layoutManager
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    // adapter
    private val homeAdapter: OrderViewAdapter by lazy { OrderViewAdapter(this, arrayListOf()) }
    
    override fun attachLayoutRes(): Int {
        return R.layout.activity_order_view
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun enableNetworkTip(): Boolean {
        return false
    }

    override fun start() {
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility= View.VISIBLE
        tv_title.text = "订单预览"

        // The starting intent must carry an OrderView under "content_data", because the non-null
        // cast throws if the extra is absent.
        val mdata = intent.getSerializableExtra("content_data") as OrderView
        // Falls back to 1 when "type" is missing. The number goes in its own view, after the date
        // line that ends with "共 ".
        val days = intent.getIntExtra("type", 1)
        tv_tuanhao.text = "团号："+mdata.duanhao
        tv_kyd.text = "客源地："+mdata.kyd
        tv_hotel.text = "入住酒店："+mdata.hotelName
        tv_date.text = "入住: ${mdata.start} 离店:${mdata.end} 共 "
        tv_date_days.text = "$days"
        tv_yongcan.text = "用餐："+mdata.yongcan
        tv_username.text = "导游："+mdata.daoyou
        tv_tel.text = "导游手机："+mdata.daoyouphone
        rooms_list.apply {
            layoutManager = linearLayoutManager
            adapter = homeAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // The adapter is attached first, so the rooms render as soon as the data is set.
        homeAdapter.setNewData(mdata.datas)

        // the price text is passed in ready-formatted
        val todoBean = intent.getStringExtra("todo_bean")
        // Shows "￥ 0.00" when no price extra was passed.
        order_price.text = todoBean ?:"￥ 0.00"
        click_commit.setOnClickListener {
            // Only the result code is sent back, with no data intent.
            this.setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initData() {
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }
}
