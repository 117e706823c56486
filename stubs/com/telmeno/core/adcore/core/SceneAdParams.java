/*
 * Part of the ad/account SDK stand-in (see SceneAdSdk): the SDK's start-up config and its builder.
 * The setters are named by the value the app's start hands them; those whose value is hidden or a
 * bare flag keep the call sites' names. Each value is kept under its setter's name (and argument
 * kind), and the few the stand-in itself uses have getters.
 */
package com.telmeno.core.adcore.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import unnamed.SdkLogListener;

public final class SceneAdParams {
    private final Map<String, Object> values;

    private SceneAdParams(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The app's statistics hook class (an IThirdPartyStatistics), or null. */
    public Class<?> statisticsClass() {
        return (Class<?>) values.get("statisticsClass");
    }

    /** The activity the SDK's "open activity" action starts; the app's start names none. */
    public Class<?> getActivityClass() {
        return (Class<?>) values.get("activityClass");
    }

    /** The class that decides which of the SDK's tasks may run; the app's start names none. */
    public Class<?> getRunnablePredicateClass() {
        return (Class<?>) values.get("runnablePredicateClass");
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder isDebug(boolean debug) { return put("isDebug", debug); }
        public Builder netMode(int mode) { return put("netMode", mode); }
        public Builder statChannel(StatChannel statChannel) { return put("statChannel", statChannel); }
        public Builder deviceInfo(DeviceInfoProvider deviceInfo) { return put("deviceInfo", deviceInfo); }
        public Builder statisticsClass(Class<?> statistics) { return put("statisticsClass", statistics); }
        public Builder lichun(List<String> list) { return put("lichun:list", list); }
        public Builder logListener(SdkLogListener logger) { return put("logListener", logger); }
        public Builder yushui(int code) { return put("yushui:int", code); }
        public Builder yushui(String value) { return put("yushui:string", value); }
        public Builder yushui(boolean value) { return put("yushui:boolean", value); }
        public Builder jingzhe(String value) { return put("jingzhe:string", value); }
        public Builder jingzhe(boolean value) { return put("jingzhe:boolean", value); }
        public Builder guyu(String value) { return put("guyu:string", value); }
        public Builder guyu(boolean value) { return put("guyu:boolean", value); }
        public Builder liqiu(String value) { return put("liqiu:string", value); }
        public Builder liqiu(boolean value) { return put("liqiu:boolean", value); }
        public Builder channel(String value) { return put("channel", value); }
        public Builder channelName(String value) { return put("channelName", value); }
        public Builder shuangjiang(String value) { return put("shuangjiang", value); }
        public Builder xiaoxue(String value) { return put("xiaoxue", value); }
        public Builder xiazhi(boolean value) { return put("xiazhi", value); }
        public Builder dashu(boolean value) { return put("dashu", value); }
        public Builder chushu(boolean value) { return put("chushu", value); }
        public Builder tag(String value) { return put("tag", value); }
        public Builder wxAppId(String value) { return put("wxAppId", value); }
        public Builder f(String value) { return put("f", value); }
        public Builder i(String value) { return put("i", value); }
        public Builder l(String value) { return put("l", value); }
        public Builder mediaId(String value) { return put("mediaId", value); }
        public Builder q(String value) { return put("q", value); }
        public Builder u(String value) { return put("u", value); }
        public Builder appKey(String value) { return put("appKey", value); }
        public Builder x(String value) { return put("x", value); }
        public Builder z(String value) { return put("z", value); }
        public Builder L(String value) { return put("L", value); }
        public Builder R(String value) { return put("R", value); }

        public SceneAdParams build() {
            return new SceneAdParams(values);
        }
    }
}
