/*
 * Loads linked region lists by parent id through CityLinkageModel.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.CityLinkageContract
import com.lanvibex.wanandroid.mvp.model.CityLinkageModel

      class CityLinkagePresenter  : BasePresenter<CityLinkageContract.Model, CityLinkageContract.View>(),CityLinkageContract.Presenter{
          override fun createModel(): CityLinkageContract.Model? {
              return CityLinkageModel()
          }
        
           override fun getCityLinkage(pid: String) {
               mModel?.getCityLinkage(pid)?.ss(mModel, mView) {
                   // Unlike the other presenters, this block checks success() itself: on success
                   // the view gets the data, otherwise the view's onFail runs and the response msg
                   // is shown as a short toast, even when mView is null.
                   if(it.success()){ mView?.onSuccess(it.data) }else{ mView?.onFail(); ToastUtils.showShort(it.msg) }
               }        
           }

      }
