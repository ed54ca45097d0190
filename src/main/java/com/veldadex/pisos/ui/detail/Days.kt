package com.veldadex.pisos.ui.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * A weekday that can be picked for a visit (Monday to Saturday). [value] is the day number sent in
 * the visit request (1 Monday ... 6 Saturday).
 */
sealed class Days(val value: String) : Parcelable {
    class Monday : Days("1")
    class Tuesday : Days("2")
    class Wednesday : Days("3")
    class Thursday : Days("4")
    class Friday : Days("5")
    class Saturday : Days("6")

    /** Two picks of the same day are equal, so a day can be removed with a new instance. */
    override fun equals(other: Any?): Boolean = other is Days && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Days> {
            override fun createFromParcel(source: Parcel): Days = when (source.readString()) {
                "1" -> Monday()
                "2" -> Tuesday()
                "3" -> Wednesday()
                "4" -> Thursday()
                "5" -> Friday()
                else -> Saturday()
            }

            override fun newArray(size: Int): Array<Days?> = arrayOfNulls(size)
        }
    }
}
