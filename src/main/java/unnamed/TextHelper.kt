/*
 * Gathers small static helpers that other code calls in place of inline expressions. They cover
 * string and StringBuilder concatenation, appending decrypted text, arithmetic on a few operands
 * and indexed access to unsigned arrays. Others set up maps and lists, pass built messages to
 * external calls, and wrap reflection, JSON lexers and coroutine channels. Helpers that take a
 * StringBuilder mutate it in place, and those that return a String return its whole content, not
 * just the appended part. Many later helpers only forward to earlier ones; for example, concatFour
 * reaches concat(vararg), which decrypts each part before joining.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.blankj.utilcode.util.ReflectUtils
import com.telravik.toolmodularui.bean.ModularInner
import com.eltaria.callshow.StringDecryptor
import com.google.protobuf.DescriptorProtos
import com.igexin.c.a.c.a_2
import com.meizu.cloud.pushinternal.DebugLogger
import com.umeng.commonsdk.debug.UMLogUtils
import com.vivo.push.util.p
import com.xm.ark.adcore.core.AdWorker
import com.kwad.sdk.core.e.c
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.sequences.Sequence
import org.json.JSONObject

object TextHelper {
/**
 * Returns the builder rather than a String so the caller can keep appending; for ("a", "b", "c")
 * it holds "abc".
 */
@JvmStatic fun concatThree(second: String, prefix: String, suffix: String): StringBuilder {
    return StringBuilder().append(second).append(prefix).append(suffix)
}

@JvmStatic fun concatTwo(second: String, prefix: String): String {
    return StringBuilder(second).append(prefix).toString()
}

/**
 * The fallback is parsed from second before the lookup, so a non-numeric second throws
 * NumberFormatException even when key exists; with second "7" and JSON {"n":3}, key "n" gives 3
 * and an absent key gives 7.
 */
@JvmStatic fun optIntFromJson(second: String, json: JSONObject, key: String): Int {
    return json.optInt(key, second.toInt())
}

@JvmStatic fun buildExceptionMessage(second: String, exception: Exception) {
    "$second$exception"
}

/**
 * env becomes the pair's first component and second its second; whatever block returns is dropped.
 */
@JvmStatic fun invokeWithPair(second: Int, env: ModularInner, block: (Pair<ModularInner, Int>) -> Any?) {
    block(env to second)
}

@JvmStatic fun joinThree(second: String, prefix: String, suffix: String): String {
    return "$second$prefix$suffix"
}

/**
 * Mutates invoke, so the returned string includes any text already in the builder ahead of the
 * decrypted part.
 */
@JvmStatic fun appendDecoded(second: String, invoke: StringBuilder): String {
    invoke.append(StringDecryptor.decrypt(second))
    return invoke.toString()
}

/**
 * An index outside 0 until length throws IndexOutOfBoundsException before transform runs.
 */
@JvmStatic inline fun mapCharAt(second: CharSequence, prefix: Int, transform: (Char) -> Any?): Any? {
    return transform(second[prefix])
}

/**
 * Appends "true" or "false" followed by the decrypted suffix; nothing is returned, so the caller
 * reads the builder afterwards.
 */
@JvmStatic fun appendBoolean(second: java.lang.StringBuilder, prefix: Boolean, suffix: String) {
    second.append(prefix).append(StringDecryptor.decrypt(suffix))
}

/**
 * The element is passed to transform without conversion, and an out-of-range index throws before
 * transform is called.
 */
@JvmStatic inline fun invokeUIntAt(
    second: UIntArray,
    prefix: Int,
    transform: (UInt) -> Any?
): Any? {
    return transform(second[prefix])
}

@JvmStatic fun buildLongString(second: String, prefix: Long, suffix: String): StringBuilder {
    return StringBuilder().append(second).append(prefix).append(suffix)
}

/**
 * The answer comes only from AdSwitch.isEnabled(), so canLoad and isValid, which forward here,
 * give the same result for any worker.
 */
@JvmStatic fun isWorkerReady(second: String, worker: AdWorker): Boolean {
    return AdSwitch.isEnabled()
}

/**
 * getAndIncrement appends the counter's current value and advances it atomically, so two calls on
 * a counter at 5 append 5, then 6.
 */
@JvmStatic fun appendNextId(second: AtomicInteger, prefix: java.lang.StringBuilder): String {
    prefix.append(second.getAndIncrement())
    return prefix.toString()
}

/**
 * second and prefix go only to a_2.a; the returned string is built from suffix and tail alone.
 */
@JvmStatic fun logAndConcat(second: String, prefix: String, suffix: String, tail: String): String {
    a_2.a(second, prefix)
    return "$suffix$tail"
}

/**
 * Emits one method-call instruction into the writer and returns a fresh empty builder that is not
 * tied to the writer.
 */
@JvmStatic fun visitMethodInsnAndNew(
    second: MethodWriter,
    prefix: Int,
    suffix: String,
    name: String,
    descriptor: String
): StringBuilder {
    second.visitMethodInsn(prefix, suffix, name, descriptor)
    return StringBuilder()
}

/**
 * Chains three calls keyed by second and returns the result of the last one.
 */
@JvmStatic fun getAdapterResult(second: String): Any? {
    return com.baidu.mobads.sdk.internal.c.a().a(second).a()
}

/**
 * Applies the builder calls in order: second, then prefix, then suffix paired with value.
 */
@JvmStatic fun buildCommercialEvent(
    second: String,
    prefix: Double,
    suffix: String,
    value: String
): com.kwad.sdk.commercial.a_2 {
    return com.kwad.sdk.commercial.a_2.zA().ck(second).i(prefix).L(suffix, value)
}

/**
 * Only saveCount takes effect: restoreToCount pops every save above it, so the count should come
 * from an earlier save() on this same canvas.
 */
@JvmStatic fun restoreCanvasCount(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    canvas.restoreToCount(saveCount)
}

@JvmStatic inline fun invokeUByteAt(second: UByteArray, prefix: Int, transform: (UByte) -> Any?): Any? {
    return transform(second[prefix])
}

/**
 * The message is appended to prefix in place, so prefix still holds it after the call; a null
 * message appends "null".
 */
@JvmStatic fun logExceptionMessage(second: Exception, prefix: java.lang.StringBuilder, suffix: String) {
    p.a(suffix, prefix.append(second.message).toString())
}

@JvmStatic fun appendStringChar(
    second: java.lang.StringBuilder,
    prefix: String,
    suffix: Char
): String {
    return second.append(prefix).append(suffix).toString()
}

@JvmStatic fun newBuilderWithChar(second: Char): java.lang.StringBuilder {
    return StringBuilder().append(second)
}

@JvmStatic fun appendTwo(second: java.lang.StringBuilder, prefix: String, suffix: String): String {
    second.append(prefix)
    second.append(suffix)
    return second.toString()
}

@JvmStatic fun concatThreeBuilt(second: String, prefix: String, suffix: String): String {
    return StringBuilder(second).append(prefix).append(suffix).toString()
}

@JvmStatic fun appendIntChar(second: java.lang.StringBuilder, prefix: Int, suffix: Char): String {
    return second.append(prefix).append(suffix).toString()
}

/**
 * Returns second's own iterator; a lazy sequence computes nothing until the iterator is advanced,
 * and transform is never applied here.
 */
@JvmStatic fun sequenceIterator(
    second: Sequence<Any?>,
    sequenceName: String,
    transform: (Any?) -> Any?,
    transformName: String
): Iterator<Any?> {
    return second.iterator()
}

@JvmStatic fun appendThree(
    second: java.lang.StringBuilder,
    prefix: String,
    suffix: String,
    last: String
): String {
    second.append(prefix)
    second.append(suffix)
    second.append(last)
    return second.toString()
}

@JvmStatic fun concatUri(second: String, prefix: Uri): String {
    return "$second$prefix"
}

/**
 * Each call returns a new IntRef whose element starts at 0.
 */
@JvmStatic fun newIntRef(second: Any?): Ref.IntRef {
    return Ref.IntRef()
}

@JvmStatic fun concatInt(second: String, prefix: Int): String {
    return "$second$prefix"
}

/**
 * A File's string form is its path as given, not the absolute path.
 */
@JvmStatic fun concatFile(second: String, prefix: File): String {
    return "$second$prefix"
}

/**
 * Integer.toHexString gives lowercase unsigned hex, so 255 appends "ff" and -1 appends "ffffffff";
 * builder keeps the appended text.
 */
@JvmStatic fun logHexValue(value: Int, builder: java.lang.StringBuilder, tag: String) {
    c.d(tag, builder.append(Integer.toHexString(value)).toString())
}

/**
 * Int arithmetic wraps on overflow; base 3, factor 4, offset 1 and scale 2 give 2 * (12 + 1) = 26.
 */
@JvmStatic fun linearCombine(base: Int, factor: Int, offset: Int, scale: Int): Int {
    return scale * (factor * base + offset)
}

@JvmStatic fun concatFragment(second: String, prefix: Fragment, suffix: String): String {
    return "$second$prefix$suffix"
}

/**
 * value 10, origin 2, divisor 4 and offset 1 give 3.0; a divisor of 0 yields Infinity or NaN
 * rather than an exception.
 */
@JvmStatic fun scaleAndOffset(value: Float, origin: Float, divisor: Float, offset: Float): Float {
    return offset + ((value - origin) / divisor)
}

@JvmStatic fun appendFour(
    second: java.lang.StringBuilder,
    prefix: String,
    suffix: String,
    third: String,
    last: String
) {
    second.append(prefix)
    second.append(suffix)
    second.append(third)
    second.append(last)
}

/**
 * The new ObjectRef's element starts as null.
 */
@JvmStatic fun newObjectRef(second: Any?): Ref.ObjectRef<Any?> {
    return Ref.ObjectRef<Any?>()
}

@JvmStatic fun concatFive(
    second: String,
    prefix: String,
    suffix: String,
    fourth: String,
    last: String
): StringBuilder {
    return StringBuilder().append(second).append(prefix).append(suffix).append(fourth).append(last)
}

@JvmStatic fun appendExceptionString(second: Exception, prefix: java.lang.StringBuilder): String {
    return prefix.append(second.toString()).toString()
}

/**
 * A null cause cancels with no cause, and a CancellationException is passed through unchanged. Any
 * other throwable is wrapped in a new CancellationException with a null message and the throwable
 * as its cause.
 */
@JvmStatic fun closeChannelFinally(
    startMarker: Int,
    channel: kotlinx.coroutines.channels.ReceiveChannel<*>,
    cause: Throwable?,
    endMarker: Int
) {
    channel.cancel(cause?.let { it as? java.util.concurrent.CancellationException ?: kotlinx.coroutines.CancellationException(null, it) })
}

/**
 * hashCode can be negative, and both the sum and the product wrap in Int; "a" (hash 97) with
 * offset 3 and factor 2 gives 200.
 */
@JvmStatic fun hashTimes(text: String, offset: Int, factor: Int): Int {
    return factor * (offset + text.hashCode())
}

/**
 * Uses the inclusive end, so 1..5 with offset 2 gives 7, and an empty range still contributes its
 * end value.
 */
@JvmStatic fun addRangeEnd(range: IntRange, offset: Int): Int {
    return range.endInclusive + offset
}

/**
 * Reads one bit field out of flags; expression plays no part in the result.
 */
@JvmStatic fun getBooleanFlag(
    field: Flags.BooleanFlagField,
    flags: Int,
    expression: String
): Boolean {
    return field.get(flags)
}

/**
 * A relative path resolves against the process working directory.
 */
@JvmStatic fun fileExists(second: String): Boolean {
    return File(second).exists()
}

@JvmStatic fun logBoolean(message: String, value: Boolean, tag: String) {
    c.d(tag, java.lang.StringBuilder(message).append(value).toString())
}

/**
 * HashSet drops duplicates, so passing the same string twice leaves one entry, and insertion order
 * is not kept.
 */
@JvmStatic fun addAllToSet(
    set: HashSet<String>,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    set.add(first)
    set.add(second)
    set.add(third)
    set.add(fourth)
}

@JvmStatic fun appendDecodedString(
    builder: java.lang.StringBuilder,
    text: String,
    encoded: String
) {
    builder.append(text).append(StringDecryptor.decrypt(encoded))
}

@JvmStatic fun logConcat(message: String, detail: String, tag: String) {
    c.d(tag, StringBuilder(message).append(detail).toString())
}

/**
 * toUInt reinterprets the bits, so a negative delta subtracts modulo 2^32: 10u with -3 gives 7u,
 * and 0u with -1 gives 4294967295u.
 */
@JvmStatic fun addUInt(value: UInt, delta: Int): UInt {
    return value + delta.toUInt()
}

@JvmStatic fun appendIntString(builder: java.lang.StringBuilder, value: Int, suffix: String): String {
    return builder.append(value).append(suffix).toString()
}

/**
 * Calls the method named by the decrypted name with no arguments and returns its result.
 */
@JvmStatic fun reflectMethodValue(name: String, utils: ReflectUtils): Any? {
    return utils.method(StringDecryptor.decrypt(name)).get()
}

/**
 * Wraps the field's value in a new ReflectUtils, so field lookups can be chained one after
 * another.
 */
@JvmStatic fun reflectFieldValue(name: String, utils: ReflectUtils): ReflectUtils {
    return ReflectUtils.reflect(utils.field(StringDecryptor.decrypt(name)).get<Any?>())
}

@JvmStatic inline fun invokeUShortAt(array: UShortArray, index: Int, transform: (UShort) -> Any?): Any? {
    return transform(array[index])
}

@JvmStatic fun newBuilderAfterDecode(encoded: String): StringBuilder {
    StringDecryptor.decrypt(encoded)
    return StringBuilder()
}

/**
 * The three offsets are summed before indexing, so 2, 3 and 1 read position 6 of the lexer's
 * input.
 */
@JvmStatic fun charAtSum(first: Int, second: Int, third: Int, lexer: JSONLexerBase): Char {
    return lexer.charAt(first + second + third)
}

@JvmStatic fun concatObject(text: String, value: Any?): String {
    return "$text$value"
}

@JvmStatic fun concatClass(text: String, type: Class<*>): String {
    return "$text$type"
}

@JvmStatic fun appendBoolChar(builder: java.lang.StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

@JvmStatic fun logAppended(builder: java.lang.StringBuilder, text: String, tag: String) {
    c.d(tag, builder.append(text).toString())
}

@JvmStatic fun appendAll(
    builder: java.lang.StringBuilder,
    first: String,
    second: String,
    third: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * Integer division truncates toward zero: value 9, origin 2, divisor 2 and offset 1 give 4, while
 * value 1 gives 1 because -1 / 2 is 0; a divisor of 0 throws ArithmeticException.
 */
@JvmStatic fun scaleOffsetInt(value: Int, origin: Int, divisor: Int, offset: Int): Int {
    return (value - origin) / divisor + offset
}

@JvmStatic fun concatIntString(text: String, value: Int, suffix: String): String {
    return "$text$value$suffix"
}

@JvmStatic fun newBuilderWith(second: String): StringBuilder {
    return StringBuilder().append(second)
}

@JvmStatic fun newBuilderCopy(second: String, prefix: String): java.lang.StringBuilder {
    return StringBuilder(second).append(prefix)
}

@JvmStatic fun buildMixed(text: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder().append(text).append(value).append(suffix)
}

@JvmStatic fun buildThree(second: String, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(second).append(prefix).append(suffix)
}

/**
 * suffix is the default color returned when index prefix holds no value; the Int is boxed into
 * list.
 */
@JvmStatic fun addColor(
    second: android.content.res.TypedArray,
    prefix: Int,
    suffix: Int,
    list: java.util.ArrayList<Any>
) {
    list.add(second.getColor(prefix, suffix))
}

@JvmStatic fun appendMixed(
    second: java.lang.StringBuilder,
    prefix: String,
    suffix: Char,
    last: String
) {
    second.append(prefix)
    second.append(suffix)
    second.append(last)
}

@JvmStatic fun appendLongChar(second: java.lang.StringBuilder, prefix: Long, suffix: Char): String {
    return second.append(prefix).append(suffix).toString()
}

/**
 * value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.0.
 */
@JvmStatic fun lerpScale(value: Float, origin: Float, scale: Float, offset: Float): Float {
    return (value - origin) * scale + offset
}

@JvmStatic fun buildThrowableString(text: String, throwable: Throwable) {
    "$text$throwable"
}

@JvmStatic fun iterableIterator(
    second: Iterable<Any?>,
    iterableName: String,
    transform: (Any?) -> Any?,
    transformName: String
): Iterator<Any?> {
    // Returns the iterable's own iterator; transform is not applied.
    return second.iterator()
}

@JvmStatic fun appendLong(second: java.lang.StringBuilder, prefix: Long, suffix: String): String {
    return second.append(prefix).append(suffix).toString()
}

/**
 * Runs decrypt on each argument in order and returns nothing; handle, process and describeShowed
 * forward here.
 */
@JvmStatic fun checkThreeStrings(first: String, second: String, third: String) {
    StringDecryptor.decrypt(first)
    StringDecryptor.decrypt(second)
    StringDecryptor.decrypt(third)
}

/**
 * put replaces any value already stored under prefix, so the caller always gets a fresh empty list
 * that is now the map's value.
 */
@JvmStatic fun putNewList(second: MutableMap<Any, Any>, prefix: Any): java.util.ArrayList<Any> {
    val list = java.util.ArrayList<Any>()
    second.put(prefix, list)
    return list
}

@JvmStatic fun appendDecodedThenString(
    second: String,
    prefix: java.lang.StringBuilder,
    suffix: String
): String {
    // Output order is the builder's existing content, then the decrypted second, then suffix.
    return prefix.append(StringDecryptor.decrypt(second)).append(suffix).toString()
}

@JvmStatic fun checkFourStrings(first: String, second: String, third: String, fourth: String) {
    StringDecryptor.decrypt(first)
    StringDecryptor.decrypt(second)
    StringDecryptor.decrypt(third)
    StringDecryptor.decrypt(fourth)
}

@JvmStatic fun concatIntBuild(second: String, prefix: Int, suffix: String): String {
    return StringBuilder(second).append(prefix).append(suffix).toString()
}

/**
 * Both strings are decrypted before the clock is read; compare, timestamp and toLong all return
 * this value.
 */
@JvmStatic fun currentTimeAfterCheck(first: String, second: String): Long {
    StringDecryptor.decrypt(first)
    StringDecryptor.decrypt(second)
    return System.currentTimeMillis()
}

@JvmStatic fun logExceptionBuilder(second: Exception, prefix: java.lang.StringBuilder, suffix: String) {
    DebugLogger.e(suffix, prefix.append(second.message).toString())
}

/**
 * Replacing an existing key in a LinkedHashMap keeps that key's original iteration position.
 */
@JvmStatic fun putNewLinkedList(second: LinkedHashMap<Any, Any>, prefix: Any):
        java.util.ArrayList<Any> {
    val list = java.util.ArrayList<Any>()
    second.put(prefix, list)
    return list
}

@JvmStatic fun bundleOfInt(second: String, prefix: Int): Bundle {
    val bundle = Bundle()
    bundle.putInt(second, prefix)
    return bundle
}

/**
 * Returns the plain length without calling predicate, so every char is counted.
 */
@JvmStatic fun charSequenceLength(
    second: CharSequence,
    sequenceName: String,
    predicate: (Char) -> Any?,
    predicateName: String
): Int {
    return second.length
}

@JvmStatic fun concatTwoBuilt(second: String, prefix: String): StringBuilder {
    return StringBuilder().append(second).append(prefix)
}

/**
 * Performs three independent steps: it adds prefix to second, stores value in map under suffix
 * boxed as Int, and returns a new empty list. A negative capacity throws IllegalArgumentException.
 */
@JvmStatic fun addAndCreateList(
    second: java.util.ArrayList<Any>,
    prefix: String,
    suffix: Int,
    map: java.util.HashMap<Any, Any>,
    value: java.util.ArrayList<Any>,
    capacity: Int
): java.util.ArrayList<Any> {
    second.add(prefix)
    map.put(suffix, value)
    return java.util.ArrayList(capacity)
}

/**
 * Throwable.toString gives the class name, followed by ": " and the message when one exists.
 */
@JvmStatic fun sendThrowable(second: Throwable, prefix: java.lang.StringBuilder, suffix: com.igexin.c.a.c.a.c) {
    suffix.a(prefix.append(second.toString()).toString())
}

@JvmStatic fun concatLong(second: String, prefix: Long): String {
    return "$second$prefix"
}

@JvmStatic fun appendClassName(second: Class<*>, prefix: java.lang.StringBuilder): String {
    return prefix.append(second.name).toString()
}

@JvmStatic fun concatIntBuilt(second: String, prefix: Int): String {
    return StringBuilder(second).append(prefix).toString()
}

/**
 * suffix is stored in prefix under second, replacing any earlier entry; the returned list holds
 * item as its only element.
 */
@JvmStatic fun putAndCreateList(
    second: Int,
    prefix: java.util.HashMap<Any, Any>,
    suffix: java.util.ArrayList<Any>,
    capacity: Int,
    item: String
): java.util.ArrayList<Any> {
    prefix.put(second, suffix)
    val list = java.util.ArrayList<Any>(capacity)
    list.add(item)
    return list
}

@JvmStatic fun newBuilderInt(second: Int): StringBuilder {
    return StringBuilder().append(second)
}

@JvmStatic fun appendStrCharChar(
    second: java.lang.StringBuilder,
    prefix: String,
    suffix: Char,
    last: Char
): String {
    second.append(prefix)
    second.append(suffix)
    second.append(last)
    return second.toString()
}

/**
 * Indexes the message types of descriptor.proto's file descriptor; an index outside the list
 * throws IndexOutOfBoundsException.
 */
@JvmStatic fun getMessageType(second: Int): Any {
    return DescriptorProtos.getDescriptor().getMessageTypes().get(second)
}

@JvmStatic fun concatPair(second: String, prefix: String): String {
    return "$second$prefix"
}

@JvmStatic inline fun invokeULongAt(array: ULongArray, index: Int, transform: (ULong) -> Any?): Any? {
    return transform(array[index])
}

/**
 * As in charAtSum, the three offsets are summed to form a single index.
 */
@JvmStatic fun scannerCharAt(first: Int, second: Int, third: Int, scanner: JSONScanner): Char {
    return scanner.charAt(first + second + third)
}

@JvmStatic fun appendIntDecoded(
    second: java.lang.StringBuilder,
    prefix: Int,
    suffix: String
) {
    second.append(prefix).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun appendHex(second: Int, prefix: java.lang.StringBuilder): String {
    return prefix.append(Integer.toHexString(second)).toString()
}

/**
 * Appends whatever makeUrl builds from second, then returns the builder's whole content.
 */
@JvmStatic fun appendUrl(second: String, prefix: java.lang.StringBuilder): String {
    return prefix.append(UMLogUtils.makeUrl(second)).toString()
}

/**
 * Same as checkThreeStrings for ten arguments; describeLoaded forwards here.
 */
@JvmStatic fun checkTenStrings(
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
    sixth: String,
    seventh: String,
    eighth: String,
    ninth: String,
    tenth: String
) {
    StringDecryptor.decrypt(first)
    StringDecryptor.decrypt(second)
    StringDecryptor.decrypt(third)
    StringDecryptor.decrypt(fourth)
    StringDecryptor.decrypt(fifth)
    StringDecryptor.decrypt(sixth)
    StringDecryptor.decrypt(seventh)
    StringDecryptor.decrypt(eighth)
    StringDecryptor.decrypt(ninth)
    StringDecryptor.decrypt(tenth)
}

@JvmStatic fun concatIntPair(second: String, prefix: Int, suffix: String, last: Int): String {
    return "$second$prefix$suffix$last"
}

/**
 * The start is suffix and the end is length plus prefix, so prefix is zero or negative in normal
 * use: ("abcdef", -1, 2) gives "cde". An end below start or past the length throws
 * StringIndexOutOfBoundsException.
 */
@JvmStatic fun substringFrom(second: String, prefix: Int, suffix: Int): String {
    return second.substring(suffix, second.length + prefix)
}

/**
 * append, appendString, appendWithSuffix, appendPair, appendParts, appendValue and decodeTo share
 * this body: value's string form followed by the decrypted suffix; a null value appends "null".
 */
@JvmStatic fun append(builder: java.lang.StringBuilder, value: Any?, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun appendString(builder: java.lang.StringBuilder, value: Any?, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun appendInt(builder: java.lang.StringBuilder, value: Int, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun appendWithSuffix(builder: java.lang.StringBuilder, value: Any?, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun appendPair(builder: java.lang.StringBuilder, value: Any?, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun appendParts(builder: java.lang.StringBuilder, value: Any?, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun appendValue(builder: java.lang.StringBuilder, value: Any?, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

@JvmStatic fun decodeTo(builder: java.lang.StringBuilder, value: Any?, suffix: String) {
    builder.append(value).append(StringDecryptor.decrypt(suffix))
}

/**
 * This overload decrypts encoded, while the one below appends value and two chars with no
 * decryption.
 */
@JvmStatic fun appendAndBuild(encoded: String, builder: java.lang.StringBuilder): String {
    return builder.append(StringDecryptor.decrypt(encoded)).toString()
}

@JvmStatic fun appendAndBuild(builder: java.lang.StringBuilder, value: Any?, quote: Char, end: Char): String {
    return builder.append(value).append(quote).append(end).toString()
}

@JvmStatic fun appendAndToString(builder: java.lang.StringBuilder, value: Any?, quote: Char, end: Char): String {
    return builder.append(value).append(quote).append(end).toString()
}

@JvmStatic fun appendIntCharAndBuild(builder: java.lang.StringBuilder, value: Int, end: Char): String {
    return builder.append(value).append(end).toString()
}

@JvmStatic fun appendStringAndBuild(encoded: String, builder: java.lang.StringBuilder): String {
    return builder.append(StringDecryptor.decrypt(encoded)).toString()
}

@JvmStatic fun appendToString(builder: java.lang.StringBuilder, first: String, second: String): String {
    return builder.append(first).append(second).toString()
}

/**
 * buildMessage, buildString, joinDecoded and the matching concat overload all put the decrypted
 * text before value; a null value appends "null".
 */
@JvmStatic fun buildMessage(encoded: String, builder: java.lang.StringBuilder, value: Any?): String {
    return builder.append(StringDecryptor.decrypt(encoded)).append(value).toString()
}

@JvmStatic fun buildString(encoded: String, builder: java.lang.StringBuilder, value: Any?): String {
    return builder.append(StringDecryptor.decrypt(encoded)).append(value).toString()
}

@JvmStatic fun joinDecoded(encoded: String, builder: java.lang.StringBuilder, value: Any?): String {
    return builder.append(StringDecryptor.decrypt(encoded)).append(value).toString()
}

@JvmStatic fun concat(encoded: String, builder: java.lang.StringBuilder, value: Any?): String {
    return builder.append(StringDecryptor.decrypt(encoded)).append(value).toString()
}

/**
 * Null strings are appended as "null".
 */
@JvmStatic fun concat(builder: java.lang.StringBuilder, first: String?, second: String?): String {
    return builder.append(first).append(second).toString()
}

@JvmStatic fun concat(encoded: String, builder: java.lang.StringBuilder): String {
    return builder.append(StringDecryptor.decrypt(encoded)).toString()
}

/**
 * A call with exactly two Strings resolves to this overload rather than the vararg one, so neither
 * part is decrypted and a builder is returned.
 */
@JvmStatic fun concat(first: String, second: String): java.lang.StringBuilder {
    return java.lang.StringBuilder(first).append(second)
}

/**
 * Each part is decrypted separately and the results are joined in order; no parts gives an empty
 * string.
 */
@JvmStatic fun concat(vararg parts: String): String {
    val builder = java.lang.StringBuilder()
    for (part in parts) {
        builder.append(StringDecryptor.decrypt(part))
    }
    return builder.toString()
}

/**
 * Spreads its array into the vararg concat, so every part is decrypted.
 */
@JvmStatic fun concatAll(vararg parts: String): String {
    return concat(*parts)
}

/**
 * No fixed-arity overload takes four Strings, so this call reaches the vararg concat and each part
 * is decrypted.
 */
@JvmStatic fun concatFour(first: String, second: String, third: String, fourth: String): String {
    return concat(first, second, third, fourth)
}

@JvmStatic fun convert(value: String): java.lang.StringBuilder {
    return java.lang.StringBuilder(value)
}

@JvmStatic fun builderOf(value: Any?): java.lang.StringBuilder {
    return java.lang.StringBuilder().append(value)
}

@JvmStatic fun newBuilder(value: Any?): java.lang.StringBuilder {
    return java.lang.StringBuilder().append(value)
}

@JvmStatic fun newStringBuilder(encoded: String): java.lang.StringBuilder {
    return java.lang.StringBuilder(StringDecryptor.decrypt(encoded))
}

@JvmStatic fun valueOf(value: Int): String {
    return value.toString()
}

/**
 * A null code gives "null" rather than throwing, because Kotlin's toString on a nullable receiver
 * handles null.
 */
@JvmStatic fun codeText(code: Any?): String {
    return code.toString()
}

/**
 * Output order is code, then the decrypted separator, then message; a null message appends "null".
 */
@JvmStatic fun joinCode(encoded: String, code: String, message: String?): String {
    return java.lang.StringBuilder(code).append(StringDecryptor.decrypt(encoded)).append(message).toString()
}

/**
 * The decrypted separator sits between the string forms of first and second.
 */
@JvmStatic fun format(separator: String, first: Any?, second: Any?): String {
    return java.lang.StringBuilder().append(first).append(StringDecryptor.decrypt(separator)).append(second).toString()
}

/**
 * Uses the same truncating division as scaleOffsetInt: end 10, start 2, divisor 2 and offset 1
 * give 5.
 */
@JvmStatic fun centerOf(end: Int, start: Int, divisor: Int, offset: Int): Int {
    return (end - start) / divisor + offset
}

@JvmStatic fun canLoad(second: String, worker: AdWorker): Boolean {
    return isWorkerReady(second, worker)
}

@JvmStatic fun isValid(second: String, worker: AdWorker): Boolean {
    return isWorkerReady(second, worker)
}

@JvmStatic fun compare(first: String, second: String): Long {
    return currentTimeAfterCheck(first, second)
}

@JvmStatic fun timestamp(first: String, second: String): Long {
    return currentTimeAfterCheck(first, second)
}

@JvmStatic fun toLong(first: String, second: String): Long {
    return currentTimeAfterCheck(first, second)
}

/**
 * Decrypts all three arguments, then passes them to logConcat, which joins message and detail and
 * sends the result with tag to c.d.
 */
@JvmStatic fun log(message: String, detail: String, tag: String) {
    logConcat(StringDecryptor.decrypt(message), StringDecryptor.decrypt(detail), StringDecryptor.decrypt(tag))
}

/**
 * Same body as log.
 */
@JvmStatic fun logTimeout(message: String, detail: String, tag: String) {
    logConcat(StringDecryptor.decrypt(message), StringDecryptor.decrypt(detail), StringDecryptor.decrypt(tag))
}

/**
 * Only decrypts its four arguments through checkFourStrings, exactly as join does.
 */
@JvmStatic fun logLoadFailed(first: String, second: String, third: String, fourth: String) {
    checkFourStrings(first, second, third, fourth)
}

@JvmStatic fun join(first: String, second: String, third: String, fourth: String) {
    checkFourStrings(first, second, third, fourth)
}

@JvmStatic fun handle(first: String, second: String, third: String) {
    checkThreeStrings(first, second, third)
}

@JvmStatic fun process(first: String, second: String, third: String) {
    checkThreeStrings(first, second, third)
}

@JvmStatic fun describeShowed(first: String, second: String, third: String) {
    checkThreeStrings(first, second, third)
}

@JvmStatic fun describeLoaded(
    first: String, second: String, third: String, fourth: String, fifth: String,
    sixth: String, seventh: String, eighth: String, ninth: String, tenth: String
) {
    checkTenStrings(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth)
}
}
