package callshow.common.cash.bean

import androidx.annotation.Keep
import java.math.RoundingMode
import java.text.NumberFormat

@Keep
class Cash {
    var userCash: Int = 0

    // userCash is kept in units of 1/10000; format it with two decimals, rounding down
    val money: String
        get() {
            val d = userCash.toDouble() * 1.0f / 10000
            val instance = NumberFormat.getInstance()
            instance.isGroupingUsed = false
            instance.minimumFractionDigits = 2
            instance.maximumFractionDigits = 2
            instance.roundingMode = RoundingMode.DOWN
            return instance.format(d)
        }
}
