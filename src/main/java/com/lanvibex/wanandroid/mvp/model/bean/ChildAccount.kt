/*
 * Holds one account record that Moshi parses from JSON keys named like its properties, with most
 * ids and flags kept as strings. Being Serializable lets Java serialization write it whole, and as
 * a PopBottomListView.PopData it can be listed in that view.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.squareup.moshi.Json

import java.io.Serializable

data class ChildAccount(
    @Json(name = "name")
    val name: String,
    @Json(name = "parent")
    val parent: Int,
    @Json(name = "issuper")
    val issuper: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "truename")
    val truename: String,
    @Json(name = "rid")
    val rid: String,
    @Json(name = "qq")
    var qq: String,
    @Json(name = "eamil")
    var eamil: String,
    @Json(name = "id")
    var id: String,
    @Json(name = "accid")
    var accid: String,
    @Json(name = "acctoken")
    var acctoken: String,
    @Json(name = "isblock")
    var isblock: String,
    @Json(name = "status")
    var status: Int
) : Serializable, PopBottomListView.PopData {
    /**
     * The view's label for this entry is just the name, unchanged.
     */
    override val showText: String get() {
        return name;
    }
}
