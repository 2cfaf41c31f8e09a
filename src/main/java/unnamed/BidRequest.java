/*
 * Plain data model of a bid request that fastjson maps to and from JSON. Each @JSONField gives the
 * short wire key; for example, requestId is written as id and impressions as imp. Nested static
 * classes describe the impressions with an optional video spec, the device with optional geo and
 * an ext block, the app, and request-level extensions. The classes hold no logic. @Nullable marks
 * fields callers may leave unset, and os is the only field given a starting value.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;

import java.util.List;

/**
 * 竞价请求
 */
public class BidRequest {

    /** 请求唯一标识 */
    @JSONField(name = "id")
    public String requestId;
    /** 广告位标识 */
    @JSONField(name = "imp")
    public List<BidImpression> impressions;
    /** 结算币种 */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currency;
    /** 设备信息 */
    @JSONField(name = "device")
    public BidDevice device;
    /** 应用信息 */
    @JSONField(name = "app")
    public BidApp app;
    /** 扩展信息 */
    @JSONField(name = "ext")
    public BidExtension extension;

    /**
     * 广告位信息
     */
    public static class BidImpression {
        /** 广告位标识 */
        @JSONField(name = "id")
        public String impressionId;
        /** 广告位id */
        @JSONField(name = "tagid")
        public String tagId;
        @Nullable
        /** 视频信息 */
        @JSONField(name = "video")
        public VideoSpec video;
        /** 底价币种 */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;


        /**
         * Size limits for a video impression. Width and height are primitive ints and stay 0 if
         * never set, while the durations are boxed Integer so they can be null.
         */
        public static class VideoSpec {
            /** 视频宽度 */
            @JSONField(name = "w")
            public int width;
            /** 视频高度 */
            @JSONField(name = "h")
            public int height;
            /** 视频最小时长 */
            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;
            /** 视频最大时长 */
            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    /**
     * 设备信息
     */
    public static class BidDevice {
        /** user-agent */
        @JSONField(name = "ua")
        public String userAgent;
        /** 设备id的md5 */
        @JSONField(name = "didmd5")
        public String didMd5;
        /** 广告标识 */
        @JSONField(name = "ifa")
        public String advertisingId;
        /** 设备ip信息 */
        @JSONField(name = "ip")
        public String ip;

        /** ipv6 */
        @JSONField(name = "ipv6")
        public String ipv6;
        /** 地理位置 */
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;
        /** 操作系统 */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecryptor.decrypt("");
        /** 操作系统版本 */
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        /** 设备型号 */
        @JSONField(name = "model")
        @Nullable
        public String model;
        /** 网络连接类型 */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * Device maker, under the JSON key make.
         */
        @JSONField(name = "make")
        @Nullable
        public String make;

        /**
         * 设备所使用的语言
         */
        @Nullable
        @JSONField(name = "language")
        public String language;
        /**
         * Device type is held as a string, not a numeric code.
         */
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;
        /** 宽 */
        @JSONField(name = "w")
        public int width;
        /**
         * Height under key h; like width it is a primitive and stays 0 if never set.
         */
        @JSONField(name = "h")
        public int height;

        /**
         * Holds the Android ID, OAID and optional time zone, nested under the device's own ext
         * key.
         */
        @JSONField(name = "ext")
        public DeviceExt extension;


        /**
         * 地理位置信息
         */
        public static class Geo {
            /** 经度 */
            @JSONField(name = "long")
            public String longitude;
            /** 纬度 */
            @JSONField(name = "lat")
            public String latitude;
            /** 国家 */
            @JSONField(name = "country")
            public String country;
        }
        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "oaid")
            public String oaid;
            /** 时区 */
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;

        }
    }
    public static class BidApp {
        @JSONField(name = "id")
        public String appId;
        @Nullable
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "bundle")
        public String bundle;
    }

    /**
     * Request-level ext block. The flags are boxed Boolean, so each can be null instead of being
     * forced to false.
     */
    public static class BidExtension {
        /**
         * SDK version string under opensdk_ver; it may be left unset.
         */
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;
        /** 是否支持H265 */
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;
    }
}
