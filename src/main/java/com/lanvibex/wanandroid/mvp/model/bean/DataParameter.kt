package com.lanvibex.wanandroid.mvp.model.bean

/**
 * Describe：通用数据类
 */
data class DataParameter<T>(val data: T)
