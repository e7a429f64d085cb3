package com.lanvibex.wanandroid.mvp.model.bean

/**
 * A button of the order screen: its label, colour resource and action id.
 */
data class OrderBotton(val name: String, val color: Int, val id: Int)
