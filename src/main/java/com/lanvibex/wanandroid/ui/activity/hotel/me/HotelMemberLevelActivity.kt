/*
 * Shows one hotel's member levels in a list and lets the user delete, edit or add them. start()
 * asks the presenter for the level list, and getMemberLevelListSuccess refills datas and then
 * requests the hotel's rooms. onSuccess writes room names into each level's strategy conditions
 * and only then refreshes the adapter. Deleting, and arriving with a new intent, both reload
 * through the same list-then-rooms path. Edit and add open EditAddMemberLevelActivity; only edit
 * passes the chosen level's fields.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelMemberLevelAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelMemberLevelContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel
import com.lanvibex.wanandroid.mvp.model.bean.HotelStrategyCondition
import com.lanvibex.wanandroid.mvp.presenter.HotelMemberLevelPresenter
import com.lanvibex.wanandroid.utils.DialogUtil
import com.lanvibex.wanandroid.widget.RecycleViewDivider
import org.jetbrains.anko.find
import java.io.Serializable

class HotelMemberLevelActivity : BaseMvpActivity<HotelMemberLevelContract.View, HotelMemberLevelContract.Presenter>(), HotelMemberLevelContract.View {
    override fun createPresenter(): HotelMemberLevelContract.Presenter {
        return HotelMemberLevelPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_member_level
    }

    /**
     * Backing list for the levels; it is cleared and refilled on every list result and is handed
     * to the adapter's constructor.
     */
    private var datas = mutableListOf<HotelMemberLevel>()
    /**
     * The adapter is not notified here; the refresh waits for onSuccess, after the room names have
     * been filled in.
     */
    override fun getMemberLevelListSuccess(data: List<HotelMemberLevel>) {
        showToast(this, "获取成功")
        mPresenter?.roomIndex(getCurrentHotelId())
        datas.clear()
        data.let {
            datas.addAll(data)

        }
    }

    /**
     * For example, a condition with roomid 3 takes the room_name of the room whose rid is 3. If
     * several rooms share that rid, the last one wins; if none match, roomname stays as it was.
     */
    override fun onSuccess(data: Any) {
        // Fill in the room name of each strategy condition from the room list
        if (data is MutableList<*>) {
            val roomdata = data as MutableList<HotelHouseListVO>
            datas.forEach {
                val strategyCondition = it.strategy_condition
                if (strategyCondition != null && !strategyCondition.isEmpty()) {
                    strategyCondition.forEach { condition ->
                        roomdata.filter { data -> data.rid == condition.roomid }.forEach {
                            condition.roomname = it.room_name
                        }
                    }
                }
            }
        }
        // Runs even when data is not a list, so the adapter still redraws with names left
        // unfilled.
        hotelMemberLevelAdapter.notifyDataSetChanged()
    }

    override fun deleteMemberLevelSuccess() {
        showToast(this, "删除成功")
        // Reloading goes through getMemberLevelListSuccess and onSuccess again, so room names are
        // refilled for the new list.
        mPresenter?.getMemberLevelList(getCurrentHotelId())
    }

    override fun initData() {

    }

    /**
     * Reloads so that levels changed elsewhere show up when this activity receives a new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mPresenter?.getMemberLevelList(getCurrentHotelId())
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).apply {
            text = "会员等级"
            visibility = View.VISIBLE
        }
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RadioButton>(R.id.rb_left).text = "等级管理"
        findViewById<RadioButton>(R.id.rb_right).text = "添加等级"
        // The adapter is set here and set again by bindToRecyclerView below; the divider is added
        // only if the lazy value is non-null.
        findViewById<RecyclerView>(R.id.rv_hotel_member_level).run {
            layoutManager = linearLayoutManager
            adapter = hotelMemberLevelAdapter
            itemAnimator = DefaultItemAnimator()
            recycleViewDivider?.let { addItemDecoration(it) }
        }

        hotelMemberLevelAdapter.run {
            bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_hotel_member_level))
            // The header built from the item layout serves as the column-title row above the
            // levels.
            addHeaderView(getHeaderView())
            setOnItemClickListener(this@HotelMemberLevelActivity.onItemClickListener)
            setOnItemChildClickListener(this@HotelMemberLevelActivity.onItemChildClickListener)
            setEmptyView(R.layout.search_empty_view)
        }

        // Tapping the right button sets the checked state back to the left button and opens the
        // add screen with no extras.
        findViewById<RadioButton>(R.id.rb_right).setOnClickListener { it: View ->
            findViewById<RadioButton>(R.id.rb_left).isChecked = true
            findViewById<RadioButton>(R.id.rb_left).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<RadioButton>(R.id.rb_right).isChecked = false
            run {
                val intent = Intent(this, EditAddMemberLevelActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private val onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View,
            position: Int
        ) {

        }
    }


    /**
     * Built on first use: a horizontal-orientation divider 2 units thick in the divider_line
     * colour.
     */
    private val recycleViewDivider by lazy {
        RecycleViewDivider(
            this,
            LinearLayoutManager.HORIZONTAL,
            2,
            ContextCompat.getColor(this, R.color.divider_line),
            false
        )
    }


    private val onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View,
            position: Int
        ) {
            // The clicked level is looked up by position in the adapter's own data list.
            val item: HotelMemberLevel =
                hotelMemberLevelAdapter.data[position]
            when (view.id) {
                // Deletion by the level's sid happens only after the user confirms the dialog; the
                // list reload follows in deleteMemberLevelSuccess.
                R.id.tv_member_delete -> DialogUtil.getConfirmDialog(this@HotelMemberLevelActivity, "是否确认删除", DialogInterface.OnClickListener { dialog, which ->
                    mPresenter?.deleteMemberLevel(getCurrentHotelId(), item.sid)
                    dialog.dismiss()
                }).show();
                R.id.tv_member_edt -> {
                    val intent = Intent(this@HotelMemberLevelActivity, EditAddMemberLevelActivity::class.java)
                    intent.putExtra("strategyname", item.strategy_name)
                    // A null or empty condition list is replaced on the item itself with an empty
                    // ArrayList, so the extra below is never null and can be cast to Serializable.
                    if (item.strategy_condition == null || item.strategy_condition?.size == 0) {
                        item.strategy_condition = arrayListOf<HotelStrategyCondition>()
                    }
                    intent.putExtra("strategy_condition", item.strategy_condition as Serializable)
                    intent.putExtra("strategyid", item.sid)
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Created on first access, which happens in initView, with this activity and the datas list.
     */
    private val hotelMemberLevelAdapter: HotelMemberLevelAdapter by lazy {
        HotelMemberLevelAdapter(this@HotelMemberLevelActivity, datas)
    }
    /**
     * Reuses the row layout as a title row: the edit, delete and divider views are hidden, the
     * operation column is shown, and the two text columns get black title text.
     */
    private fun getHeaderView(): View? {
        val headerView = View.inflate(this@HotelMemberLevelActivity, R.layout.item_hotel_member_level, null)
        headerView?.find<LinearLayout>(R.id.ll_member_edt)?.visibility = View.GONE
        headerView?.find<LinearLayout>(R.id.ll_member_delete)?.visibility = View.GONE
        headerView?.find<View>(R.id.view_member_level)?.visibility = View.GONE
        headerView?.find<TextView>(R.id.tv_member_level_operation)?.visibility = View.VISIBLE
        headerView?.find<TextView>(R.id.tv_member_type)?.setTextColor(ContextCompat.getColor(this@HotelMemberLevelActivity, R.color.black))
        headerView?.find<TextView>(R.id.tv_member_preferential)?.setTextColor(ContextCompat.getColor(this@HotelMemberLevelActivity, R.color.black))
        headerView?.find<TextView>(R.id.tv_member_type)?.text = "等级名称"
        headerView?.find<TextView>(R.id.tv_member_preferential)?.text = "会员优惠"
        return headerView
    }


    /**
     * Created lazily on first use in initView, with this activity as context.
     */
    private val linearLayoutManager by lazy {
        return@lazy LinearLayoutManager(this)
    }

    /**
     * Starts the first load; the list appears only after both the level and room requests have
     * succeeded.
     */
    override fun start() {
        mPresenter?.getMemberLevelList(getCurrentHotelId())
    }
}
