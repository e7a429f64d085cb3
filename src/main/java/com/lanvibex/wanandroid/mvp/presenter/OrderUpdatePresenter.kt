/*
 * Each method asks the model for a request and passes it to ss with the model, the view and a
 * block that notifies the order-editing view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.OrderUpdateContract
import com.lanvibex.wanandroid.mvp.model.OrderUpdateModel

class OrderUpdatePresenter : BasePresenter<OrderUpdateContract.Model, OrderUpdateContract.View>(),
    OrderUpdateContract.Presenter {
    override fun modifyOrder(map: Map<String, Any>) {
        // A null mModel makes the whole chain skip, so the view gets no callback.
        mModel?.modifyOrder(map)?.ss(mModel, mView) {
            mView?.update(true)
        }
    }

    override fun getOrderDetail(id: String) {
        mModel?.getOrderDetail(id)?.ss(mModel, mView) {
            mView?.showDetail(it.data)
        }
    }

    override fun createModel(): OrderUpdateContract.Model? = OrderUpdateModel()
}
