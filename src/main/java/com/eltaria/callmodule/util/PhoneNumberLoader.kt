/*
 * Looks up region details and phone type for a number's first seven digits in a binary asset file,
 * and fills callPhoneInfo with them. run reads the whole asset into memory and takes the start of
 * the record section from its header. It binary-searches the fixed 9-byte records for the prefix,
 * then decodes the zero-terminated UTF-8 string the matching record points to. The callback gets
 * callPhoneInfo on both the normal and the exception path: filled on a match, otherwise unchanged
 * except for any fields set before an exception.
 */
package com.eltaria.callmodule.util

import android.content.Context
import com.eltaria.callmodule.data.model.PhoneNumberInfo
import com.eltaria.callshow.StringDecryptor
import unnamed.Callback3
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

class PhoneNumberLoader(
    @JvmField val context: Context,
    @JvmField val phoneNumber: String,
    @JvmField val callback: Callback3<PhoneNumberInfo>,
    @JvmField val callPhoneInfo: PhoneNumberInfo
) : Runnable {
    override fun run() {
        try {
            val dataFile = StringDecryptor.decrypt("")
            val phoneTypeArr = arrayOf(
                null,
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            // The whole asset is buffered because the search reads by absolute offset; available()
            // only sizes the first buffer.
            val inputStream = context.assets.open(dataFile)
            val byteArrayOutputStream = ByteArrayOutputStream(inputStream.available())
            val buf = ByteArray(1024)
            var len: Int
            while ((inputStream.read(buf).also { len = it }) != -1) {
                byteArrayOutputStream.write(buf, 0, len)
            }
            val data = byteArrayOutputStream.toByteArray()
            val byteBuffer = ByteBuffer.wrap(data)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            // The first header int is read only to advance the position; the second is where
            // records begin and where the string area ends.
            byteBuffer.getInt()
            val firstPos = byteBuffer.getInt()
            // For 1000 bytes and firstPos 100 the count is 100. lastOff starts at that count, and
            // mid 100 gives recordOff 1000, which the bounds check below stops.
            var lastPos = (data.size - firstPos) / 9
            var firstOff = 0
            var lastOff = lastPos
            // Spaces are removed only after taking seven characters, so "138 1234 5678" gives "138
            // 123" and the key 138123. A shorter or non-numeric input throws into the catch.
            val findNumber = phoneNumber.substring(0, 7)
            val phoneNum = findNumber.replace(" ", "").toInt()
            // Binary search over 9-byte records: int prefix, int string offset, byte card type
            while (firstOff <= lastOff) {
                val mid = (firstOff + lastOff) shr 1
                // Each record is 9 bytes, so record mid begins this far into the data.
                val recordOff = firstPos + mid * 9

                if (recordOff >= data.size) {
                    break
                }

                byteBuffer.position(recordOff)
                val midval = byteBuffer.getInt()
                if (midval > phoneNum) {
                    lastOff = mid - 1
                } else if (midval < phoneNum) {
                    firstOff = mid + 1
                } else {
                    val strOff = byteBuffer.getInt()
                    val cardType = byteBuffer.get()
                    // The scan for the terminating zero is bounded by firstPos so it never reads
                    // into the records.
                    var propOff = strOff
                    // Stays -1 when no terminating zero is found before the record section
                    var strLen = -1
                    while (propOff < firstPos) {
                        if (data[propOff].toInt() == 0) {
                            strLen = propOff - strOff
                            break
                        }
                        propOff++
                    }
                    // If strLen is still -1 this constructor throws, and the catch delivers the
                    // info with these fields unset.
                    val regionInfo =
                        String(data, strOff, strLen, StandardCharsets.UTF_8)
                    // The decoded separator is applied as a regex. At least four parts are read,
                    // and a missing one throws after the earlier fields are already assigned.
                    val props: Array<String?> =
                        regionInfo.split(StringDecryptor.decrypt("").toRegex())
                            .toTypedArray()
                    callPhoneInfo.phoneNumber = phoneNumber
                    callPhoneInfo.province = props[0]
                    callPhoneInfo.city = props[1]
                    callPhoneInfo.zipCode = props[2]
                    callPhoneInfo.areaCode = props[3]
                    // cardType is a signed byte used as an index: 0 maps to the null entry, 1 to 6
                    // to the decoded names, and any other value throws into the catch.
                    callPhoneInfo.phoneType = phoneTypeArr[cardType.toInt()]
                    // The search stops at the first match; without one, the loop ends when the
                    // bounds cross and the info is delivered unchanged.
                    break
                }
            }
            callback.accept(callPhoneInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.accept(callPhoneInfo)
        }
    }
}
