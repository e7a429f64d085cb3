package com.lanvibex.wanandroid.mvp.model.bean

/**
 * 房型数据
 */
data class RoomInfo (
    val id:String,
    val number:Int
)
