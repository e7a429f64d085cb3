package com.lanvibex.wanandroid.model.VO

/**
 * An entry of the room management menu: its icon (drawable id) and name.
 */
data class HotelRoomManagementVO(val icon: Int, val name: String)
