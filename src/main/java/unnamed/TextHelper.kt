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

fun concatThree(second: String, prefix: String, suffix: String): StringBuilder {
    return StringBuilder().append(second).append(prefix).append(suffix)
}

fun concatTwo(second: String, prefix: String): String {
    return StringBuilder(second).append(prefix).toString()
}

fun optIntFromJson(second: String, json: JSONObject, key: String): Int {
    return json.optInt(key, second.toInt())
}

fun buildExceptionMessage(second: String, exception: Exception) {
    "$second$exception"
}

fun invokeWithPair(second: Int, env: ModularInner, block: (Pair<ModularInner, Int>) -> Any?) {
    block(env to second)
}

fun joinThree(second: String, prefix: String, suffix: String): String {
    return "$second$prefix$suffix"
}

fun appendDecoded(second: String, invoke: StringBuilder): String {
    invoke.append(StringDecryptor.decrypt(second))
    return invoke.toString()
}

inline fun mapCharAt(second: CharSequence, prefix: Int, transform: (Char) -> Any?): Any? {
    return transform(second[prefix])
}

fun appendBoolean(second: java.lang.StringBuilder, prefix: Boolean, suffix: String) {
    second.append(prefix).append(StringDecryptor.decrypt(suffix))
}

inline fun invokeUIntAt(
    second: UIntArray,
    prefix: Int,
    transform: (UInt) -> Any?
): Any? {
    return transform(second[prefix])
}

fun buildLongString(second: String, prefix: Long, suffix: String): StringBuilder {
    return StringBuilder().append(second).append(prefix).append(suffix)
}

fun isWorkerReady(second: String, worker: AdWorker): Boolean {
    return AdSwitch.isEnabled()
}

fun appendNextId(second: AtomicInteger, prefix: java.lang.StringBuilder): String {
    prefix.append(second.getAndIncrement())
    return prefix.toString()
}

fun logAndConcat(second: String, prefix: String, suffix: String, tail: String): String {
    a_2.a(second, prefix)
    return "$suffix$tail"
}

fun visitMethodInsnAndNew(
    second: MethodWriter,
    prefix: Int,
    suffix: String,
    name: String,
    descriptor: String
): StringBuilder {
    second.visitMethodInsn(prefix, suffix, name, descriptor)
    return StringBuilder()
}

fun getAdapterResult(second: String): Any? {
    return com.baidu.mobads.sdk.internal.c.a().a(second).a()
}

fun buildCommercialEvent(
    second: String,
    prefix: Double,
    suffix: String,
    value: String
): com.kwad.sdk.commercial.a_2 {
    return com.kwad.sdk.commercial.a_2.zA().ck(second).i(prefix).L(suffix, value)
}

fun restoreCanvasCount(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    canvas.restoreToCount(saveCount)
}

inline fun invokeUByteAt(second: UByteArray, prefix: Int, transform: (UByte) -> Any?): Any? {
    return transform(second[prefix])
}

fun logExceptionMessage(second: Exception, prefix: java.lang.StringBuilder, suffix: String) {
    p.a(suffix, prefix.append(second.message).toString())
}

fun appendStringChar(
    second: java.lang.StringBuilder,
    prefix: String,
    suffix: Char
): String {
    return second.append(prefix).append(suffix).toString()
}

fun newBuilderWithChar(second: Char): java.lang.StringBuilder {
    return StringBuilder().append(second)
}

fun appendTwo(second: java.lang.StringBuilder, prefix: String, suffix: String): String {
    second.append(prefix)
    second.append(suffix)
    return second.toString()
}

fun concatThreeBuilt(second: String, prefix: String, suffix: String): String {
    return StringBuilder(second).append(prefix).append(suffix).toString()
}

fun appendIntChar(second: java.lang.StringBuilder, prefix: Int, suffix: Char): String {
    return second.append(prefix).append(suffix).toString()
}

fun sequenceIterator(
    second: Sequence<Any?>,
    sequenceName: String,
    transform: (Any?) -> Any?,
    transformName: String
): Iterator<Any?> {
    return second.iterator()
}

fun appendThree(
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

fun concatUri(second: String, prefix: Uri): String {
    return "$second$prefix"
}

fun newIntRef(second: Any?): Ref.IntRef {
    return Ref.IntRef()
}

fun concatInt(second: String, prefix: Int): String {
    return "$second$prefix"
}

fun concatFile(second: String, prefix: File): String {
    return "$second$prefix"
}

fun logHexValue(value: Int, builder: java.lang.StringBuilder, tag: String) {
    c.d(tag, builder.append(Integer.toHexString(value)).toString())
}

fun linearCombine(base: Int, factor: Int, offset: Int, scale: Int): Int {
    return scale * (factor * base + offset)
}

fun concatFragment(second: String, prefix: Fragment, suffix: String): String {
    return "$second$prefix$suffix"
}

fun scaleAndOffset(value: Float, origin: Float, divisor: Float, offset: Float): Float {
    return offset + ((value - origin) / divisor)
}

fun appendFour(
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

fun newObjectRef(second: Any?): Ref.ObjectRef<Any?> {
    return Ref.ObjectRef<Any?>()
}

fun concatFive(
    second: String,
    prefix: String,
    suffix: String,
    fourth: String,
    last: String
): StringBuilder {
    return StringBuilder().append(second).append(prefix).append(suffix).append(fourth).append(last)
}

fun appendExceptionString(second: Exception, prefix: java.lang.StringBuilder): String {
    return prefix.append(second.toString()).toString()
}

fun closeChannelFinally(
    startMarker: Int,
    channel: kotlinx.coroutines.channels.ReceiveChannel<*>,
    cause: Throwable?,
    endMarker: Int
) {
    channel.cancel(cause?.let { it as? java.util.concurrent.CancellationException ?: kotlinx.coroutines.CancellationException(null, it) })
}

fun hashTimes(text: String, offset: Int, factor: Int): Int {
    return factor * (offset + text.hashCode())
}

fun addRangeEnd(range: IntRange, offset: Int): Int {
    return range.endInclusive + offset
}

fun getBooleanFlag(
    field: Flags.BooleanFlagField,
    flags: Int,
    expression: String
): Boolean {
    return field.get(flags)
}

fun fileExists(second: String): Boolean {
    return File(second).exists()
}

fun logBoolean(message: String, value: Boolean, tag: String) {
    c.d(tag, java.lang.StringBuilder(message).append(value).toString())
}

fun addAllToSet(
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

fun appendDecodedString(
    builder: java.lang.StringBuilder,
    text: String,
    encoded: String
) {
    builder.append(text).append(StringDecryptor.decrypt(encoded))
}

fun logConcat(message: String, detail: String, tag: String) {
    c.d(tag, StringBuilder(message).append(detail).toString())
}

fun dequeWrapIndex(source: ArrayDeque<*>, offset: Int, target: ArrayDeque<*>): Int {
    return target.positiveMod(source.head + offset)
}

fun addUInt(value: UInt, delta: Int): UInt {
    return value + delta.toUInt()
}

fun appendIntString(builder: java.lang.StringBuilder, value: Int, suffix: String): String {
    return builder.append(value).append(suffix).toString()
}

fun reflectMethodValue(name: String, utils: ReflectUtils): Any? {
    return utils.method(StringDecryptor.decrypt(name)).get()
}

fun reflectFieldValue(name: String, utils: ReflectUtils): ReflectUtils {
    return ReflectUtils.reflect(utils.field(StringDecryptor.decrypt(name)).get<Any?>())
}

inline fun invokeUShortAt(array: UShortArray, index: Int, transform: (UShort) -> Any?): Any? {
    return transform(array[index])
}

fun newBuilderAfterDecode(encoded: String): StringBuilder {
    StringDecryptor.decrypt(encoded)
    return StringBuilder()
}

fun charAtSum(first: Int, second: Int, third: Int, lexer: JSONLexerBase): Char {
    return lexer.charAt(first + second + third)
}

fun concatObject(text: String, value: Any?): String {
    return "$text$value"
}

fun concatClass(text: String, type: Class<*>): String {
    return "$text$type"
}

fun appendBoolChar(builder: java.lang.StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun logAppended(builder: java.lang.StringBuilder, text: String, tag: String) {
    c.d(tag, builder.append(text).toString())
}

fun appendAll(
    builder: java.lang.StringBuilder,
    first: String,
    second: String,
    third: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun scaleOffsetInt(value: Int, origin: Int, divisor: Int, offset: Int): Int {
    return (value - origin) / divisor + offset
}

fun concatIntString(text: String, value: Int, suffix: String): String {
    return "$text$value$suffix"
}

fun newBuilderWith(second: String): StringBuilder {
    return StringBuilder().append(second)
}

fun newBuilderCopy(second: String, prefix: String): java.lang.StringBuilder {
    return StringBuilder(second).append(prefix)
}

fun buildMixed(text: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder().append(text).append(value).append(suffix)
}

fun buildThree(second: String, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(second).append(prefix).append(suffix)
}

fun addColor(
    second: android.content.res.TypedArray,
    prefix: Int,
    suffix: Int,
    list: java.util.ArrayList<Any>
) {
    list.add(second.getColor(prefix, suffix))
}

fun appendMixed(
    second: java.lang.StringBuilder,
    prefix: String,
    suffix: Char,
    last: String
) {
    second.append(prefix)
    second.append(suffix)
    second.append(last)
}

fun appendLongChar(second: java.lang.StringBuilder, prefix: Long, suffix: Char): String {
    return second.append(prefix).append(suffix).toString()
}

fun lerpScale(value: Float, origin: Float, scale: Float, offset: Float): Float {
    return (value - origin) * scale + offset
}

fun buildThrowableString(text: String, throwable: Throwable) {
    "$text$throwable"
}

fun iterableIterator(
    second: Iterable<Any?>,
    iterableName: String,
    transform: (Any?) -> Any?,
    transformName: String
): Iterator<Any?> {
    return second.iterator()
}

fun appendLong(second: java.lang.StringBuilder, prefix: Long, suffix: String): String {
    return second.append(prefix).append(suffix).toString()
}

fun checkThreeStrings(first: String, second: String, third: String) {
    StringDecryptor.decrypt(first)
    StringDecryptor.decrypt(second)
    StringDecryptor.decrypt(third)
}

fun putNewList(second: MutableMap<Any, Any>, prefix: Any): java.util.ArrayList<Any> {
    val list = java.util.ArrayList<Any>()
    second.put(prefix, list)
    return list
}

fun appendDecodedThenString(
    second: String,
    prefix: java.lang.StringBuilder,
    suffix: String
): String {
    return prefix.append(StringDecryptor.decrypt(second)).append(suffix).toString()
}

fun checkFourStrings(first: String, second: String, third: String, fourth: String) {
    StringDecryptor.decrypt(first)
    StringDecryptor.decrypt(second)
    StringDecryptor.decrypt(third)
    StringDecryptor.decrypt(fourth)
}

fun concatIntBuild(second: String, prefix: Int, suffix: String): String {
    return StringBuilder(second).append(prefix).append(suffix).toString()
}

fun currentTimeAfterCheck(first: String, second: String): Long {
    StringDecryptor.decrypt(first)
    StringDecryptor.decrypt(second)
    return System.currentTimeMillis()
}

fun logExceptionBuilder(second: Exception, prefix: java.lang.StringBuilder, suffix: String) {
    DebugLogger.e(suffix, prefix.append(second.message).toString())
}

fun putNewLinkedList(second: LinkedHashMap<Any, Any>, prefix: Any):
        java.util.ArrayList<Any> {
    val list = java.util.ArrayList<Any>()
    second.put(prefix, list)
    return list
}

fun bundleOfInt(second: String, prefix: Int): Bundle {
    val bundle = Bundle()
    bundle.putInt(second, prefix)
    return bundle
}

fun charSequenceLength(
    second: CharSequence,
    sequenceName: String,
    predicate: (Char) -> Any?,
    predicateName: String
): Int {
    return second.length
}

fun concatTwoBuilt(second: String, prefix: String): StringBuilder {
    return StringBuilder().append(second).append(prefix)
}

fun addAndCreateList(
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

fun sendThrowable(second: Throwable, prefix: java.lang.StringBuilder, suffix: com.igexin.c.a.c.a.c) {
    suffix.a(prefix.append(second.toString()).toString())
}

fun concatLong(second: String, prefix: Long): String {
    return "$second$prefix"
}

fun appendClassName(second: Class<*>, prefix: java.lang.StringBuilder): String {
    return prefix.append(second.name).toString()
}

fun concatIntBuilt(second: String, prefix: Int): String {
    return StringBuilder(second).append(prefix).toString()
}

fun putAndCreateList(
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

fun newBuilderInt(second: Int): StringBuilder {
    return StringBuilder().append(second)
}

fun appendStrCharChar(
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

fun getMessageType(second: Int): Any {
    return DescriptorProtos.getDescriptor().getMessageTypes().get(second)
}

fun concatPair(second: String, prefix: String): String {
    return "$second$prefix"
}

inline fun invokeULongAt(array: ULongArray, index: Int, transform: (ULong) -> Any?): Any? {
    return transform(array[index])
}

fun scannerCharAt(first: Int, second: Int, third: Int, scanner: JSONScanner): Char {
    return scanner.charAt(first + second + third)
}

fun appendIntDecoded(
    second: java.lang.StringBuilder,
    prefix: Int,
    suffix: String
) {
    second.append(prefix).append(StringDecryptor.decrypt(suffix))
}

fun appendHex(second: Int, prefix: java.lang.StringBuilder): String {
    return prefix.append(Integer.toHexString(second)).toString()
}

fun appendUrl(second: String, prefix: java.lang.StringBuilder): String {
    return prefix.append(UMLogUtils.makeUrl(second)).toString()
}

fun checkTenStrings(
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

fun concatIntPair(second: String, prefix: Int, suffix: String, last: Int): String {
    return "$second$prefix$suffix$last"
}

fun substringFrom(second: String, prefix: Int, suffix: Int): String {
    return second.substring(suffix, second.length + prefix)
}
