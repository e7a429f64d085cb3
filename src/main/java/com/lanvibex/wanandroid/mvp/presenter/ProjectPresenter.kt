/*
 * Fetches the project category tree from its model with no arguments and passes the returned data
 * to the view's setProjectTree through the block given to ss.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.ProjectContract
import com.lanvibex.wanandroid.mvp.model.ProjectModel

class ProjectPresenter : BasePresenter<ProjectContract.Model, ProjectContract.View>(),
        ProjectContract.Presenter {
    override fun createModel(): ProjectContract.Model? = ProjectModel()

    override fun requestProjectTree() {
        mModel?.requestProjectTree()
                ?.ss(mModel, mView) {
                    mView?.setProjectTree(it.data)
                }
    }
}
