/*
 * Runs paged keyword searches through the model from createModel and shows the returned data as
 * articles.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.SearchListContract
import com.lanvibex.wanandroid.mvp.model.SearchListModel

class SearchListPresenter : CommonPresenter<SearchListContract.Model, SearchListContract.View>()
    , SearchListContract.Presenter {
    override fun createModel(): SearchListContract.Model? {
        return SearchListModel()
    }

    override fun queryBySearchKey(page: Int, key: String) {
        // The ss flag is true only for page 0, so page 1 gives false.
        mModel?.queryBySearchKey(page, key)?.ss(mModel, mView, page == 0) {
            mView?.showArticles(it.data)
        }
    }

}
