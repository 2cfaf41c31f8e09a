package callshow.common.util.ext

/** dp to pixels, rounded. */
fun dp2px(dp: Int): Int = ACommon.dpInt(dp)

fun dpToPx(dp: Int): Int = ACommon.dpInt(dp)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = ACommon.dpInt(this)
