package unnamed

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Spells a Chinese character in pinyin (first reading, no tone marks); other characters stay as they are. */
object CharConverter {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    @JvmStatic
    fun convert(c: Char): String {
        val readings = try {
            PinyinHelper.toHanyuPinyinStringArray(c, format)
        } catch (e: Exception) {
            null
        }
        return if (readings.isNullOrEmpty()) c.toString() else readings[0]
    }
}
