/*
 * Form screen for adding a new hotel room type or editing an existing one. When an "id" extra is
 * present, start() asks the presenter for that room, and onSuccess passes the returned
 * HotelHouseListVO to updateUI, which fills the form and switches the screen into edit mode. On
 * save, checkArgs validates the fields. In add mode the presenter first checks the room name, and
 * roomAdd is only called once onSuccess receives the name-not-found string; edit mode calls
 * roomEdit directly. Either success string posts a refresh event over EventBus and closes the
 * screen.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.RadioGroup

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelHouseManageContract
import com.lanvibex.wanandroid.mvp.presenter.HotelHouseManagePresenter
import com.hk.event.EventBusUtil
import kotlinx.android.synthetic.main.fragment_hotel_add_house.*

class HotelAddHouseActivitiy : BaseMvpActivity<HotelHouseManageContract.View, HotelHouseManageContract.Presenter>(), HotelHouseManageContract.View {

    // Room id from the intent. When it is null, nothing is loaded and the screen stays in add
    // mode.
    private var id: String? = null
    /**
     * 0--》无加床
     * 1--》可加床
     */
    private var isbed = 0
    /**
     * 房型新增true 编辑false
     */
    private var isAdd = true
    // Filled only by updateUI. It stays empty in add mode and is the room key passed to roomEdit.
    private var roomid = ""
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_add_house
    }

    override fun start() {
        // Loads the room only when an id was supplied.
        id?.let {
            //获取房型信息
            mPresenter?.getroom(getCurrentHotelId(), it)
        }
    }

    override fun initData() {
        super.initView()
        val title = intent.getStringExtra("title")
        // start() uses this to decide whether to load an existing room.
        id = intent.getStringExtra("id")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = title ?: ""
        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // checkArgs shows its own toast when it fails, so a failed check simply does
                // nothing more.
                if (checkArgs()) {
                    if (isAdd) {
                        //先判断是否存在同名房型、
                        mPresenter?.checkroomname(getCurrentHotelId(), ed_houst_type.text.toString())

                    } else {
                        // Edit mode skips the name check. The extra-bed count field is sent even
                        // when isbed is 0.
                        mPresenter?.roomEdit(getCurrentHotelId(),roomid, ed_houst_type.text.toString(), ed_houst_num.text.toString(), isbed.toString(), ed_houst_bed_number.text.toString(), ed_houst_area.text.toString(), ed_houst_breakfast.text.toString())
                    }
                }


            }

        })
        // Starts in the "no extra bed" state to match isbed's initial 0. This is set before the
        // listener is attached, so the listener does not fire for it.
        rb_1.isChecked = true
        ll_bed.visibility = View.GONE
        rg.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
                // Keeps isbed and the visibility of the bed-count row in step with the selected
                // radio button.
                when (radioGroup.checkedRadioButtonId) {
                    R.id.rb_1 -> {
                        ll_bed.visibility = View.GONE
                        isbed = 0
                    }
                    R.id.rb_2 -> {
                        ll_bed.visibility = View.VISIBLE
                        isbed = 1
                    }
                }
            }

        })
    }

    // Checks the fields in order and stops at the first empty one with a toast. The bed count is
    // only required when isbed is 1, and the breakfast field is never checked.
    private fun checkArgs(): Boolean {
        if (ed_houst_type.text.isNotEmpty()) {

        } else {
            showToast("房型名称不能为空")
            return false
        }

        if (ed_houst_num.text.isNotEmpty()) {

        } else {
            showToast("房型总量不能为空")
            return false
        }

        if (isbed == 1) {
            if (ed_houst_bed_number.text.isNotEmpty()) {

            } else {
                showToast("可加床数量不能为空")
                return false
            }
        }

        if (ed_houst_area.text.isNotEmpty()) {

        } else {
            showToast("面积不能为空")
            return false
        }
        return true
    }

    override fun createPresenter(): HotelHouseManageContract.Presenter {
        return HotelHouseManagePresenter()
    }

    // data is either a loaded room (HotelHouseListVO) or a status String, and strings are matched
    // literally.
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is HotelHouseListVO) {
            updateUI(data)
        }
        if (data is String) {
            //名称不存在
            if (data == "名字不存在") {
                // Uses the form values as they are when the reply arrives, not as they were when
                // save was tapped.
                mPresenter?.roomAdd(getCurrentHotelId(), ed_houst_type.text.toString(), ed_houst_num.text.toString(), isbed.toString(), ed_houst_bed_number.text.toString(), ed_houst_area.text.toString(), ed_houst_breakfast.text.toString())
            }
            // Covers both the edit and the add success replies.
            if (data == "更新成功" || data == "添加成功") {
                //刷新页面
                EventBusUtil.post("刷新数据")
                finish()

            }
        }

    }

    // Loading a room sets isAdd to false, so the next save goes through roomEdit instead of the
    // name check.
    private fun updateUI(data: HotelHouseListVO) {
        roomid = data.rid
        isAdd = false
        ed_houst_type.setText(data.room_name)
        ed_houst_num.setText(data.room_number)
        // Any value other than "0" is treated as extra bed allowed.
        if (data.room_is_bed == "0") {
            rb_1.isChecked = true
            ll_bed.visibility = View.GONE
            isbed = 0
        } else {
            isbed = 1
            rb_2.isChecked = true
            ll_bed.visibility = View.VISIBLE
        }
        ed_houst_bed_number.setText(data.addbed_nub)
        ed_houst_area.setText(data.room_area)
        ed_houst_breakfast.setText(data.room_is_breakfirst)
    }


}
