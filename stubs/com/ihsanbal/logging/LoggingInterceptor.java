/*
 * Stand-in for ihsanbal LoggingInterceptor (com.github.ihsanbal:LoggingInterceptor, not served):
 * an OkHttp interceptor that logs each request line and response status under a tag when loggable.
 */
package com.ihsanbal.logging;

import android.util.Log;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // All levels but NONE log only this line; the library adds headers and bodies at HEADERS,
        // BODY.
        if (builder.loggable && builder.level != Level.NONE) {
            Log.println(builder.type, builder.tag, request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }

    public static class Builder {
        private String tag = "LoggingI";
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.INFO;

        public Builder tag(String tag) {
            this.tag = tag.isEmpty() ? this.tag : tag;
            return this;
        }

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
