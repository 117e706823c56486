package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.common.game.StringDecoder;

import java.util.List;

public class BidRequest {
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "ext")
    public Ext ext;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "cur")
    public List<String> cur;
    @JSONField(name = "imp")
    public List<Imp> imp;

    public static class Device {
        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            public String timeZone;

        }

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "ua")
        public String ua;


        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "os")
        public String os = StringDecoder.decode("");

        @JSONField(name = "osv")
        public String osv;


        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "geo")
        public Geo geo;

        public static class Geo {
            @JSONField(name = "country")
            public String country;

            @JSONField(name = "long")
            public String longitude;

            @JSONField(name = "lat")
            public String latitude;


        }

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "ipv6")
        public String ipv6;


        @JSONField(name = "language")
        public String language;
    }

    public static class Ext {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "opensdk_ver")
        public String opensdkVer;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;

    }

    public static class Imp {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;


        @JSONField(name = "tagid")
        public String tagId;


        @JSONField(name = "video")
        public Video video;

        public static class Video {
            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;

            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;
        }

    }

    public static class App {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "name")
        public String name;

        @JSONField(name = "bundle")
        public String bundle;
    }
}
