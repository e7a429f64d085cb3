/*
 * Lists a hotel's members in three tabs (ordinary, VIP and QianDan), lets staff change a member's
 * status or level, and reloads the list after each change. The tab sets `type`, and `type` decides
 * which list the presenter fetches and what each row button does. Presenter callbacks fill the
 * adapter, and each successful change calls autoRefresh. The level dialog shares `memberList`,
 * `selectedPosition` and `hasMemberLevel` with these callbacks and with onResume, so the level
 * list must arrive before the dialog can offer any levels.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.app.Dialog
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelMemberManageAdapter
import com.lanvibex.wanandroid.adapter.HotelSetMemberManageAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.mvp.contract.HotelMemberManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberInfo
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel
import com.lanvibex.wanandroid.mvp.presenter.HotelMemberManagePresenter
import kotlinx.android.synthetic.main.activity_hotel_member_manage.*

class HotelMemberManageActivity : BaseMvpActivity<HotelMemberManageContract.View,
        HotelMemberManageContract.Presenter>(), HotelMemberManageContract.View,
        TabLayout.OnTabSelectedListener {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_hotel_member_manage
    }

    override fun createPresenter(): HotelMemberManageContract.Presenter {
        return HotelMemberManagePresenter()
    }

    override fun getMemberLevelListSuccess(data: List<HotelMemberLevel>) {
        // The list is copied into a mutable list because showSetLevelDialog later sets isSelected
        // on these same items.
        memberList = data.toMutableList()
    }

    override fun getHotelMemberListSuccess(data: IPageBaseBean<HotelMemberInfo>) {
        setData(data)
    }

    fun setData(data: IPageBaseBean<HotelMemberInfo>) {
        swipeRefreshLayout.isRefreshing = false
        // A page numbered "1" replaces the rows and any other page adds to them. For example,
        // currPage "2" appends its root items after page 1.
        if (data?.currPage == "1") {
            hotelMemberManageAdapter.setNewData(data.root)
        } else {
            hotelMemberManageAdapter.addData(data.root)
        }
    }

    override fun setVIPMemberSuccess() {
        showToast(this, "设置VIP会员成功")
        autoRefresh()
    }

    override fun setQianDanMemberSuccess() {
        showToast(this, "设置签单会员成功")
        autoRefresh()
    }

    override fun getHotelMemberListFail() {
        // The list is cleared and the empty view switches to the search-empty layout, replacing
        // the one set in initView.
        hotelMemberManageAdapter.setNewData(null)
        hotelMemberManageAdapter.setEmptyView(R.layout.search_empty_view)
    }

    private var datas: MutableList<HotelMemberInfo> = arrayListOf()
    private val tabDatas = arrayListOf("普通会员", "VIP会员", "签单会员")
    private var type = 1
    private var hasMemberLevel = false
    private var selectedPosition = 0
    private var memberList: MutableList<HotelMemberLevel> = arrayListOf()
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

    }
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        val id = view.id
        // The position indexes the adapter's current data, which holds only the members of the
        // selected tab.
        val hotelMemberInfo = hotelMemberManageAdapter.data[position]
        when (id) {
            // Only types 1 and 2 send a request here, both with flag 1. On the QianDan tab (type
            // 3) this button does nothing.
            R.id.btn_set_qiandan -> {
                //设置签单会员
                when (type) {
                    1 -> {
                        //普通会员
                        mPresenter?.setQianDanMember(getCurrentHotelId(), hotelMemberInfo?.user_id.toString(), 1)
                    }
                    2 -> {
                        //VIP会员
                        mPresenter?.setQianDanMember(getCurrentHotelId(), hotelMemberInfo?.user_id.toString(), 1)
                    }
                }


            }
            R.id.btn_update_level -> {
                //设置会员等级
                when (type) {
                    1 -> {
                        //普通会员
                        showSetLevelDialog(hotelMemberInfo)
                    }
                    2 -> {
                        //VIP会员
                        showSetLevelDialog(hotelMemberInfo)
                    }
                    3 -> {
                        //签单会员
                        showSetLevelDialog(hotelMemberInfo)
                    }
                }
            }
            R.id.btn_delete -> {
                //取消VIP会员或签单会员
                if (type == 2) {
                    //VIP会员
                    mPresenter?.setVIPMember(getCurrentHotelId(), hotelMemberInfo?.user_id.toString(), 1, 0)

                } else if (type == 3) {
                    //签单会员
                    mPresenter?.setQianDanMember(getCurrentHotelId(), hotelMemberInfo?.user_id.toString(), 0)
                }
            }


        }

    }

    private val hotelMemberManageAdapter: HotelMemberManageAdapter by lazy {
        HotelMemberManageAdapter(this, datas)
    }
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun initData() {
    }

    override fun hideLoading() {
        super.hideLoading()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun initView() {
        super.initView()
        tv_title.visibility = View.VISIBLE
        toolbar.title = ""
        tv_title.text = "会员管理"
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        for (item in tabDatas) {
            // The tabs are added in tabDatas order, so positions 0 to 2 line up with the mapping
            // in onTabSelected.
            tab_member_manage?.addTab(tab_member_manage.newTab().setText(item))
        }
        // The listener is attached after the first tab has been added and auto-selected, so no
        // callback fires for it. `type` keeps its default of 1, which matches tab 0.
        tab_member_manage.addOnTabSelectedListener(this)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = hotelMemberManageAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The layout-id form of setEmptyView below needs the adapter to be bound to a
        // RecyclerView, so this call must come first.
        hotelMemberManageAdapter.bindToRecyclerView(recyclerView)
        hotelMemberManageAdapter.onItemClickListener = onItemClickListener
        hotelMemberManageAdapter.onItemChildClickListener = onItemChildClickListener
        hotelMemberManageAdapter.setEmptyView(R.layout.fragment_empty_layout)
        btn_add_normal_member.setOnClickListener {
            val intent = Intent(this, HotelAddNormalMemberActivity::class.java)
            startActivity(intent)
        }
        swipeRefreshLayout.setOnRefreshListener {
            autoRefresh()
        }
        // This initial load uses type 1. The member levels are requested as well so the level
        // dialog has data to show.
        autoRefresh()
        mPresenter?.getMemberLevelList(getCurrentHotelId())
    }

    override fun start() {
    }

    private fun autoRefresh() {
        // The spinner shows until setData or hideLoading turns it off.
        swipeRefreshLayout.isRefreshing = true
        mPresenter?.getHotelMemberList(getCurrentHotelId(), type)

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The adapter's type is one less than `type`. For example, tab 1 gives type 2 and adapter
        // type 1. A null or unknown tab returns without reloading.
        when (tab?.position) {
            0 -> {
                type = 1
                ll_add_normal_member.visibility = View.VISIBLE
                hotelMemberManageAdapter.setType(0)
            }
            1 -> {
                type = 2
                ll_add_normal_member.visibility = View.GONE
                hotelMemberManageAdapter.setType(1)
            }
            2 -> {
                type = 3
                ll_add_normal_member.visibility = View.GONE
                hotelMemberManageAdapter.setType(2)
            }
            else -> {
                return
            }
        }
        autoRefresh()

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onResume() {
        super.onResume()
        // The level list is fetched again on each resume until a dialog has opened with levels
        // present. This covers a return from EditAddMemberLevelActivity after levels were added.
        if (!hasMemberLevel) {
            mPresenter?.getMemberLevelList(getCurrentHotelId())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        autoRefresh()
    }

    private fun showSetLevelDialog(hotelMemberInfo: HotelMemberInfo) {
        val regionDialog = Dialog(this, R.style.custom_dialog2)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_set_member_level, null)
        // This id comes from com.lanvibex.ldt.R, not this module's R.
        val rvChooseMemberLevel: RecyclerView = view.findViewById(com.lanvibex.ldt.R.id.recyclerView)
        val btnCancel: Button = view.findViewById(R.id.btn_cancel)
        val tvLevelHint: TextView = view.findViewById(R.id.tv_level_hint)
        val btnConfirm: Button = view.findViewById(R.id.btn_confirm)
        tvLevelHint.visibility = View.GONE
        // An empty level list swaps the chooser for a hint, and confirm then opens the level
        // editor. hasMemberLevel is set only here, once levels exist.
        if (memberList == null || memberList.size == 0) {
            //没有会员等级时显示提示
            tvLevelHint.visibility = View.VISIBLE
            rvChooseMemberLevel.visibility = View.GONE
        } else {
            hasMemberLevel = true
        }

        // The dialog cannot be cancelled by touch or back, so this button and cancel are the only
        // ways to close it. Both close it after their action.
        btnConfirm.setOnClickListener {
            //没有会员等级就跳到配置会员等级界面
            if (memberList == null || memberList.size == 0) {
                val intent = Intent(this, EditAddMemberLevelActivity::class.java)
                startActivity(intent)
            } else {
                //设置等级
                mPresenter?.setVIPMember(getCurrentHotelId()
                        , hotelMemberInfo?.user_id.toString(), memberList?.get(selectedPosition)?.sid?.toInt()!!
                        , 1)

            }
            regionDialog.dismiss()
        }

        btnCancel.setOnClickListener {
            regionDialog.dismiss()
        }


        rvChooseMemberLevel.layoutManager = LinearLayoutManager(this)
        val setMemberAdapter = HotelSetMemberManageAdapter(this)
        //普通会员和签单会员默认选中列表中第一个，否则选中已经配置的
        selectedPosition = 0
        when (type) {
            // On the ordinary and QianDan tabs the first level is preselected.
            1, 3 -> {
                for (index in memberList.indices) {
                    if (index == 0) {
                        memberList?.get(index)?.isSelected = true
                        setMemberAdapter?.setLastPosition(0)
                    } else {
                        memberList?.get(index)?.isSelected = false
                    }

                }
            }
            else -> {
                // On the VIP tab, the level whose sid equals the member's rank_id is preselected.
                // If none matches, no row is marked selected, but selectedPosition stays 0, so
                // confirming still sends the first level.
                memberList?.forEachIndexed { index: Int, hotelMemberLevel: HotelMemberLevel? ->
                    if (hotelMemberLevel?.sid == hotelMemberInfo.rank_id) {
                        memberList?.get(index)?.isSelected = true
                        setMemberAdapter?.setLastPosition(index)
                        selectedPosition = index
                    } else {
                        memberList?.get(index)?.isSelected = false
                    }
                }

            }
        }

        setMemberAdapter.setNewData(memberList)
        rvChooseMemberLevel.adapter = setMemberAdapter
        rvChooseMemberLevel.itemAnimator = DefaultItemAnimator()
        // The chooser's height is capped at 800 px. For example, with 54 dp as 162 px, 5 rows need
        // 810 px, so the height becomes 800.
        if (setMemberAdapter.data.size * SizeUtils.dp2px(54F) > 800) {
            rvChooseMemberLevel.layoutParams.height = 800
        }

        // The confirm button reads this index into memberList. It starts at the preselected row
        // and changes when a row is clicked.
        setMemberAdapter.setOnSingleClickListener(object : HotelSetMemberManageAdapter.ItemClickCallBack {
            override fun onClick(position: Int) {
                selectedPosition = position
            }
        })
        regionDialog.setContentView(view)
        // `window` is asserted non-null so the transparent background can be applied before show.
        val window = regionDialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        regionDialog.setCancelable(false)
        regionDialog.setCanceledOnTouchOutside(false)
        regionDialog.show()
    }

}
