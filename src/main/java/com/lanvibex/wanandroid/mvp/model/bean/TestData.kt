package com.lanvibex.wanandroid.mvp.model.bean

/**
 * 测试用 数据实体类
 */
data class TestData(val name: String, val content: String)
