package com.lanvibex.wanandroid.mvp.model.bean

data class TodoTypeBean(val type: Int, val name: String)
