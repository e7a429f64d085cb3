/*
 * Forwards bank-info loading, updating and code requests to the model and, in each ss callback,
 * passes the result or a true flag to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.BankContract
import com.lanvibex.wanandroid.mvp.model.BankModel

class BankPresenter : BasePresenter<BankContract.Model, BankContract.View>(),
        BankContract.Presenter {

    override fun getBank() {
        mModel?.getBank()?.ss(mModel,mView){
            mView?.show(it.data)
        }
    }

    override fun updateBank(bankname: String, bankaddress: String, bankcard: String,code:String) {
        mModel?.updateBank(bankname,bankaddress,bankcard,code)?.ss(mModel,mView){
            mView?.update(true)
        }
    }

    override fun getcode() {
        mModel?.getcode()?.ss(mModel,mView){
            mView?.getCode(true)
        }
    }


    /**
     * Supplies the model that the mModel calls above use; BankModel is created here rather than
     * injected.
     */
    override fun createModel(): BankContract.Model? = BankModel()

}
