/*
 * Lists the platform's notification scenes as switchable rows for one tab: tab 0 uses the user
 * scenes, and any other tab uses the extra im scenes. initView reads the tab index, wires the list
 * and asks the presenter for the scenes. The presenter's querysence callback marks each scene's
 * check flag and loads the adapter. Switch changes arrive as MsgSetEvent through EventBus, and
 * onSetMsgEvent sends the full checked list to setsence or setImsence, depending on the tab.
 */
package com.lanvibex.wanandroid.ui.activity.msg

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.MsgSetAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.MsgContract
import com.lanvibex.wanandroid.mvp.model.bean.MsgSence
import com.lanvibex.wanandroid.mvp.model.bean.Sence
import com.lanvibex.wanandroid.mvp.presenter.MsgPresenter
import com.lanvibex.wanandroid.widget.SpaceItemDecoration
import com.hk.event.MsgSetEvent

import kotlinx.android.synthetic.main.swipelayoutrefresh.*
import org.greenrobot.eventbus.Subscribe

class MsgSetFragment : BaseMvpFragment<MsgContract.View, MsgContract.Presenter>(), MsgContract.View {

    /**
     * 0 selects the usersence field and setsence; any other value selects imsence and setImsence.
     */
    private var tabIndex:Int = 0

    private val linearLayoutManager by lazy { LinearLayoutManager(activity) }

    private val recyclerViewItemDecoration by lazy { activity?.let { SpaceItemDecoration(it) } }

    private var isRefresh = true

    /**
     * List handed to MsgSetAdapter at construction; the click listeners compare positions against
     * its size.
     */
    private val datas = ArrayList<MsgSence>()


    private val homeAdapter by lazy { MsgSetAdapter(activity, datas) }

    companion object {
    fun getInstance()= MsgSetFragment()
    }


    override fun attachLayoutRes(): Int = R.layout.swipelayoutrefresh

    override fun initView(view: View) {
        super.initView(view)

        // The !! throws if no arguments were set; MsgSetActivity.replaceFragemnt always sets them
        // before the fragment is shown.
        tabIndex = arguments!!.getInt("tabIndex")

        // The spinner stays on until the querysence callback turns it off.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)


        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = homeAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerViewItemDecoration?.let { recyclerView.addItemDecoration(it) }

        homeAdapter.bindToRecyclerView(recyclerView)
        homeAdapter.setOnLoadMoreListener(onRequestLoadMoreListener, recyclerView)
        homeAdapter.onItemClickListener = onItemClickListener
        homeAdapter.onItemChildClickListener = onItemChildClickListener
        homeAdapter.setEmptyView(R.layout.fragment_empty_layout)
        // Load more stays off because one presenter call returns the whole scene list.
        homeAdapter.setEnableLoadMore(false)

        // The result comes back through querysence(data: Sence).
        mPresenter!!.querysence()
    }

    override fun lazyLoad() {

    }

    /**
     * 下拉刷新
     */
    private val onRefreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        homeAdapter.setEnableLoadMore(false)
        // A pull-down refresh re-requests the complete scene list rather than a page.
        mPresenter!!.querysence()
    }

    /**
     * 加载更多
     */
    private val onRequestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        isRefresh = false

    }


    /**
     * item单击事件
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (datas.size > position) {
            }
        }

    /**
     * item子控件单击事件
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        if (datas.size > position) {
            // 什么都不需要做
        }
    }

    /**
     * 设置提醒场景树
     */
    override fun setsence(data: Any) {

    }

    /**
     * 设置额外提醒场景树
     */
    override fun setImsence(data: Any) {

    }

    /**
     * 根据已开启的场景设置各项的勾选状态
     */
    override fun querysence(data: Sence) {
        val clist = ArrayList<MsgSence>()
        var checks:List<String>
        var ifAll = false
        // A null or empty selection string means every scene is enabled. Otherwise the
        // comma-separated sids are the enabled ones.
        if (tabIndex == 0) {
            ifAll = data.usersence.isNullOrEmpty()
            checks = if (ifAll) ArrayList() else data.usersence!!.split(",")
        } else {
            ifAll = data.imsence.isNullOrEmpty()
            checks = if (ifAll) ArrayList() else data.imsence!!.split(",")
        }

        // If platsence is null, nothing is marked and setNewData receives null.
        data.platsence?.let {
            for (item in it) {
                if (ifAll) {
                    item.check = true
                }else {
                    // Matching is by exact string. For example, usersence "a,c" against sids a, b
                    // and c checks a and c and leaves b unchecked. With "a, c", the split gives "
                    // c", which does not match c.
                    item?.check = checks.contains(item.sid)
                }
            }
        }
        
        homeAdapter.setNewData(data.platsence)
        homeAdapter.setEnableLoadMore(false)
        homeAdapter.loadMoreComplete()
        swipeRefreshLayout.isRefreshing = false


    }


    override fun createPresenter(): MsgContract.Presenter {
        return MsgPresenter()
    }

    override fun showLoading() {

    }

    override fun showDefaultMsg(msg: String) {

    }

    //消息设置开关切换事件
    @Subscribe
    fun onSetMsgEvent(event: MsgSetEvent) {
        // Collects the sids whose check flag is set, and remembers the row whose sid equals the
        // event's scene.
        var clist = ArrayList<String>()
        var sence = event.data
        var cdmsg:MsgSence? = null
        for (item in homeAdapter.data) {
            if (item.check ) clist.add(item.sid)
            if (sence.sid == item.sid) {
                cdmsg = item
            }
        }
        // Turning off the last scene is refused: the matched row is re-checked, the list is
        // redrawn and nothing is sent. If no row matched, only the toast shows.
        if (clist.isEmpty()) {
            showToast("至少开启一个开关")
            cdmsg?.check = true
            homeAdapter.notifyDataSetChanged()
            return
        }

        // The whole checked list is sent, not just the changed scene.
        if (tabIndex == 0) {
            mPresenter!!.setsence(clist)
        }else {
            mPresenter!!.setImsence(clist)
        }

    }

}
