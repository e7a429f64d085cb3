/*
 * Turns a stream of upstream errors into a stream of retry signals, a shape that fits RxJava's
 * retryWhen. Each error is numbered by zipping it with a counter. Network errors, timeouts and
 * HTTP errors with a number below maxRetryCount + 1 are answered with a delay, and any other error
 * is passed on as the final failure.
 */
package com.lanvibex.wanandroid.http.function

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

class RetryWithDelay(private var maxRetryCount: Int = 3, private var retryDelayMillis: Long = 3000) : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * Keeps the default of three retries and changes only the base delay.
     */
    constructor(retryDelayMillis: Long) : this(3, retryDelayMillis)

    @Throws(Exception::class)
    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        // The range holds maxRetryCount + 1 numbers, so failures are numbered 1, 2, 3, 4 with the
        // defaults.
        return observable.zipWith(
            Observable.range(1, maxRetryCount + 1),
            object : BiFunction<Throwable, Int, Wrapper> {
                @Throws(Exception::class)
                override fun apply(throwable: Throwable, integer: Int): Wrapper {
                    return Wrapper(integer, throwable)
                }
            }
        ).flatMap(object : Function<Wrapper, Observable<*>> {
            @Throws(Exception::class)
            override fun apply(wrapper: Wrapper): Observable<*> {
                // With the defaults, failures 1 to 3 qualify for a retry, while a fourth failure
                // or any other exception type falls through to the error branch.
                return if ((wrapper.throwable is ConnectException
                                || wrapper.throwable is SocketTimeoutException
                                || wrapper.throwable is TimeoutException
                                || wrapper.throwable is HttpException)
                        && wrapper.index < maxRetryCount + 1
                ) {
                    // The delay grows linearly with the failure number: 3000, 6000 and then 9000
                    // ms with the defaults.
                    Observable.timer(
                        retryDelayMillis * wrapper.index,
                        TimeUnit.MILLISECONDS
                    )
                } else {
                    // Emitting the original error ends the retries and hands that exception
                    // downstream.
                    Observable.error<Throwable>(wrapper.throwable)
                }
            }
        })
    }

    private inner class Wrapper(val index: Int, val throwable: Throwable)
}
