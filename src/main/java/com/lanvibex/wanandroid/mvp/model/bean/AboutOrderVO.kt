/*
 * Wraps a list of AboutOrderRoot order rows under a single root property.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class AboutOrderVO(
    val root: List<AboutOrderRoot>,
)
