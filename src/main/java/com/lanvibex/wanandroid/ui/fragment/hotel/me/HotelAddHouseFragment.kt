/*
 * A form for adding or editing a hotel room type, driven by presenter callbacks and EventBus
 * events. When adding, Save first asks the presenter to check the name, and onSuccess calls
 * roomAdd only after the "name does not exist" reply. A HotelHouseEvent switches the form to
 * editing: getroom fetches the room, then updateUI fills the fields and clears isAdd, so later
 * saves call roomEdit.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.event.HotelHouseEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.fragment_hotel_add_house.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelAddHouseFragment : BaseMvpFragment<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(),
    HotelHouseManageContract.View {
    /**
     * 0 when rb_1 is checked and the bed row is hidden, 1 for rb_2; it is sent as "0" or "1" and
     * decides whether a bed count is required.
     */
    private var isbed:Int=0
    /**
     * Set only by updateUI; stays empty until a room has been loaded.
     */
    private var roomid:String=""
    /**
     * Once updateUI sets this to false, nothing shown sets it back to true.
     */
    private var isAdd:Boolean = true //是否是添加
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        when (data) {
            is HotelHouseListVO -> {
                updateUI(data)
            }
            is String -> {
                // Only this exact reply triggers the add, and any other string does nothing; the
                // fields are read again here, so edits made during the name check are included.
                if (data == "名字不存在"){
                    mPresenter?.roomAdd(currentHotelId,requireView().ed_houst_type.text.toString(),
                                        requireView().ed_houst_num.text.toString(),isbed.toString(),requireView().ed_houst_bed_number.text.toString(),
                        requireView().ed_houst_area.text.toString(),requireView().ed_houst_breakfast.text.toString())
                }
            }
            else -> {
                // Any result that is neither room data nor a string posts a refresh message for
                // subscribers.
                EventBusUtil.post("刷新数据")
            }
        }
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }
    companion object {
        /**
         * Returns a new fragment each time, without arguments.
         */
        fun getInstance() = HotelAddHouseFragment()
    }
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_add_house
    }

    override fun initView(view: View) {
        super.initView(view)
        // Adds finish later in onSuccess after the name check, while edits go straight to roomEdit
        // with the stored roomid.
        requireView().tv_save.setOnClickListener {
            // 我这边保存数据的时候，进行参数检查，通过checkArgs方法去检测。如果通过则返回true，反之false
            if (checkArgs()) {

                if (isAdd){
                    mPresenter?.checkroomname(currentHotelId,requireView().ed_houst_type.text.toString())
                }else{
                    mPresenter?.roomEdit(currentHotelId,roomid,requireView().ed_houst_type.text.toString(),
                        requireView().ed_houst_num.text.toString(),isbed.toString(),requireView().ed_houst_bed_number.text.toString(),
                        requireView().ed_houst_area.text.toString(),requireView().ed_houst_breakfast.text.toString())
                }
            }

        }
        // 默认条件
        requireView().rb_1.isChecked = true
        // Hidden to match the default rb_1 choice and isbed = 0.
        requireView().ll_bed.visibility = View.GONE

        // Reads checkedRadioButtonId rather than the passed id, matching it against
        // com.lanvibex.ldt.R ids.
        requireView().rg.setOnCheckedChangeListener { radioGroup, i ->

            when (radioGroup.checkedRadioButtonId) {
                com.lanvibex.ldt.R.id.rb_1 -> {

                    requireView().ll_bed.visibility = View.GONE
                    isbed=0
                }
                com.lanvibex.ldt.R.id.rb_2 -> {
                    requireView().ll_bed.visibility = View.VISIBLE
                    isbed=1
                }
            }
        }
    }
//参数检测，具体的判空项目请看ui
    private fun checkArgs(): Boolean {
        if (requireView().ed_houst_type!!.text.toString().isEmpty()) {
            showToast("房型名称不能为空")
            return false
        }
        if (requireView().ed_houst_num!!.text.toString().isEmpty()) {
            showToast("房型总量不能为空")
            return false
        }
        // The bed count is required only when extra beds are enabled; otherwise its text is still
        // sent unchecked.
        if (isbed == 1){
            if (requireView().ed_houst_bed_number.text.toString().isEmpty()) {
                showToast("可加床数量不能为空")
                return false
            }
        }
        if (requireView().ed_houst_area!!.text.toString().isEmpty()) {
            showToast("面积不能为空")
            return false
        }
        if (requireView().ed_houst_breakfast!!.text.toString().isEmpty()) {
            showToast("早餐不能为空")
            return false
        }
        return true
    }
    //用房型数据填充界面，并切换为编辑模式

    private fun updateUI( data: HotelHouseListVO){

        roomid=data.rid
        isAdd = false
        requireView().ed_houst_type.setText(data.room_name)
        requireView().ed_houst_num.setText(data.room_number)
        // Any value other than "0" is treated as extra beds allowed.
        if (data.room_is_bed == "0"){
            requireView().rb_1.isChecked = true
            requireView().ll_bed.visibility = View.GONE
            isbed = 0
        }else{
            isbed = 1
            requireView().rb_2.isChecked = true
            requireView().ll_bed.visibility = View.VISIBLE

        }

        // The bed count is filled even when its row stays hidden.
        requireView().ed_houst_bed_number.setText(data.addbed_nub)
        requireView().ed_houst_area.setText(data.room_area)
        requireView().ed_houst_breakfast.setText(data.room_is_breakfirst)
    }

    //收到房型编辑事件时，请求该房型的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(event: HotelHouseEvent) {
        // Only the edit event name is handled, and its id is passed to getroom as the room id;
        // other names are ignored.
        when (event.name) {
            "房型编辑" -> {
                mPresenter?.getroom(currentHotelId,event.id)
            }
        }
    }
    /**
     * Left empty because data arrives through the edit event instead.
     */
    override fun lazyLoad() {

    }
}
