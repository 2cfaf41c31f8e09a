/*
 * Collects one ad event as a JSONObject through chained setters and sends it to StatisticsReporter
 * under a decrypted event name. The outer class is never instantiated; callers create
 * UroiEventBuilder directly, call the setters they need and then report. Each setter stores its
 * value under its own decrypted key.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.statistics.StatisticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UROI 广告事件的构造与上报。
 */
public final class UroiEventBuilderHolder {

    private UroiEventBuilderHolder() {
    }

    public static final class UroiEventBuilder {

        private final JSONObject event = new JSONObject();

        /**
         * Enum values are stored by their name, so setOperate, setAdn and setUnionType take enums
         * or plain values. Setting a field again keeps the last value. A JSONException is printed
         * and swallowed, and the builder is still returned so the chain goes on.
         */
        private UroiEventBuilder put(String key, Object value) {
            try {
                event.put(key, value instanceof Enum ? ((Enum<?>) value).name() : value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public UroiEventBuilder setPage(String page) {
            return put(StringDecryptor.decrypt(""), page);
        }

        public UroiEventBuilder setOperate(Object operate) {
            return put(StringDecryptor.decrypt(""), operate);
        }

        public UroiEventBuilder setAdn(Object adn) {
            return put(StringDecryptor.decrypt(""), adn);
        }

        public UroiEventBuilder setShow(boolean show) {
            return put(StringDecryptor.decrypt(""), show);
        }

        public UroiEventBuilder setPageId(String pageId) {
            return put(StringDecryptor.decrypt(""), pageId);
        }

        public UroiEventBuilder setSdkVersion(String sdkVersion) {
            return put(StringDecryptor.decrypt(""), sdkVersion);
        }

        public UroiEventBuilder setSourceKeyMd5(String md5) {
            return put(StringDecryptor.decrypt(""), md5);
        }

        public UroiEventBuilder setUnionType(Object unionType) {
            return put(StringDecryptor.decrypt(""), unionType);
        }

        public UroiEventBuilder setPrice(String price) {
            return put(StringDecryptor.decrypt(""), price);
        }

        /**
         * 上报已填写的事件。
         */
        public void report() {
            // Sends the event object as filled so far, under a decrypted event name.
            StatisticsReporter.getInstance(Utils.getApp()).dispatchEvent(StringDecryptor.decrypt(""), event);
        }
    }
}
