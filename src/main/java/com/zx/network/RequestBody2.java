/*
 * Builds request bodies from text or raw bytes. The text path makes sure the content type carries
 * a charset parameter, appending one and reparsing when it has none. It then encodes the text as
 * UTF-8 and passes it to the byte path, which wraps the whole array in a ByteArrayRequestBody.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class RequestBody2 {

  public static RequestBody2 create(MediaType2 contentType, String content) {
    // The returned Charset is discarded. The call matters only if it throws for the decrypted
    // name.
    Charset.forName(StringDecryptor.decrypt(""));
    if (contentType != null && contentType.charset() == null) {
      Charset.forName(StringDecryptor.decrypt(""));
      contentType = MediaType2.parseOrNull(contentType + StringDecryptor.decrypt(""));
    }

    // Encoding is always UTF-8, whatever charset the content type names.
    byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
    return create(contentType, bytes);
  }

  public static RequestBody2 create(final MediaType2 contentType, final byte[] content) {
    int byteCount = content.length;
    long offset = 0;
    // With offset 0 and count equal to the array length, this check passes for every array. A null
    // array already fails at the length read above.
    if ((offset | byteCount) < 0 || offset > content.length || content.length - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return new ByteArrayRequestBody(contentType, byteCount, content, 0);
  }
}
