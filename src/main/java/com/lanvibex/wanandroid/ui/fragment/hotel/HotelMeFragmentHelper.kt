/*
 * Builds the menu rows for a hotel account's "me" screen and turns a tapped row into an activity
 * launch. addData produces an ordered list of section header rows and entry rows. JumpTo reads the
 * row at a given position in that same list and picks its target by the row's exact name text, so
 * a label renamed in addData must be renamed in JumpTo too. Most targets receive only the row
 * name, while the preview and IM entries receive the hotel id instead.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.MeDatasVO
import com.lanvibex.wanandroid.ui.activity.AboutMeActivity
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.ui.activity.account.ChildAccountActivty
import com.lanvibex.wanandroid.ui.activity.account.ChildIMAcountListActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAdvanceManageActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelBillManageActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelDataStatisticsActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHotelPhotoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelInfoActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelLogActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMarketingPolicyActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMemberLevelActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMemberManageActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMyHotelActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMyInformationActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelRoomManagementActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSalesDataActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelSettlementAccountActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelShareActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.MessageListActivity
import com.lanvibex.wanandroid.ui.activity.msg.MsgSetActivity

/**
 * Holds no state; each addData call builds a new list, so callers may modify the result.
 */
object HotelMeFragmentHelper{

    /**
     * Rows are appended in display order; userIsparent only decides whether the "IM设置" row is
     * present.
     */
    fun addData(userIsparent:Int): MutableList<MeDatasVO> {
        var datas: MutableList<MeDatasVO> = arrayListOf<MeDatasVO>()
        // Rows built with 0 carry a color resource and open a section, such as "常用"; rows built
        // with 1 carry a mipmap icon and sit under the most recent header.
        datas.add(MeDatasVO(0, "常用", R.color.Amber))
        datas.add(MeDatasVO(1, "销售数据", R.mipmap.ic_xiaoshousj))
        datas.add(MeDatasVO(1, "数据统计", R.mipmap.ic_shujutj))
        datas.add(MeDatasVO(1, "房型管理", R.mipmap.ic_fangxinggl))
        datas.add(MeDatasVO(1, "营销政策", R.mipmap.ic_yingxiaozc))
        datas.add(MeDatasVO(1, "我的酒店", R.mipmap.me_fa_hotel))
        datas.add(MeDatasVO(0, "财务", R.color.Amber))
        datas.add(MeDatasVO(1, "账单管理", R.mipmap.icon_account_manager))
        datas.add(MeDatasVO(1, "预付管理", R.mipmap.icon_payment))
        datas.add(MeDatasVO(1, "结算账号", R.mipmap.icon_account))
        datas.add(MeDatasVO(0, "会员", R.color.Red))
        datas.add(MeDatasVO(1, "会员等级", R.mipmap.icon_member))
        datas.add(MeDatasVO(1, "会员管理", R.mipmap.icon_member_manager))
        datas.add(MeDatasVO(0, "消息", R.color.Blue))
        datas.add(MeDatasVO(1, "消息设置", R.mipmap.icon_msg_setting))
        // Any value other than 0 leaves this row out, so "设置" then follows "消息设置" directly.
        if(userIsparent==0) {
            datas.add(MeDatasVO(1, "IM设置", R.mipmap.icon_list_account))
        }
        datas.add(MeDatasVO(0, "设置", R.color.Amber))
        datas.add(MeDatasVO(1, "酒店信息", R.mipmap.ic_jiudianxx))
        datas.add(MeDatasVO(1, "酒店相册", R.mipmap.ic_jiudianxc))
        datas.add(MeDatasVO(1, "我的资料", R.mipmap.icon_info))
        datas.add(MeDatasVO(1, "子账号管理", R.mipmap.ic_zizhanghaogl))
        datas.add(MeDatasVO(0, "其他", R.color.Amber))
        datas.add(MeDatasVO(1, "酒店预览", R.mipmap.icon_preview))
        datas.add(MeDatasVO(1, "酒店分享", R.mipmap.icon_share))
        datas.add(MeDatasVO(1, "联系我们", R.mipmap.icon_sure_update))
        // With userIsparent 0 the list has 25 rows (6 headers, 19 entries); otherwise it has 24,
        // and every position after "消息设置" shifts down by one.
        return datas
    }

    /**
     * 根据菜单项名称跳转到对应的activity
     */
    fun JumpTo(context: Context, position: Int,datas:MutableList<MeDatasVO>,currentHotelId:String,hotelname:String) {
        //IM设置  会员等级 会员管理 房型管理 我的资料 我的酒店 操作日志 数据统计 消息中心 消息设置 结算账号 联系我们 营销政策 账单管理 酒店信息 酒店分享 酒店相册 酒店预览 销售数据 预付管理 子账号管理
        var cs:Class<*>?
        when (datas[position].name) {
            "会员等级" -> {
                // The branch is chosen from datas[position].name, so position must be a valid
                // index into the list on screen, or the lookup throws IndexOutOfBoundsException.
                cs=HotelMemberLevelActivity::class.java
            }
            "会员管理" -> {
                cs=HotelMemberManageActivity::class.java
            }
            "房型管理" -> {
                cs=HotelRoomManagementActivity::class.java
            }
            "我的资料" -> {
                cs=HotelMyInformationActivity::class.java
            }
            "我的酒店" -> {
                cs=HotelMyHotelActivity::class.java
            } "操作日志" -> {
                cs=HotelLogActivity::class.java
            } "数据统计" -> {
                cs=HotelDataStatisticsActivity::class.java
            } "消息中心" -> {
                cs=MessageListActivity::class.java
            } "消息设置" -> {
                cs=MsgSetActivity::class.java
            } "结算账号" -> {
                cs=HotelSettlementAccountActivity::class.java
            } "联系我们" -> {
                cs=AboutMeActivity::class.java
            } "营销政策" -> {
                cs=HotelMarketingPolicyActivity::class.java
            } "账单管理" -> {
                cs=HotelBillManageActivity::class.java
            } "酒店信息" -> {
                cs=HotelInfoActivity::class.java
            } "酒店分享" -> {
                cs=HotelShareActivity::class.java
            } "酒店相册" -> {
                cs=HotelHotelPhotoActivity::class.java
            } "酒店预览" -> {
                // This branch sends the hotel id and name as "id" and "title", plus "isHotel" set
                // to true, then returns early so the generic launch below never runs.
                val intent = Intent(context, ContentActivity::class.java)
                intent.putExtra("id", currentHotelId)
                intent.putExtra("title",hotelname)
                intent.putExtra("isHotel",true)
                context.startActivity(intent)
                return
            } "销售数据" -> {
                cs=HotelSalesDataActivity::class.java
            } "预付管理" -> {
                cs=HotelAdvanceManageActivity::class.java
            } "子账号管理" -> {
                cs=ChildAccountActivty::class.java
            } "IM设置" -> {
                // Sends the current hotel id as "sourceid" and returns early; this row exists only
                // in lists built with userIsparent 0.
                val intent = Intent(context, ChildIMAcountListActivity::class.java)
                intent.putExtra("sourceid", currentHotelId)
                context.startActivity(intent)
                return
            } else -> {
                // Labels without a branch, header rows such as "财务" included, leave cs null and
                // only write a debug log.
                cs=null
            }
        }

        // Every target reached through cs gets the tapped row's name as the "name" extra and
        // nothing else.
        if(cs!=null) {
            //跳转到新的Activity
            val intent = Intent(context, cs)
            intent.putExtra("name", datas[position].name)
            context.startActivity(intent)
        }else{
            LogUtils.d("还没写")
        }
    }
}
