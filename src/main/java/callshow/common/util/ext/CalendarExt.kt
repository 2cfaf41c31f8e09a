package callshow.common.util.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Midnight at the start of this calendar's day, in milliseconds. */
fun Calendar.dayStartMillis(): Long {
    val start = clone() as Calendar
    start.set(Calendar.HOUR_OF_DAY, 0)
    start.set(Calendar.MINUTE, 0)
    start.set(Calendar.SECOND, 0)
    start.set(Calendar.MILLISECOND, 0)
    return start.timeInMillis
}

fun Calendar.todayStartMillis(): Long = dayStartMillis()

fun Calendar.hourOfDay(): Int = get(Calendar.HOUR_OF_DAY)

/** The date as year-month-day. */
fun Calendar.toDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time)

/** The day of the week, as the locale names it. */
fun Calendar.toDisplayText(): String =
    getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) ?: ""

/**
 * Counts down from [total] in steps of one second in [scope]: [onTick] gets each remaining
 * count, then [onFinish] runs. Cancel the returned job to stop it.
 */
fun countDown(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    scope.launch {
        for (remaining in total downTo 1) {
            onTick(remaining)
            delay(1000L)
        }
        onFinish()
    }

/** The same calendar helpers, for callers that use them as plain functions. */
object CalendarExt {

    fun startOfDay(calendar: Calendar): Long = calendar.dayStartMillis()

    fun dayStartMillis(calendar: Calendar): Long = calendar.dayStartMillis()

    fun startOfDayMillis(calendar: Calendar): Long = calendar.dayStartMillis()

    fun timeInMillis(calendar: Calendar): Long = calendar.timeInMillis

    fun countDown(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
        callshow.common.util.ext.countDown(total, onTick, onFinish, scope)
}
