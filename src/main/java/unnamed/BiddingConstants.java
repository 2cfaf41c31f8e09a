/*
 * Holds one constant, DEFAULT_VALUE, which is set to zero in a static initializer.
 */
package unnamed;

import com.eltaria.callshow.StringDecoder;

public class BiddingConstants {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    StringDecoder.decode("");
  }
}
