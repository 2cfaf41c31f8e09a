/*
 * Holds a string value and a code, stamped at construction with an expiry time one day later.
 */
package unnamed;

class ValueData {
  public String value = null;
  public int code;
  public long expireTime;// 过期时间（时间戳）

  public ValueData(String value, int code) {
    this.value = value;
    this.code = code;
    // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before it is added to the current
    // millisecond time.
    this.expireTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ValueData{value='");
    builder.append(value).append('\'').append(", code=");
    // expireTime is printed under the label "expired".
    return TextHelper.appendLongChar(builder.append(code).append(", expired="), expireTime, '}');
  }
}
