/*
 * Builds the ordered lists of HotelOrderBotton entries (label, color resource, integer action
 * code) shown for three kinds of hotel orders, chosen from string flags. Each method starts an
 * empty list, appends entries in a fixed order and returns it, so any unmatched flag value yields
 * an empty list. No state is kept between calls. The private constructor makes callers reach the
 * methods through the lazily created companion instance.
 */
package com.lanvibex.wanandroid.utils

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrderBotton

class HotelOrderButtonUtil private constructor() {
    /**
     * Statuses other than "0", "1", "2", "6", "7" and "8" return an empty list. For status "1",
     * pay_type "1" with is_refund "1" appends codes 4 and 5, while any other pay_type with
     * is_refund "1" appends codes 6 and 7. When is_refund is not "1", neither pair is added.
     */
    fun getPlatfromBts(status: String, pay_type: String, is_refund: String): List<HotelOrderBotton> {
        val bts = mutableListOf<HotelOrderBotton>()
        when (status) {
            "0" -> {
                bts.add(HotelOrderBotton("确认", R.color.colorPrimary, 0))
                // Status "0" gives this entry action code 21, while status "6" uses code 1 for its
                // price entry, so handlers keyed by code treat them as different actions.
                bts.add(HotelOrderBotton("确认价格", R.color.Orange,21))
                bts.add(HotelOrderBotton("修改导游", R.color.Pink, 2))
                bts.add(HotelOrderBotton("拒绝", R.color.Deep_Purple, 3))
            }
            "1" -> {
                bts.add(HotelOrderBotton("修改导游", R.color.Pink, 2))
                bts.add(HotelOrderBotton("历史记录", R.color.Grey700, 8))
                bts.add(HotelOrderBotton("近期房态", R.color.Teal, 9))
                if (pay_type == "1") {
                    if (is_refund == "1") {
                        bts.add(HotelOrderBotton("同意退款", R.color.Green, 4))
                        bts.add(HotelOrderBotton("拒绝退款", R.color.deep_red, 5))
                    }
                } else {
                    if (is_refund == "1") {
                        bts.add(HotelOrderBotton("同意取消", R.color.Green, 6))
                        bts.add(HotelOrderBotton("拒绝取消", R.color.deep_red, 7))
                    }
                }
            }
            "2" -> {
                bts.add(HotelOrderBotton("修改导游", R.color.Pink, 2))
                bts.add(HotelOrderBotton("历史记录", R.color.Grey700, 8))
                bts.add(HotelOrderBotton("近期房态", R.color.Teal, 9))
            }
            "7" -> {
                bts.add(HotelOrderBotton("同意退款", R.color.Green, 4))
                bts.add(HotelOrderBotton("拒绝退款", R.color.deep_red, 5))
            }
            "8" -> {
                bts.add(HotelOrderBotton("同意取消", R.color.Green, 6))
                bts.add(HotelOrderBotton("拒绝取消", R.color.deep_red, 7))

            }
            "6" -> {
                bts.add(HotelOrderBotton("确认", R.color.colorPrimary, 0))
                bts.add(HotelOrderBotton("改价", R.color.Orange, 1))
                bts.add(HotelOrderBotton("修改导游", R.color.Pink, 2))
                bts.add(HotelOrderBotton("拒绝", R.color.Deep_Purple, 3))
                bts.add(HotelOrderBotton("历史记录", R.color.Grey700, 8))
                bts.add(HotelOrderBotton("近期房态", R.color.Teal, 9))
            }
        }
        return bts
    }

    /**
     * Only status "1" yields entries, codes 1 and 3. Any other value returns an empty list.
     */
    fun getHandworkBts(status: String): List<HotelOrderBotton> {

        val bts = mutableListOf<HotelOrderBotton>()
        if (status == "1") {
            bts.add(HotelOrderBotton("修改订单", R.color.Orange, 1))
            bts.add(HotelOrderBotton("取消订单", R.color.light_red, 3))
        }
        return bts
    }

    fun getRuzhuBts(status: String, check: String): List<HotelOrderBotton> {

        val bts = mutableListOf<HotelOrderBotton>()
        if (status == "1") {
            // The code 10 entry is added first and only when check is not "1". For example, status
            // "1" with check "0" gives four entries, and with check "1" gives three.
            if (check != "1") {
                bts.add(HotelOrderBotton("核对", R.color.green_qian, 10))
            }
            bts.add(HotelOrderBotton("修改订单", R.color.Orange, 1))
            bts.add(HotelOrderBotton("修改导游", R.color.Pink, 2))
            bts.add(HotelOrderBotton("取消订单", R.color.light_red, 3))
        }
        return bts
    }


    companion object  {
        /**
         * SYNCHRONIZED mode creates the instance under a lock on first access, so concurrent first
         * callers all receive the same object.
         */
        val instance: HotelOrderButtonUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            HotelOrderButtonUtil()
        }
    }

}
