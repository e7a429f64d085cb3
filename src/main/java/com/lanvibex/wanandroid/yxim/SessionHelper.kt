package com.lanvibex.wanandroid.yxim

import android.content.Context
import com.lanvibex.wanandroid.yxim.extension.DefaultCustomAttachment
import com.lanvibex.wanandroid.yxim.extension.GuessAttachment
import com.lanvibex.wanandroid.yxim.viewholder.MsgViewHolderCustom
import com.lanvibex.wanandroid.yxim.viewholder.MsgViewHolderDefCustom
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.session.SessionCustomization
import com.netease.nim.uikit.business.session.actions.CustomAction

/**
 * Opens the one-to-one chat: order messages show through the project's view holders and the
 * input panel carries the related-order action with the ids of this chat.
 */
object SessionHelper {

    fun startP2PSession(context: Context, account: String?, hotelId: String?, traveId: String?,
                        hotelName: String?, traveName: String?, loginType: String) {
        NimUIKit.registerMsgItemViewHolder(GuessAttachment::class.java, MsgViewHolderCustom::class.java)
        NimUIKit.registerMsgItemViewHolder(DefaultCustomAttachment::class.java, MsgViewHolderDefCustom::class.java)
        NimUIKit.startP2PSession(context, account, hotelId, traveId, hotelName, traveName,
            SessionCustomization { fragment, activity ->
                listOf(CustomAction(fragment, activity, account, hotelId, traveId, hotelName, traveName))
            })
    }
}
