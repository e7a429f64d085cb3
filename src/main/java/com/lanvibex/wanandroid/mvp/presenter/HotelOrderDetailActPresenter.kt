/*
 * Presenter for a hotel order detail screen, turning user actions into model requests and their
 * responses into view updates. Every method asks mModel for an observable and subscribes to it
 * through the ss extension, passing both mModel and mView. Each handler checks success() on the
 * response, then hands data or msg to a view callback, shows a toast, or posts a fixed string on
 * EventBusUtil. Both mModel and mView are nullable, so a missing model means no request is made
 * and a missing view means no callback runs.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelOrderDetailActContract
import com.lanvibex.wanandroid.mvp.model.HotelOrderDetailActModel
import com.hk.event.EventBusUtil

class HotelOrderDetailActPresenter : BasePresenter<HotelOrderDetailActContract.Model, HotelOrderDetailActContract.View>(),
    HotelOrderDetailActContract.Presenter {

    /**
     * Returns a new HotelOrderDetailActModel each time it is called.
     */
    override fun createModel(): HotelOrderDetailActContract.Model {
        return HotelOrderDetailActModel()
    }

    override fun modifyPrice(map: Map<String, String>) {
        // The observable is built before the let block, so when mModel is null both are null and
        // nothing is subscribed.
        val observable = mModel?.modifyPrice(map)
        mModel?.let {
            observable?.ss(it, mView) {
                // A failed response shows the server message, like refundagree and most
                // methods below.
                if (it.success()) {
                    // A successful response with no data falls back to showDefaultMsg with the
                    // server message instead of modifyPrice.
                    if (it.data != null) {
                        mView?.modifyPrice(it.data)
                    } else
                        mView?.showDefaultMsg(it.msg)
                } else
                    ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun postAccountList(sourceid: String, type: String, userid: String) {
        val observable = mModel?.postAccountList(sourceid, type, userid)
        mModel?.let {
            observable?.ss(it, mView) {
                // On success, data goes to postIsview, or msg if data is null, so the view's
                // postIsview must accept either. A failed response is ignored without a toast, and
                // postIsview below behaves the same way.
                if (it.success()) {
                    if (it.data != null) {
                        mView?.postIsview(it.data)
                    } else
                        mView?.postIsview(it.msg)
                }
            }
        }
    }

    override fun postIsview(id: String, isView: String) {
        val observable = mModel?.postIsview(id, isView)
        mModel?.let {
            observable?.ss(it, mView) {
                if (it.success()) {
                    if (it.data != null) {
                        mView?.postIsview(it.data)
                    } else
                        mView?.postIsview(it.msg)
                }
            }
        }
    }

    override fun refuse(id: String, refusereason: String) {
        val observable = mModel?.refuse(id, refusereason)
        mModel?.let {
            // On success the message is shown as a toast and also passed to onUpdateTourInfo, so
            // refuse and updateTourInfo share one view callback.
            observable?.ss(it, mView) {
                if (it.success()) {
                    ToastUtils.showShort(it.msg)
                    mView?.onUpdateTourInfo(it.msg)
                } else
                    ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun updateTourInfo(id: String, tourname: String, tourphone: String) {
        val observable = mModel?.updateTourInfo(id, tourname, tourphone)
        mModel?.let {
            observable?.ss(it, mView) {
                // Only msg reaches the view here, and any data in the response is not used.
                if (it.success()) {
                    mView?.onUpdateTourInfo(it.msg)
                } else
                    ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun refundagree(id: String) {
        val observable = mModel?.refundagree(id)
        mModel?.let {
            observable?.ss(it, mView) {
                // When data is null the view gets the fixed text in the else branch rather than
                // the server message, and refundrefuse below follows the same pattern.
                if (it.success()) {
                    if (it.data != null) {
                        mView?.onRefundagree(it.data)
                    } else
                        mView?.onRefundagree("同意退款")
                } else
                    ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun refundrefuse(id: String) {
        val observable = mModel?.refundrefuse(id)
        mModel?.let {
            observable?.ss(it, mView) {
                if (it.success()) {
                    if (it.data != null) {
                        mView?.onRefundrefuse(it.data)
                    } else
                        mView?.onRefundrefuse("拒绝退款")
                } else
                    ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun insidecancel(ordersn: String) {
        val observable = mModel?.insidecancel(ordersn)
        mModel?.let {
            observable?.ss(it, mView) {
                // Data is passed straight to onInsidecancel, with no separate null branch as there
                // is in modifyPrice.
                if (it.success()) {
                    mView?.onInsidecancel(it.data)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    override fun realcheck(id: String) {
        val observable = mModel?.realcheck(id)
        mModel?.let {
            observable?.ss(it, mView) {
                // Nothing on the view is called here. On success the message is toasted and a
                // fixed string is posted on the event bus for its subscribers, as realtour also
                // does.
                if (it.success()) {
                    ToastUtils.showShort(it.msg)
                    EventBusUtil.post("刷新订单")
                } else
                    ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun realtour(ordersn: String, tourname: String, tourphone: String) {
        val observable = mModel?.realtour(ordersn, tourname, tourphone)
        mModel?.let {
            observable?.ss(it, mView) {
                // Follows the same steps as realcheck, so the event bus subscribers are notified
                // after either a check or a tour update.
                if (it.success()) {
                    ToastUtils.showShort(it.msg)
                    EventBusUtil.post("刷新订单")
                } else
                    ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun realordercancel(id: String) {
        val observable = mModel?.realordercancel(id)
        mModel?.let {
            observable?.ss(it, mView) {
                // The cancel result reaches the view as the message text, not as data.
                if (it.success()) {
                    mView?.onRealordercancel(it.msg)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    override fun realdetail(id: String) {
        val observable = mModel?.realdetail(id)
        mModel?.let {
            observable?.ss(it, mView) {
                // The three detail loads that follow each send data to their own callback:
                // realdetail to onRuzhuSuccess, insideOrderDetail to onHandworkSuccess, and
                // platformOrderDetail to onPlatformSuccess.
                if (it.success()) {
                    mView?.onRuzhuSuccess(it.data)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    override fun insideOrderDetail(id: String) {
        val observable = mModel?.insideOrderDetail(id)
        mModel?.let {
            observable?.ss(it, mView) {
                if (it.success()) {
                    mView?.onHandworkSuccess(it.data)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    override fun platformOrderDetail(id: String) {
        val observable = mModel?.platformOrderDetail(id)
        mModel?.let {
            observable?.ss(it, mView) {
                // As in realdetail and insideOrderDetail, data is passed on unchecked, and a
                // failed response shows only a toast.
                if (it.success()) {
                    mView?.onPlatformSuccess(it.data)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }
}
