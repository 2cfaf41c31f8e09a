/*
 * Holds one call-show theme entry. ObjectBox persists it, keyed by entityId. It is filled from
 * JSON, where fastjson maps sourceUrlSmall and sourceUrl onto detailCoverUrl and videoUrl. It is
 * passed between Android components as a Parcelable and shown in a multi-type adapter list. Ad
 * state lives alongside the theme fields: advertisement is never stored by ObjectBox, and adWorker
 * is a JVM-transient handle that must be released through cancelAdWorker. Identity depends only on
 * id.
 */
package com.eltaria.callmodule.data.model

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.eltaria.callshow.StringDecryptor
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.StoragePaths

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments and
 * filled field by field.
 */
@Parcelize
@Entity
class ThemeData(
    @Id
    var entityId: Long = 0L,
    var id: String = "",
    var coverUrl: String = "",
    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl: String = "",
    var shareUrl: String = "",
    var title: String = "",
    var showTitle: String = "",
    var ringUrl: String = "",
    @JSONField(name = "sourceUrl")
    var videoUrl: String = "",
    var likeCount: Int = 0,
    var showLikeCount: Int = 0,
    var type: Int = 0,
    var categoryId: Int = 0,
    var status: Int = 0,
    var addType: Int = 0,
    var imageUrl: String = "",
    var author: String = "",
    var templateType: Int = 0,
    var isNew: Boolean = false,
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = Array(9) { "" },

    @io.objectbox.annotation.Transient
    var advertisement: Advertisement? = null,

    var adLabel: Int = 0,
    var path: String = "",
    var isLike: Boolean = false,
    var isDown: Boolean = false,
    var isCurrentTheme: Boolean = false,
    var isTheme: Boolean = false,
    var isLocal: Boolean = false,

    var coverColor: Int = 0,
    var videoDownloadID: Long = 0L,
    var isVideoDownloadSuccess: Boolean = false,
    var isImageDownloadSuccess: Boolean = false,
    var isShowSetShowBtn: Boolean = false,
    @kotlin.jvm.Transient
    var adWorker: @RawValue AdWorker? = null,

    //电话号码
    var phoneNumber: String = "",

    //来电铃声
    var ringtone: String = "",


    var isSelect: Boolean = false,
    var classifyId: String = "",
    var currentPage: Long = 1,
    var isRecordAudio: Boolean = false,
    var adId: String = "",

    var tag: String = "",
    var isCurrentWechatTheme: Boolean = false,

    val time: Int = 0,
    val songName: String = "",
    var isPlayingRingtone: Boolean = false,
    var ringtoneHot: Int = 0,
    var number: Int = 0,
) : MultiItemEntity, Parcelable {
    // Returns early when there is no worker. Otherwise it destroys the worker and clears the
    // reference, so a repeated call finds null and does nothing.
    fun cancelAdWorker() {
        adWorker?.destroy() ?: return
        adWorker = null
    }

    // Makes a copy by serialising to JSON with Gson and parsing that back. Gson skips fields
    // marked kotlin.jvm.Transient, so picUrlList and adWorker are not carried over to the copy.
    fun clone(): ThemeData {
        return Gson().toJson(this, ThemeData::class.java).run {
            Gson().fromJson(this, ThemeData::class.java)
        }
    }

    // Compares only id, so two rows with different entityId but the same id are equal. Any object
    // that is not a ThemeData yields false.
    override fun equals(other: Any?): Boolean {
        other ?: return false
        return id == (other as? ThemeData)?.id
    }

    // Matches equals, so hash sets and maps treat entries with the same id as duplicates.
    override fun hashCode(): Int = id.hashCode()

    // Counts of 10000 or more are divided by 10000, formatted with StoragePaths.decimalFormat and
    // given a suffix. For example, 25000 becomes the formatted 2.5 plus that suffix, while 9999
    // stays "9999".
    val likeCountText: String
        get() = if (likeCount >= 10000) {
            StoragePaths.decimalFormat.format(likeCount * 1.0 / 10000) + StringDecryptor.decrypt("")
        } else {
            likeCount.toString()
        }

    // Type code 3 marks a details ad, and code 6 below marks a feed ad.
    val isDetailsAd: Boolean
        get() = type == 3

    val isFlowAd: Boolean
        get() = type == 6

    val isShowLabel: Boolean
        get() = adLabel == 1

    // Every instance reports item type 0 to the multi-item adapter.
    override val itemType: Int
        get() = 0

    val isShowLikeCount: Boolean
        get() = showLikeCount == 1

    // Is true for every instance, whatever the fields hold.
    val isVideo: Boolean
        get() = true

    // Lists fields in declaration order, each preceded by a label, and ends with ')'. time,
    // songName, isPlayingRingtone, ringtoneHot and number are not included.
    override fun toString(): String = buildString {
        append(StringDecryptor.decrypt(""))
        append(entityId)
        append(StringDecryptor.decrypt(""))
        append(id)
        append("")
        append(coverUrl)
        append("")
        append(detailCoverUrl)
        append("")
        append(shareUrl)
        append("")
        append(title)
        append("")
        append(showTitle)
        append("")
        append(ringUrl)
        append("")
        append(videoUrl)
        append("")
        append(likeCount)
        append("")
        append(showLikeCount)
        append("")
        append(type)
        append("")
        append(categoryId)
        append("")
        append(status)
        append("")
        append(addType)
        append("")
        append(imageUrl)
        append("")
        append(author)
        append("")
        append(templateType)
        append("")
        append(isNew)
        append("")
        // contentToString prints the array elements rather than the array's identity.
        append(picUrlList.contentToString())
        append(StringDecryptor.decrypt(""))
        append(advertisement)
        append(StringDecryptor.decrypt(""))
        append(adLabel)
        append("")
        append(path)
        append("")
        append(isLike)
        append("")
        append(isDown)
        append("")
        append(isCurrentTheme)
        append("")
        append(isTheme)
        append("")
        append(isLocal)
        append("")
        append(coverColor)
        append("")
        append(videoDownloadID)
        append(StringDecryptor.decrypt(""))
        append(isVideoDownloadSuccess)
        append("")
        append(isImageDownloadSuccess)
        append("")
        append(isShowSetShowBtn)
        append("")
        append(adWorker)
        append(StringDecryptor.decrypt(""))
        append(phoneNumber)
        append("")
        append(ringtone)
        append("")
        append(isSelect)
        append("")
        append(classifyId)
        append("")
        append(currentPage)
        append(StringDecryptor.decrypt(""))
        append(isRecordAudio)
        append("")
        append(adId)
        append("")
        append(tag)
        append("")
        append(isCurrentWechatTheme)
        append(')')
    }
}
