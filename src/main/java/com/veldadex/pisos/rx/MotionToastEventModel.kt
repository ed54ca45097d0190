/*
 * Process-wide event bus for toast text: showMotionToast pushes a string into one shared
 * PublishSubject, and each current subscriber of observeMotionToast receives it on the Android
 * main thread, while strings posted with no subscriber are lost.
 */
package com.veldadex.pisos.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class MotionToastEventModel private constructor(private val motionToastPublisher: PublishSubject<String>) {

    object Holder {
        val motionToastEventModel =
            MotionToastEventModel(PublishSubject.create<String>())
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so all callers share one subject.
         */
        val instance: MotionToastEventModel by lazy { Holder.motionToastEventModel }
    }

    fun observeMotionToast(): Observable<String> = motionToastPublisher
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun showMotionToast(text: String) = motionToastPublisher.onNext(text)
}
