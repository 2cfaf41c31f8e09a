package callshow.common.util

/**
 * Owner of the app's audio focus; [AudioFocusListener] is the focus listener that reports to it.
 */
object AudioController
