/*
 * Loads one page of a project category's list through its model and gives that page's data to the
 * view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.ProjectListContract
import com.lanvibex.wanandroid.mvp.model.ProjectListModel

class ProjectListPresenter : CommonPresenter<ProjectListContract.Model, ProjectListContract.View>(),
        ProjectListContract.Presenter {
    override fun createModel(): ProjectListContract.Model? = ProjectListModel()

    override fun requestProjectList(page: Int, cid: Int) {
        // ss also gets page == 1, so the first page passes a different flag from later pages.
        mModel?.requestProjectList(page, cid)
                ?.ss(mModel, mView, page == 1) {
                    mView?.setProjectList(it.data)
                }
    }
}
