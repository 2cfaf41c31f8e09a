package callshow.common.util.ext

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Adds the pairs to the fragment's arguments (keeping those it has) and returns the fragment.
 * The other names below do the same.
 */
fun <F : Fragment> F.putArguments(vararg pairs: Pair<String, Any?>): F {
    val args = arguments
    if (args == null) {
        arguments = bundleOf(*pairs)
    } else {
        args.putAll(bundleOf(*pairs))
    }
    return this
}

fun <F : Fragment> F.setArgs(vararg pairs: Pair<String, Any?>): F = putArguments(*pairs)

fun <F : Fragment> F.putArgs(vararg pairs: Pair<String, Any?>): F = putArguments(*pairs)

fun <F : Fragment> F.withArgs(vararg pairs: Pair<String, Any?>): F = putArguments(*pairs)

fun <F : Fragment> F.withArguments(vararg pairs: Pair<String, Any?>): F = putArguments(*pairs)

fun <F : Fragment> F.putArgument(pair: Pair<String, Any?>): F = putArguments(pair)

fun <F : Fragment> F.addArgument(pair: Pair<String, Any?>): F = putArguments(pair)

fun <F : Fragment> withArgument(fragment: F, pair: Pair<String, Any?>): F = fragment.putArguments(pair)

/** Reads the argument [key] the first time the property is used. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.params(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    (arguments ?: Bundle.EMPTY).get(key) as T
}
