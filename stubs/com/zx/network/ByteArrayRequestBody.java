// Stand-in for the ZX device-id SDK's ByteArrayRequestBody: a request body of byteCount bytes of content from offset.
package com.zx.network;

public class ByteArrayRequestBody extends RequestBody2 {
    public final MediaType2 contentType;
    public final int byteCount;
    public final byte[] content;
    public final int offset;

    public ByteArrayRequestBody(MediaType2 contentType, int byteCount, byte[] content, int offset) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.content = content;
        this.offset = offset;
    }
}
