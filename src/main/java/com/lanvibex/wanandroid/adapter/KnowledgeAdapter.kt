/*
 * Binds articles to knowledge-list rows: title, author, date, a like icon chosen by collect, and a
 * chapter label built from the parent and child chapter names. The like icon is registered as a
 * child click. The thumbnail view is shown whenever envelopePic is non-empty, but the image is
 * loaded through ImageLoader only if a context was given; an empty envelopePic hides the view.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Article
import com.lanvibex.wanandroid.utils.ImageLoader

class KnowledgeAdapter(private val context: Context?,
                            datas: List<Article>)
    : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_knowledge_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: Article?) {
        item?.apply {
            // Html.fromHtml decodes markup in the title, e.g. "&amp;" shows as "&".
            helper?.setText(R.id.tv_article_title, Html.fromHtml(title))
                    ?.setText(R.id.tv_article_author, author)
                    ?.setText(R.id.tv_article_date, niceDate)
                    ?.setImageResource(R.id.iv_like, if (collect) R.drawable.ic_like else R.drawable.ic_like_not)
                    ?.addOnClickListener(R.id.iv_like)

            // Both names join with " / ", e.g. "Android / View"; with only one, that one alone;
            // with neither, an empty label. This local shadows the item's chapterName inside
            // apply.
            val chapterName = if (superChapterName.isNotEmpty() && chapterName.isNotEmpty()) {
                "$superChapterName / $chapterName"
            } else if (superChapterName.isNotEmpty()) {
                superChapterName
            } else if (chapterName.isNotEmpty()) {
                chapterName
            } else {
                ""
            }

            helper?.setText(R.id.tv_article_chapterName, chapterName)

            // Visibility is set in both branches, so a recycled row that last showed a picture
            // hides it for an article without one.
            if (!TextUtils.isEmpty(envelopePic)) {
                helper?.getView<View>(R.id.iv_article_thumbnail)?.visibility = View.VISIBLE
                context?.let {
                    ImageLoader.load(it, envelopePic,
                            helper?.getView<ImageView>(R.id.iv_article_thumbnail))
                }
            } else {
                helper?.getView<View>(R.id.iv_article_thumbnail)?.visibility = View.GONE
            }
        }
    }
}
