/*
 * Implements LevelContract.Model on top of BaseModel. Its one method is typed to return an
 * Observable of HttpResult wrapping a list of HotelLevel.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.mvp.contract.LevelContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class LevelModel : BaseModel(), LevelContract.Model {

    override fun showLevels(): Observable<HttpResult<List<HotelLevel>>> {
        TODO("not implemented")
    }
}
