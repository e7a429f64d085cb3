/*
 * Binds message-scene switches to rows, each showing a scene name and a toggle that reflects the
 * scene's check flag. Flipping a toggle writes the new state back into the scene. It also posts a
 * MsgSetEvent carrying the scene and the new state on the event bus, for listeners elsewhere to
 * act on.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.MsgSence
import com.hk.event.EventBusUtil
import com.hk.event.MsgSetEvent
import com.suke.widget.SwitchButton

class MsgSetAdapter(
        private val context: Context?, datas: MutableList<MsgSence>
) :
        BaseQuickAdapter<MsgSence, BaseViewHolder>(R.layout.item_msg_set, datas) {

    override fun convert(helper: BaseViewHolder?, item: MsgSence?) {

        item?.let {
            helper ?: return
            helper.setText(R.id.tv_set_content, item.sence_name)
            helper.getView<SwitchButton>(R.id.switchButton).apply {
                // The scene is stored as the view tag, so the listener reads it back from the
                // toggled view itself.
                tag = item
                isChecked = (item.check)
                setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                        // Writing the state into the item keeps the toggle correct when this row
                        // is bound again after scrolling.
                        item.check = isChecked
                        val sence = (view.tag as MsgSence)
                        EventBusUtil.post(MsgSetEvent(sence, isChecked))
                    }
                })
            }
        }
    }
}
