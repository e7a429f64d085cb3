/*
 * Implements BGABannerUtil.BannerCall for Picture items so a banner can be given a required
 * callback.
 */
package com.lanvibex.wanandroid.ui.activity

import com.lanvibex.wanandroid.mvp.model.bean.Picture
import com.lanvibex.wanandroid.utils.BGABannerUtil

class PictureBannerCallback: BGABannerUtil.BannerCall<Picture> {

    // Banner clicks are ignored.
    override fun onItemClick(data: Picture) {
    }

}
