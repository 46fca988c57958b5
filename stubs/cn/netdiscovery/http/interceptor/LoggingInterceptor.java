// Stand-in for okhttp-logging-interceptor (cn.netdiscovery.http.interceptor), not served by any registry: only the members this app calls.
package cn.netdiscovery.http.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import cn.netdiscovery.http.interceptor.log.LogManager;
import cn.netdiscovery.http.interceptor.log.LogProxy;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and response (code, url, time, headers, text body) through
 * LogManager's LogProxy (android.util.Log when none is set), when loggable.
 */
public final class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable) return chain.proceed(request);
        if (builder.logRequest) {
            StringBuilder text = new StringBuilder();
            line(text, "--> " + request.method() + " " + request.url());
            headers(text, request.headers());
            RequestBody body = request.body();
            if (body != null && isText(body.contentType()) && body.contentLength() <= MAX_BODY && !body.isOneShot()) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                line(text, buffer.readString(StandardCharsets.UTF_8));
            } else if (body != null) {
                line(text, "(" + body.contentLength() + "-byte " + body.contentType() + " body)");
            }
            line(text, "--> END " + request.method());
            log(builder.requestTag, text.toString());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (builder.logResponse) log(builder.responseTag, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        if (builder.logResponse) {
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            StringBuilder text = new StringBuilder();
            line(text, "<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + ms + "ms)");
            headers(text, response.headers());
            if (response.body() != null && isText(response.body().contentType())) {
                line(text, response.peekBody(MAX_BODY).string());
            }
            line(text, "<-- END HTTP");
            log(builder.responseTag, text.toString());
        }
        return response;
    }

    private void line(StringBuilder text, String line) {
        text.append(builder.hideVerticalLine ? "" : "│ ").append(line).append('\n');
    }

    private void headers(StringBuilder text, Headers headers) {
        for (int i = 0; i < headers.size(); i++) line(text, headers.name(i) + ": " + headers.value(i));
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html");
    }

    private void log(String tag, String msg) {
        LogProxy proxy = LogManager.getProxy();
        if (proxy != null) proxy.i(tag, msg);
        else if (builder.androidPlatform) Log.i(tag, msg);
        else System.out.println(tag + ": " + msg);
    }

    public static class Builder {
        private boolean loggable;
        private boolean androidPlatform;
        private boolean logRequest;
        private boolean logResponse;
        private boolean hideVerticalLine;
        private String requestTag = "LoggingI_Request";
        private String responseTag = "LoggingI_Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /** Writes through android.util.Log when no LogProxy is set. */
        public Builder androidPlatform() {
            androidPlatform = true;
            return this;
        }

        public Builder request() {
            logRequest = true;
            return this;
        }

        public Builder requestTag(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response() {
            logResponse = true;
            return this;
        }

        public Builder responseTag(String tag) {
            responseTag = tag;
            return this;
        }

        public Builder hideVerticalLine() {
            hideVerticalLine = true;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
