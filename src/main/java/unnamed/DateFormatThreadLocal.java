/*
 * Gives each thread its own SimpleDateFormat built from one locale and pattern, because a
 * SimpleDateFormat keeps mutable state while it parses and formats.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 每个线程一份的日期格式；格式串无效时为 null。
 */
final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

    private final Locale locale;
    private final String pattern;

    DateFormatThreadLocal(Locale locale, String pattern) {
        this.locale = locale;
        this.pattern = pattern;
    }

    @Override
    protected SimpleDateFormat initialValue() {
        try {
            return new SimpleDateFormat(pattern, locale);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
