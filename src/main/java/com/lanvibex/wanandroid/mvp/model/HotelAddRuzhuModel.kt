/*
 * Joins BaseModel to HotelAddRuzhuContract.Model without declaring members of its own.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.mvp.contract.HotelAddRuzhuContract

class HotelAddRuzhuModel : BaseModel(), HotelAddRuzhuContract.Model {
}
