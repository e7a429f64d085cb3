/*
 * Adds a new member level or edits an existing one for currentHotelId. initView reads the level
 * name, condition list and strategy id from the intent, turning null extras into empty values. A
 * non-empty id switches the form into save mode. start asks the presenter for the room index, and
 * onSuccess rebuilds the rows from the returned room list, copying each room's price from the
 * passed conditions. The button sends the name and the room prices to the presenter as an add or
 * an update, and either success opens HotelMemberLevelActivity and finishes this one.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.me

import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.adapter.HotelAddMemberAdapter
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.contract.HotelEditAddLevelContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelStrategyCondition
import com.lanvibex.wanandroid.mvp.presenter.HotelEditAddLevelPresenter

class EditAddMemberLevelActivity : BaseMvpActivity<HotelEditAddLevelContract.View, HotelEditAddLevelContract.Presenter>(), HotelEditAddLevelContract.View {

    override fun createPresenter(): HotelEditAddLevelContract.Presenter {

        return HotelEditAddLevelPresenter()
    }

    override fun attachLayoutRes(): Int = R.layout.activity_edit_add_member_level

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        // Null extras become empty values, so the isEmpty checks and the presenter calls below
        // never receive null.
        var strategyname = intent.getStringExtra("strategyname")
        if (strategyname == null)
        {
            strategyname = ""
        }
        var list = intent.getSerializableExtra("strategy_condition") as MutableList<HotelStrategyCondition>?
        if (list == null)
        {
            list = arrayListOf()
        }
        // Kept in a field so that onSuccess can merge these prices once the room list arrives.
        this.list = list
        var strategyid = intent.getStringExtra("strategyid")
        if (strategyid == null){
            strategyid = ""
        }


        val toolbar = super.findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        val actionBar = this@EditAddMemberLevelActivity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = "添加、编辑等级"
        tv_title.visibility = View.VISIBLE
        if(!TextUtils.isEmpty(strategyname))
        {
            var et_level_grade = findViewById<EditText>(R.id.et_level_grade)
            et_level_grade.setText(strategyname)
        }

        //recyclerview
        val linear = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = linear
        recyclerView.adapter = hotelAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Binding the adapter lets the click handler look up the row views by position through
        // getViewByPosition.
        hotelAdapter.bindToRecyclerView(recyclerView)

        // A non-empty strategyid means edit (mButtonType 1, button "保存"); otherwise it means add
        // (0, "添加"). For example, opening with strategyid "7" leads to updateMemberLevelInfo.
        if (!TextUtils.isEmpty(strategyid))
        {
            mButtonType = 1
            var btn_add_save_level = findViewById<Button>(R.id.btn_add_save_level)
            btn_add_save_level.setText("保存")
           }
        else
        {
            mButtonType = 0
            var btn_add_save_level = findViewById<Button>(R.id.btn_add_save_level)
            btn_add_save_level.setText("添加")
           }

        val btnAddSaveLevel = findViewById<Button>(R.id.btn_add_save_level)
        btnAddSaveLevel.setOnClickListener {
            // one roomid -> price entry per row whose price is neither empty nor "0"
            val priceList = mutableListOf<Map<String, String>>()
            for (i in  0 until datas.size) {
                // When no view comes back for a row, the price stored in datas is used, and then
                // "".
                val viewByPosition = hotelAdapter.getViewByPosition(recyclerView, i, R.id.et_member_level_preference) as EditText?
               val price=viewByPosition?.text?.toString() ?: datas[i].price ?: ""
                // Example: rows holding "120", "" and "0" give a single map, roomid→"120".
                if(price.toString().length>0&&price.toString()!="0"){
                  val roomPrice= mutableMapOf((datas[i].roomid.toString() to price.toString() + ""))
                    priceList.add(roomPrice)
                }
            }
            // strategyid here is the value captured from the intent when initView ran.
            if (mButtonType == 0) {   //添加等级
                mPresenter?.addMemberLevel(currentHotelId, findViewById<EditText>(R.id.et_level_grade).text.toString().trim(), priceList)

            } else {      //编辑
                mPresenter?.updateMemberLevelInfo(currentHotelId, strategyid, findViewById<EditText>(R.id.et_level_grade).text.toString().trim(), priceList)
            }

          }
        }
    override fun start() {
        // Requests the rooms of currentHotelId; onSuccess turns a returned room list into the
        // editable rows.
        mPresenter?.roomIndex(currentHotelId)
    }
     /**
      * 0 means add and 1 means edit; initView sets it from strategyid.
      */
     private var mButtonType:Int = 0

    override fun updateMemberLevelInfoSuccess() {
        showToast("保存成功")
        // finish removes this form from the back stack after the list screen is opened.
        val intent = Intent(this, HotelMemberLevelActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun addMemberLevelSuccess() {
        showToast("添加成功")
        val intent = Intent(this, HotelMemberLevelActivity::class.java)
        startActivity(intent)
        finish()
    }
    /**
     * Conditions passed in the intent, used only as the source of prefilled prices.
     */
    private var list= listOf<HotelStrategyCondition>()
    private var datas = mutableListOf<HotelStrategyCondition>()
    /**
     * Lazy, so the adapter wraps the same datas instance that onSuccess clears and refills in
     * place.
     */
    private val hotelAdapter by lazy { HotelAddMemberAdapter(this, datas!!) }

    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        // Clearing first keeps a repeated response from adding duplicate rows.
        datas!!.clear()
        if(data is MutableList<*>) {
            (data as MutableList<HotelHouseListVO>).forEach {
                // Only rooms with status "1" get a row, and each starts with an empty price.
                if (it.status == "1")
                datas.add(HotelStrategyCondition(it.rid, it.room_name, ""))
            }
            // carry existing prices of the strategy over to the matching rooms
            if (list.size > 0 ){
                // When two conditions share a roomid, the later one's price wins, because every
                // match overwrites the one before.
                for (members in list){
                    for (houses in datas){
                        if (houses.roomid == members.roomid){
                            houses.price = members.price
                        }
                    }
                }
            }
            hotelAdapter.notifyDataSetChanged()

        }
    }




}
