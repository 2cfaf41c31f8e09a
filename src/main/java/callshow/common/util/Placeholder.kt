package callshow.common.util

object Placeholder
