/*
 * Source-only type annotation that marks an Int as one of four day codes, yesterday 1 up to the
 * day after tomorrow 4.
 */
package callshow.common.util

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class WeatherDay {
    companion object {
        const val TYPE_YESTERDAY = 1
        const val TYPE_TODAY = 2
        const val TYPE_TOMORROW = 3
        const val TYPE_AFTER_TOMORROW = 4
    }
}
