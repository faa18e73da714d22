/*
 * OkHttp interceptor that logs each request line before passing the request on and, once the
 * answer comes back, logs the status code, the URL and, at BODY level, the body text.
 */
package com.tellalix.opensdk.interceptor;

import com.tellalix.opensdk.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与响应
 */
public class LoggingInterceptor implements Interceptor {

    public enum LogLevel {
        BODY // 请求行、响应码与响应内容
    }

    private LogLevel level;

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.info("--> " + request.method() + " " + Logger.hideIfImportant(request.url()));
        Response response = chain.proceed(request);
        // peekBody copies the body so the caller can still read the response; with the level
        // unset, the logged body is an empty string.
        String body = level == LogLevel.BODY ? response.peekBody(Long.MAX_VALUE).string() : "";
        Logger.info("<-- " + response.code() + " " + Logger.hideIfImportant(request.url()) + " " + Logger.hideIfImportant(body));
        return response;
    }
}
