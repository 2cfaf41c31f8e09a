/*
 * Carries one shortcut's type, name, paths and config id across process boundaries as a
 * Parcelable. The nested creator rebuilds it by reading the fields in the same order writeToParcel
 * writes them.
 */
package callshow.common.function.shortcut

import android.os.Parcel
import android.os.Parcelable
import com.eltaria.callshow.StringDecryptor
import unnamed.TextHelper

/**
 * 快捷图标的数据载体
 */
class ShortcutParcel(
    val id: ShortcutType,
    val name: String,
    val jumpPath: String = "",
    val tabPath: String = "",
    val configId: Int = -1
) : Parcelable {

    /**
     * The debug text includes the type, name and tabPath but leaves out jumpPath and configId.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecryptor.decode(""))
        builder.append(id)
        builder.append(StringDecryptor.decode(""))
        TextHelper.append(builder, name, "")
        return builder.append(tabPath).append(StringDecryptor.decode("")).toString()
    }

    /**
     * Field order here must match createFromParcel exactly; the type is written as its enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        out.writeString(name)
        out.writeString(jumpPath)
        out.writeString(tabPath)
        out.writeInt(configId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ShortcutParcel> {
        /**
         * A null type string throws through !!, and an unknown name throws from valueOf; other
         * null strings become empty.
         */
        override fun createFromParcel(parcel: Parcel): ShortcutParcel =
            ShortcutParcel(
                ShortcutType.valueOf(parcel.readString()!!),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<ShortcutParcel?> = arrayOfNulls(size)
    }
}
