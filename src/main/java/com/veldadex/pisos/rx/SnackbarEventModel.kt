/*
 * Process-wide bus for snackbar requests: showSnackbar wraps its arguments in a SnackBarInfo,
 * stores it as undelivered and publishes it, and observeSnackbar gives each new subscriber the
 * stored request before live ones, all on the main thread. The stored field is read and written
 * from different threads, hence @Volatile.
 */
package com.veldadex.pisos.rx

import android.content.Context
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class SnackbarEventModel private constructor(private val snackbarPublisher : PublishSubject<SnackBarInfo>) {

    object Holder {
        val snackbarEventModel = SnackbarEventModel(
                PublishSubject.create<SnackBarInfo>()
        )
    }

    companion object {
        val instance: SnackbarEventModel by lazy { Holder.snackbarEventModel }
    }

    /**
     * The last request that no screen has shown yet (one posted as its screen closes): the next
     * screen to subscribe gets it first, and the screen that shows it clears it.
     */
    @Volatile
    var undelivered: SnackBarInfo? = null

    /**
     * defer reads undelivered each time a subscription starts, not when this method is called;
     * e.g. after showSnackbar("A") with nobody listening, a screen subscribing later still
     * receives A first, then later posts in order through concatWith.
     */
    fun observeSnackbar(): Observable<SnackBarInfo> = Observable.defer { Observable.fromIterable(listOfNotNull(undelivered)) }
            .concatWith(snackbarPublisher)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Because also runs while the argument is built, undelivered is set before onNext, so a
     * subscriber reacting to the item already sees it stored.
     */
    fun showSnackbar(
        text: String,
        icon : Int? = null,
        view: View? = null,
        actionName: String? = null,
        action: ((Context) -> Unit)? = null,
        context: Context? = null,
        duration: Int? = null
    ) = snackbarPublisher.onNext(
        SnackBarInfo(
            text = text,
            icon = icon,
            view = view,
            actionName = actionName,
            action = action,
            context = context,
            duration = duration
        ).also { undelivered = it }
    )

    enum class Priority(val value: Int) {
        UNDEFINED(value = 0),
        LOW(value = 2000),
        HIGH(value = 4000)
    }

}
