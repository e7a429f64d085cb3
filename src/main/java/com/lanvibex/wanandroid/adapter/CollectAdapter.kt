/*
 * Binds collected articles. The title is parsed with Html.fromHtml so markup in it renders as
 * styled text, followed by the author, the formatted date and the chapter name. The like icon is
 * always ic_like and is registered as a child click target. A thumbnail is shown and loaded only
 * when envelopePic is non-empty.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.CollectionArticle
import com.lanvibex.wanandroid.utils.ImageLoader

/**
 * description：收藏列表adapter
 */

class CollectAdapter(private val context: Context?,
                     datas: MutableList<CollectionArticle>) :
    BaseQuickAdapter<CollectionArticle, BaseViewHolder>(R.layout.item_collect_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: CollectionArticle?) {
        if (null == helper || null == item) return
        helper.setText(R.id.tv_article_title, Html.fromHtml(item.title))
                .setText(R.id.tv_article_author, item.author)
                .setText(R.id.tv_article_date, item.getNiceDate())
                .setImageResource(R.id.iv_like, R.drawable.ic_like)
                .addOnClickListener(R.id.iv_like)
        helper.setText(R.id.tv_article_chapterName, item.chapterName)

        // Visibility is set in both branches because recycled rows keep the previous article's
        // thumbnail state.
        if (item.envelopePic.isNotEmpty()) {
            helper.getView<ImageView>(R.id.iv_article_thumbnail).visibility = View.VISIBLE
            // Without a context the thumbnail stays visible but no image is loaded into it.
            if (context != null) {
                ImageLoader.load(context, item.envelopePic,
                        helper.getView(R.id.iv_article_thumbnail) as ImageView)
            }
        } else {
            helper.getView<ImageView>(R.id.iv_article_thumbnail).visibility = View.GONE
        }

    }
}
