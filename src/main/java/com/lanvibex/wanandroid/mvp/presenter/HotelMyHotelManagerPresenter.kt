/*
 * Forwards hotel account requests from the view to the model and reports each outcome. Every
 * method calls the matching model method and hands the result, with the model and view, to the ss
 * extension. In the callback it checks success(): a failure shows the response's msg as a short
 * toast. A success either passes a value to the view's onSuccess or shows a fixed toast. If mModel
 * is null, the safe-call chain stops and nothing is sent or shown.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.model.HotelMyHotelManagerModel

class HotelMyHotelManagerPresenter : BasePresenter<HotelMyHotelManagerContract.Model, HotelMyHotelManagerContract.View>(), HotelMyHotelManagerContract.Presenter {


    /**
     * On success the response data goes to onSuccess, so the view decides what to show.
     */
    override fun adduser(map: Map<String, Any>) {
        mModel?.adduser(map)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * On success this only shows a toast and the view gets no callback, as with updatesonpwd and
     * updatephone.
     */
    override fun editsoninfo(map: Map<String, Any>) {
        mModel?.editsoninfo(map)?.ss(mModel, mView) {
            if (it.success()) {
                ToastUtils.showShort("更新成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun updatesonpwd(map: Map<String, Any>) {
        mModel?.updatesonpwd(map)?.ss(mModel, mView) {
            if (it.success()) {
                ToastUtils.showShort("更新成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * On success the view receives a fixed string instead of the response data.
     */
    override fun getupdatephonecode(userphone: String) {
        mModel?.getupdatephonecode(userphone)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess("获取成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun updatephone(userid: String, code: String, userphone: String) {
        mModel?.updatephone(userid,code,userphone)?.ss(mModel, mView) {
            if (it.success()) {
                ToastUtils.showShort("更新成功")
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
    /**
     * All three strings reach the model unchanged. adduser and setoperate also report success
     * through onSuccess, so a view that handles more than one of these calls must tell the results
     * apart.
     */
    override fun hotelaccountList(sourceid:String, isleader:String, p:String) {
        mModel?.hotelaccountList(sourceid,isleader,p)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
    override fun setoperate(hotelid:String, userid:String) {
        mModel?.setoperate(hotelid,userid)?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * Each call builds a new model instance.
     */
    override fun createModel(): HotelMyHotelManagerContract.Model? {
        return HotelMyHotelManagerModel()
    }


}
