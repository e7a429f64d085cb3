/*
 * Shows a hotel's home screen: header details from the fragment arguments, a two-page pager, and a
 * notice or the function area depending on the status the presenter returns. lazyLoad asks the
 * presenter for data for the current hotel id, and the result comes back through onSuccess into
 * updateUI. updateUI builds the pager and tab listeners once and, on later loads, only posts a
 * refresh event. The stored status decides what the exit button does, and isEdit makes onResume
 * reload after the hint opens HotelAddActivity.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.home

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.Html
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelHomePagerAdapter
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelNormalEvent
import com.lanvibex.wanandroid.event.SwitchHotelEvent
import com.lanvibex.wanandroid.mvp.contract.HotelHomeLeftContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.presenter.HotelHomeLeftPresenter
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddActivity
import com.lanvibex.wanandroid.utils.ImageLoader
import com.hk.event.EventBusUtil

import kotlinx.android.synthetic.main.fragment_hotel_home.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelHomeFragment : BaseMvpFragment<HotelHomeLeftContract.View, HotelHomeLeftContract.Presenter>(), HotelHomeLeftContract.View {


    private lateinit var viewPagerAdapter: HotelHomePagerAdapter
    /**
     * Set only when the status "3" hint opens the edit screen, and reset in onResume after the
     * reload it triggers.
     */
    private var isEdit = false
    /**
     * Stays empty until the first load, and "" is not "1", so until then the exit button takes the
     * direct-exit branch.
     */
    private var status = ""


    companion object {
        /**
         * The keys written here must match the keys that initView reads.
         */
        fun getInstance(hotelid: String, hotelname: String, pname: String, logo: String): HotelHomeFragment {
            val fg = HotelHomeFragment()
            val bundle = Bundle()
            bundle.putString("current_hotel_id", hotelid)
            bundle.putString("hotelname", hotelname)
            bundle.putString("pname", pname)
            bundle.putString("logo", logo)
            fg.arguments = bundle
            return fg
        }
    }

    /**
     * A HotelHomeLeft refreshes the screen and any String ends the session; any other type is
     * ignored.
     */
    override fun onSuccess(data: Any) {

        if (data is HotelHomeLeft) {
            updateUI(data)
        }

        if (data is String) {
            loginOut()
        }

    }


    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // Keeps the two tab labels in step with the page; every time page 0 is selected it also
        // posts the refresh event.
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                tv_left.isSelected = true
                tv_right.isSelected = false
                EventBusUtil.post("待办消息")
            } else {
                tv_left.isSelected = false
                tv_right.isSelected = true
            }
        }
    }

    override fun createPresenter() = HotelHomeLeftPresenter()

    override fun showLoading() {
        getMDialog().show()
    }

    override fun hideLoading() {
        getMDialog().dismiss()
    }


    private fun updateUI(data: HotelHomeLeft) {


        // Pages already set up: only refresh the pending messages
        var pagesReady = false
        try {
            // viewPagerAdapter is lateinit, so on the first load this read throws and the catch
            // lets the pages be built. On later loads it only posts the refresh and skips the
            // page setup; the status, notice and status field are still updated below.
            if (viewPagerAdapter.list.size > 0) {
                EventBusUtil.post("待办消息")
                pagesReady = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!pagesReady) {
            val list = mutableListOf<Fragment>()
            list.add(HotelHomeLeftFragment.getInstance(data.view))
            list.add(HotelHomeRightFragment.getInstance())

            viewPagerAdapter = HotelHomePagerAdapter(list, childFragmentManager)
            noscroll_vp.adapter = viewPagerAdapter
            noscroll_vp.addOnPageChangeListener(onPageChangeListener)
            // With list.size (2) as the limit, both pages stay alive and are not rebuilt when
            // switching tabs.
            noscroll_vp.offscreenPageLimit = list.size
            noscroll_vp.currentItem = 0 //打开页面自动加载首页
            tv_right.isSelected = false

            tv_left.isSelected = true


            // Setting currentItem also fires onPageSelected when the page actually changes, so
            // returning to page 0 here also posts the refresh event.
            tv_left.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    noscroll_vp.currentItem = 0
                    tv_right.isSelected = false
                    tv_left.isSelected = true
                }
            })

            tv_right.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    noscroll_vp.currentItem = 1
                    tv_right.isSelected = true
                    tv_left.isSelected = false
                }
            })
        }

        // Read later by the exit button's click handler.
        status = data.status

        // Any status other than "1", including an unexpected one, hides the function area and
        // shows the notice.
        if (data.status != "1") {
            hotel_home_notice.visibility = View.VISIBLE
            rl_contain.visibility = View.GONE

            showScrollTextView(data.status)

        } else {
            // 正常显示 所有功能
            hotel_home_notice.visibility = View.GONE
            rl_contain.visibility = View.VISIBLE
            EventBusUtil.post("展示功能键")
        }

    }

    override fun attachLayoutRes() = R.layout.fragment_hotel_home

    override fun initView(view: View) {
        super.initView(view)
        // Missing arguments make this!! throw, so the fragment must be created through
        // getInstance.
        arguments?.getString("current_hotel_id").apply {
            setCurrentHotelId(this!!)
        }
        val hotelname = arguments?.getString("hotelname")
        val pname = arguments?.getString("pname")
        val logo = arguments?.getString(("logo"))


        ll_backlog.visibility = View.GONE

        ImageLoader.load(activity, logo, user_header)

        hotel_name.text = hotelname
        p_name.visibility = View.VISIBLE
        p_name.text = pname
        // With a status other than "1", the registration id is cleared and HotelHomeActivity is
        // started in place of this activity. Otherwise the presenter logs out, and its String
        // result reaches loginOut through onSuccess.
        hotel_bt_exit.setOnClickListener {
            if (status != "1") {
                // 直接退出
                mPresenter!!.setregid("")
                startActivity(Intent(activity!!, HotelHomeActivity::class.java))
                activity!!.finish()
            } else {
                mPresenter?.loginout()

            }
        }

    }


    /**
     * Acts only on events whose type is "HotelHomeFragment", and updates only the header without
     * reloading data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(event: SwitchHotelEvent) {
        if (event.type == "HotelHomeFragment") {
            ImageLoader.load(activity, event.logo, user_header)
            hotel_name.text = event.hotelname
            p_name.text = event.pname
        }
    }


    private fun showScrollTextView(status: String) {

        var str = ""
        var event = ""

        // A status outside "0", "2" and "3" leaves both texts empty, so the hint is blank and the
        // posted event carries empty text.
        when (status) {
            "0" -> {
                str = "您的资料正在审核中,请耐心等待。"
                event = "您的资料正在审核中,请耐心等待。"
            }

            "2" -> {
                str = "您的酒店已经被禁用，请联系“示例平台”平台，0000-0000000"
                event = "您的酒店已经被禁用，请联系“示例平台”平台，0000-0000000"
            }
            "3" -> {
                // The displayed text carries font markup rendered by Html.fromHtml; the posted
                // text is the plain version.
                str = "您的酒店资料审核不通过，请修改后再次提交，<font color='red'>(点击修改)</font>"
                event = "您的酒店资料审核不通过，请修改后再次提交"
            }
        }

        // Posted on every load with a non-"1" status.
        EventBusUtil.post(HotelNormalEvent("隐藏功能键", event))


        tv_hint.text = Html.fromHtml(str)
        // The listener is replaced on each call, and only status "3" opens the edit screen.
        tv_hint.setOnClickListener {
            if (status == "3") {
                isEdit = true
                startActivity(Intent(activity, HotelAddActivity::class.java).putExtra("hotelid", getCurrentHotelId()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after returning from the edit screen; the reset stops other resumes from
        // reloading.
        if (isEdit) {
            lazyLoad()
        }
        isEdit = false
    }
    override fun lazyLoad() {

        mPresenter?.getHotelHomeList(getCurrentHotelId())

    }

}
