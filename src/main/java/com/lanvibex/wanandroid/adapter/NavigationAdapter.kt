/*
 * Binds navigation categories to rows, each with a category name and a flow layout of article
 * tags. On each bind the flow layout gets a new TagAdapter over that category's articles, which
 * inflates one coloured text tag per article. Tapping a tag opens ContentActivity for that
 * article, passing its link, title and id, with a scale-up transition.
 */
package com.lanvibex.wanandroid.adapter

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Article
import com.lanvibex.wanandroid.mvp.model.bean.NavigationBean
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.utils.CommonUtil
import com.lanvibex.wanandroid.utils.DisplayManager
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Description: 导航
 */
class NavigationAdapter(context: Context?, datas: MutableList<NavigationBean>) :
    BaseQuickAdapter<NavigationBean, BaseViewHolder>(R.layout.item_navigation_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: NavigationBean?) {
        if (item == null) return
        helper?.setText(R.id.item_navigation_tv, item.name)

        val flowLayout = helper?.getView<TagFlowLayout>(R.id.item_navigation_flow_layout)
        val articles = item.articles
        if (flowLayout == null) return
        // A fresh adapter is set on every bind because the flow layout in a recycled row still
        // holds the previous category's tags.
        flowLayout.adapter = object : TagAdapter<Article>(articles) {
            override fun getView(parent: FlowLayout?, position: Int, article: Article?): View? {
                return LayoutInflater.from(parent?.context).inflate(R.layout.flow_layout_tv, flowLayout, false)
                    .let {
                        (it as TextView)
                        article?.run {
                            // 10 dp is converted to pixels for the screen density and applied on
                            // all four sides.
                            val padding: Int = DisplayManager.dip2px(10f)
                            it.setPadding(padding, padding, padding, padding)
                            it.text = title
                            // A colour is drawn each time a tag view is made, so the same article
                            // may change colour after rebinding.
                            it.setTextColor(CommonUtil.randomColor())

                            // Each tag creation installs a click listener on the whole flow
                            // layout. Every one of them looks up the tapped position in the same
                            // articles list, so whichever was set last gives the same result.
                            flowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                                override fun onTagClick(view: View, position: Int, parentLayout: FlowLayout?): Boolean {
                                    // The new screen grows from a zero-size area at the centre of
                                    // the tapped tag.
                                    val options = ActivityOptions.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0)
                                    val data = articles!![position]
                                    val receiver = Intent(flowLayout.context, ContentActivity::class.java)
                                    receiver.putExtra("url", data.link)
                                    receiver.putExtra("title", data.title)
                                    receiver.putExtra("id", data.id)
                                    receiver.putExtra("id", data.id)
                                    flowLayout.context.startActivity(receiver, options.toBundle())
                                    return true
                                }

                            })

                            return@let it
                        }
                        // A null article yields no view for that position.
                        return@let null
                    }
            }
        }

    }

}
