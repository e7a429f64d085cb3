/*
 * Shows a three-tab editor for a hotel's marketing settings. Two tabs edit strategy records of
 * type "1" and "2", and the third edits free policy text. Changing tabs swaps the visible panel,
 * clears the cached record and asks the presenter for that tab's data; presenter callbacks then
 * fill the fields or show a toast. Saving uses the selected tab and the cached record to choose
 * between updating that record and adding a new one. Both values are shared between the listeners
 * and the callbacks, so a response is applied only if it still matches the selected tab.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelMarketingPolicyContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.presenter.HotelMarketingPolicyPresenter

/**
 * The activity acts as the contract's view, the radio group's listener and the click listener for
 * its two buttons, so each callback below is registered against this.
 */
class HotelMarketingPolicyActivity : BaseMvpActivity<HotelMarketingPolicyContract.View, HotelMarketingPolicyContract.Presenter>(), HotelMarketingPolicyContract.View, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    override fun createPresenter(): HotelMarketingPolicyContract.Presenter {
        return HotelMarketingPolicyPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_marketingpolic
    }

    override fun initData() {
    }

    override fun start() {
    }

    /**
     * Sets the three tab labels, starts on tab 0, wires the listeners and requests the first tab's
     * record.
     */
    override fun initView() {
        super.initView()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = "营销策略"

        val rbSegmentLeft = findViewById<RadioButton>(R.id.rb_segment_left)
        rbSegmentLeft.text = "成团策略"

        val rbSegmentCenter = findViewById<RadioButton>(R.id.rb_segment_center)
        rbSegmentCenter.text = "组团社策略"

        val rbSegmentRight = findViewById<RadioButton>(R.id.rb_segment_right)
        rbSegmentRight.text = "酒店政策"


        // Tab 0 must be current when the first query answers, because queryHotelstrategySuccess
        // accepts only type "1" at position 0.
        selectedSegmentPosition = 0
        val rgGroupThree = findViewById<RadioGroup>(R.id.rg_group_three)
        rgGroupThree.setOnCheckedChangeListener(this)

        findViewById<Button>(R.id.btn_save_strategy).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close_policy).setOnClickListener(this)


        // The first tab's data is requested here directly, because the radio listener was only
        // just registered.
        mPresenter?.queryHotelstrategy(currentHotelId, "1")
    }

    /**
     * Holds 0, 1 or 2 for the left, center or right tab. It selects both the save action and which
     * query responses are accepted.
     */
    private var selectedSegmentPosition = 0
    /**
     * Non-null only while a record of the current tab's type has been loaded. Saving then updates
     * that record instead of adding one.
     */
    private var hotelMarketingPolicy: HotelMarketingPolicy? = null

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // Cleared before the new query, so a save made before the response arrives adds a record
        // rather than updating the previous tab's.
        hotelMarketingPolicy = null
        when (checkedId) {
            R.id.rb_segment_left -> {
                selectedSegmentPosition = 0
                findViewById<LinearLayout>(R.id.marketingpolic_group0).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.marketingpolic_group1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.marketingpolic_group2).visibility = View.GONE
                mPresenter?.queryHotelstrategy(currentHotelId, "1")
            }
            R.id.rb_segment_center -> {
                selectedSegmentPosition = 1
                findViewById<LinearLayout>(R.id.marketingpolic_group1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.marketingpolic_group0).visibility = View.GONE
                findViewById<LinearLayout>(R.id.marketingpolic_group2).visibility = View.GONE
                mPresenter?.queryHotelstrategy(currentHotelId, "2")
            }
            R.id.rb_segment_right -> {
                selectedSegmentPosition = 2
                findViewById<LinearLayout>(R.id.marketingpolic_group2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.marketingpolic_group1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.marketingpolic_group0).visibility = View.GONE
                // The right tab loads plain policy text, not a strategy record, so
                // hotelMarketingPolicy stays null here.
                mPresenter?.getHotelPolicyContent(currentHotelId)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save_strategy -> {
                when (selectedSegmentPosition) {
                    0 -> {
                        // With a cached record, its hotel_id, strategy_type, sid and strategy_name
                        // are sent back with the edited fields. Otherwise a type "1" record is
                        // added for currentHotelId. If the query failed or was rejected, this
                        // falls to the add branch.
                        hotelMarketingPolicy?.let {
                            mPresenter?.updateHotelLumpingStrategy(
                                it.hotel_id!!, it.strategy_type!!, it.sid!!, it.strategy_name!!,
                                findViewById<EditText>(R.id.et_subtract_price).text.toString().trim(),
                                findViewById<EditText>(R.id.et_minimum_reserved_rooms).text.toString().trim()
                            )
                        } ?: mPresenter?.addHotelLumpingStrategy(
                            currentHotelId, "1", "成团策略",
                            findViewById<EditText>(R.id.et_subtract_price).text.toString().trim(),
                            findViewById<EditText>(R.id.et_minimum_reserved_rooms).text.toString().trim()
                        )
                    }
                    1 -> {
                        hotelMarketingPolicy?.let {
                            mPresenter?.updateHotelOrganizationStrategy(
                                it.hotel_id!!, it.strategy_type!!, it.sid!!, it.strategy_name!!,
                                findViewById<EditText>(R.id.et_add_price).text.toString().trim()
                            )
                        } ?: mPresenter?.addHotelOrganizationStrategy(
                            currentHotelId, "2", "组团社策略",
                            findViewById<EditText>(R.id.et_add_price).text.toString().trim()
                        )
                    }
                    2 -> {
                        // The policy text has no add path: it is always saved as an update.
                        mPresenter?.updateHotelPolicyContent(currentHotelId, findViewById<EditText>(R.id.et_policy).text.toString().trim())
                    }
                }
            }

            R.id.iv_close_policy -> {
                // Only hides the tips panel; nothing in this class shows it again.
                findViewById<LinearLayout>(R.id.ll_hotel_policy_tips).visibility = View.GONE
            }
        }
    }

    override fun queryHotelstrategySuccess(data: List<HotelMarketingPolicy>) {
        // Only the first returned record is kept, and only if its type matches the tab selected
        // when the response arrives.
        val policy = data[0]
        // Maps the tab to the strategy type it queried. The right tab returns here, because it
        // never uses strategy records.
        val expectedType = when (selectedSegmentPosition) {
            0 -> "1"
            1 -> "2"
            else -> return
        }
        // Example: the user moves to the center tab while the type "1" query is still pending.
        // Position 1 expects "2", so the late record is dropped and the cache stays null.
        if (policy.strategy_type?.toString() != expectedType) return
        hotelMarketingPolicy = policy
        if (selectedSegmentPosition == 0) {
            // strategy_condition fills the minimum reserved rooms field, and strategy_price fills
            // the subtract price field.
            findViewById<EditText>(R.id.et_minimum_reserved_rooms).setText(hotelMarketingPolicy?.strategy_condition)
            findViewById<EditText>(R.id.et_subtract_price).setText(hotelMarketingPolicy?.strategy_price)
        } else if (selectedSegmentPosition == 1) {
            findViewById<EditText>(R.id.et_add_price).setText(hotelMarketingPolicy?.strategy_price)
        }
    }

    /**
     * Has no body; responses to this call change nothing.
     */
    override fun getHotelstrategySuccess(data: Any?) {
    }

    /**
     * The add and update callbacks only show a toast. They don't set hotelMarketingPolicy, so
     * after an add another save takes the add path again until the tab is reloaded.
     */
    override fun addHotelLumpingStrategySuccess() {
        showToast("添加成团策略成功")
    }

    override fun updateHotelLumpingStrategySuccess() {
        showToast("修改成团策略成功")
    }

    override fun updateHotelOrganizationStrategySuccess() {
        showToast("修改组团社策略成功")
    }

    override fun addHotelOrganizationStrategySuccess() {
        showToast("添加组团社策略成功")
    }

    override fun getHotelPolicyContentSuccess(data: String?) {
        // Writes the loaded text into the right tab's field, as received.
        findViewById<EditText>(R.id.et_policy).setText(data)
    }

    override fun updateHotelPolicyContentSuccess() {
        showToast("修改酒店政策成功")
    }

    override fun queryHotelstrategyFail() {
        // Clearing the cache makes the next save on a strategy tab add a new record.
        hotelMarketingPolicy = null
    }

    override fun getHotelstrategyFail() {
        hotelMarketingPolicy = null
    }

}
