/*
 * Holds one search key; as a data class, two entries are equal when their keys match.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class SearchHistoryBean(val key: String)
