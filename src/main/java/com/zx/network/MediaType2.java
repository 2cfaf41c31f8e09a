/*
 * Parses a media type string into a lower-cased type and subtype plus an optional charset
 * parameter. The original text is kept as the value used for equality, hashing and toString. parse
 * matches the type at the start, then walks the remaining parameters one by one with a second
 * pattern, using only the charset parameter. parseOrNull turns a parse failure into null, and
 * charset() falls back to UTF-8.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaType2 {
    public static final Pattern TYPE_PATTERN = Pattern
            .compile(StringDecryptor.decrypt(""));
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(StringDecryptor.decrypt(""));
    public final String mediaType;
    public final String charset;


    public MediaType2(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    public static MediaType2 parse(String string) {
        Matcher typeMatcher = TYPE_PATTERN.matcher(string);
        // lookingAt requires only that the type match at the start, leaving trailing parameters
        // for the loop below.
        if (!typeMatcher.lookingAt()) {
            throw new IllegalArgumentException(
                    StringDecryptor.decrypt("") + string + '"');
        }
        // Lower-casing with Locale.US keeps the result independent of locale case rules such as
        // the Turkish dotless i.
        String type = typeMatcher.group(1).toLowerCase(Locale.US);
        String subtype = typeMatcher.group(2).toLowerCase(Locale.US);

        String charset = null;
        Matcher parameterMatcher = PARAMETER_PATTERN.matcher(string);
        // Each pass limits the parameter matcher to the unread tail and resumes at its match end.
        // Every character after the type must therefore fall inside some parameter match, or parse
        // throws. With nothing after the type the loop does not run and charset stays null.
        for (int s = typeMatcher.end(); s < string.length(); s = parameterMatcher.end()) {
            parameterMatcher.region(s, string.length());
            if (!parameterMatcher.lookingAt()) {
                throw new IllegalArgumentException(
                        StringDecryptor.decrypt("") + string.substring(s)
                                + StringDecryptor.decrypt("")
                                + string + '"');
            }

            String name = parameterMatcher.group(1);
            // Parameters with any other name are skipped, though they still had to match the
            // pattern.
            if (name == null || !name.equalsIgnoreCase(
                    StringDecryptor.decrypt(""))) {
                continue;
            }

            String charsetParameter;
            String token = parameterMatcher.group(2);
            // When group 2 matched and has more than two characters, with the decoded delimiters
            // at both ends, its outer characters are stripped: a six-character token wrapped in
            // them yields its four inner characters. When group 2 did not match, group 3 is used
            // as is.
            if (token != null) {
                charsetParameter = (token.startsWith(
                        StringDecryptor.decrypt(""))
                        && token.endsWith(StringDecryptor.decrypt("")) && token.length() > 2)
                        ? token.substring(1, token.length() - 1)
                        : token;
            } else {
                charsetParameter = parameterMatcher.group(3);
            }

            // A repeated charset parameter is accepted only if it names the same charset ignoring
            // case; conflicting values throw, and the last matching value is kept.
            if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {
                throw new IllegalArgumentException(
                        StringDecryptor.decrypt("")
                                + charset + StringDecryptor.decrypt("")
                                + charsetParameter + StringDecryptor.decrypt("") + string + '"');
            }
            charset = charsetParameter;
        }

        return new MediaType2(string, type, subtype, charset);
    }

    /**
     * Only IllegalArgumentException is caught; a null string still throws from the matcher.
     */
    public static MediaType2 parseOrNull(String string) {
        try {
            return parse(string);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the raw input, so the same type written with different case or spacing
        // gives unequal objects.
        return o instanceof MediaType2 && ((MediaType2) o).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType;
    }

    /**
     * Returns the charset of this media type, or UTF-8 if either this media type
     * doesn't specify a charset, or its charset is unsupported by the current runtime.
     */
    public Charset charset() {
        // Charset.forName signals bad or unknown names with IllegalArgumentException subclasses,
        // which the catch below turns into the UTF-8 default.
        Charset result = StandardCharsets.UTF_8;
        try {
            if (charset != null)
                result = Charset.forName(charset);
        } catch (IllegalArgumentException ignored) {
        }
        return result;
    }
}
