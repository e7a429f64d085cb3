/*
 * MVP contract for the project category tree: the presenter requests it with no parameters, the
 * model returns it in an HttpResult, and the view gets the list through setProjectTree.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.ProjectTreeBean
import io.reactivex.Observable

interface ProjectContract {
    interface Model : IModel {
        fun requestProjectTree(): Observable<HttpResult<List<ProjectTreeBean>>>
    }

    interface View : IView {
        fun setProjectTree(list: List<ProjectTreeBean>)
    }

    interface Presenter : IPresenter<View> {
        fun requestProjectTree()
    }
}
