/*
 * Binds project articles in a list. It renders the title and description as HTML, shows the date
 * and author, picks a filled or empty like icon from collect, and loads the cover image.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Article
import com.lanvibex.wanandroid.utils.ImageLoader

class ProjectAdapter(private val context: Context?, datas: List<Article>) :
    BaseQuickAdapter<Article,BaseViewHolder>(R.layout.item_project_list,datas) {
    override fun convert(helper: BaseViewHolder?, item: Article?) {
        helper?.run {
            item?.let {
                // Html.fromHtml turns HTML entities and tags in the title and description into
                // styled text.
                setText(R.id.item_project_list_title_tv, Html.fromHtml(it.title))
                    .setText(R.id.item_project_list_content_tv, Html.fromHtml(it.desc))
                    .setText(R.id.item_project_list_time_tv, it.niceDate)
                    .setText(R.id.item_project_list_author_tv,it.author)
                    .setImageResource(R.id.item_project_list_like_iv,
                        if(it.collect){
                            R.drawable.ic_like
                        }else{
                            R.drawable.ic_like_not
                        })
                            .addOnClickListener(R.id.item_project_list_like_iv)
                // The cover image goes through the app's ImageLoader, using the context passed to
                // this adapter.
                ImageLoader.load(context,it.envelopePic,getView<ImageView>(R.id.item_project_list_iv))
            }
        }
    }
}
