/*
 * Response body backed by an InputStream that is read fully into memory. create wraps the stream
 * together with its declared length, bytes drains and then closes it, and string decodes those
 * bytes as UTF-8. The stream is closed after the first read.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBody2 implements Closeable {
    /**
     * The content type argument is not kept, and a null stream is rejected with
     * NullPointerException.
     */
    public static ResponseBody2 create(final MediaType2 contentTypes, final long contentLength, final InputStream inputStream) {
        if (inputStream != null) {
            return new BodyWrapper(contentLength, inputStream);
        }
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    public final String string() throws IOException {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        StreamUtils.closeQuietly(((BodyWrapper) this).source);
    }

    public final byte[] bytes() throws IOException {
        BodyWrapper body = (BodyWrapper) this;
        long length = body.contentLength;
        // A declared length above Integer.MAX_VALUE cannot fit in one byte array, so it fails
        // before anything is read.
        if (length > 2147483647L) {
            throw new IOException(StringDecryptor.decrypt("") + length);
        }
        ByteArrayOutputStream bArray = new ByteArrayOutputStream();
        InputStream source = body.source;
        byte[] buffer = new byte[1024];
        int count;
        try {
            while ((count = source.read(buffer)) != -1) {
                bArray.write(buffer, 0, count);
            }
        } finally {
            // The source is closed whether the read loop finishes or throws.
            StreamUtils.closeQuietly(source);
        }
        byte[] data = bArray.toByteArray();
        // A declared length of -1 skips the size check. Otherwise the counts must match: declaring
        // 100 and reading 90 throws an IOException that names both counts.
        if (length == -1 || length == ((long) data.length)) {
            return data;
        }
        throw new IOException(StringDecryptor.decrypt("") + length + StringDecryptor.decrypt("") + data.length + StringDecryptor.decrypt(""));
    }

    // Body read from a stream; a length of -1 means unknown.
    static final class BodyWrapper extends ResponseBody2 {
        final long contentLength;
        final InputStream source;

        BodyWrapper(long contentLength, InputStream source) {
            this.contentLength = contentLength;
            this.source = source;
        }
    }
}
