package com.lanvibex.wanandroid.model.RO

/**
 * A label and its value, e.g. an order status and its count.
 */
data class MapBean(val key: String, val value: String)
