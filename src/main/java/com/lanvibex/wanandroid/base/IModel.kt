/*
 * Model contract: holds request subscriptions and releases them on detach.
 */
package com.lanvibex.wanandroid.base

import io.reactivex.disposables.Disposable

/**
 * Model contract: holds request subscriptions and releases them on detach.
 */
interface IModel {
    fun addDisposable(disposable: Disposable?)
    fun onDetach()
}
