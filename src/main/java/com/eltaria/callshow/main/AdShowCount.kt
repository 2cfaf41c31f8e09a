/*
 * Parcelable value holding a count and a timestamp, written to a Parcel as int then long and
 * rebuilt by CREATOR in the same order. toString joins a decoded prefix, the count and the
 * timestamp with a closing ')'. Only the count has a getter.
 */
package com.eltaria.callshow.main

import android.os.Parcel
import android.os.Parcelable
import com.eltaria.callshow.StringDecryptor
import unnamed.TextHelper

class AdShowCount(private val todayCount: Int, private val lastTimed: Long) : Parcelable {
    fun getTodayCount(): Int {
        return todayCount
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(StringDecryptor.decrypt(""))
        TextHelper.appendIntDecoded(stringBuilder, todayCount, "")
        return TextHelper.appendLongChar(stringBuilder, lastTimed, ')')
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match createFromParcel, int then long; swapping one side makes the
        // reader take bytes from the wrong field.
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
    }

    override fun describeContents(): Int {
        // Returns 0 because the object holds no file descriptors.
        return 0
    }

    class ParcelCreator : Parcelable.Creator<AdShowCount?> {
        override fun createFromParcel(parcel: Parcel): AdShowCount {
            val readInt = parcel.readInt()
            val readLong = parcel.readLong()
            return AdShowCount(readInt, readLong)
        }

        override fun newArray(size: Int): Array<AdShowCount?> {
            // The array holds only nulls; the caller fills it.
            return arrayOfNulls<AdShowCount?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
