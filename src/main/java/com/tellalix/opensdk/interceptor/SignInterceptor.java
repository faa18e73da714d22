/*
 * Adds shared app and device fields to every GET and POST request and attaches a "sign" header
 * computed from the full parameter set. intercept builds a sorted map of these fields and merges
 * them into the query string, into a rebuilt form body, or into new leading parts of a rebuilt
 * multipart body. parseFormParams and parseMultipartParams recover the original body fields so
 * that they are signed too. Other HTTP methods pass through unchanged.
 */
package com.tellalix.opensdk.interceptor;

import android.text.TextUtils;

import com.tellalix.opensdk.SDKEngine;
import com.tellalix.opensdk.util.AesEncryptor;
import com.tellalix.opensdk.util.CommonUtils;
import com.tellalix.opensdk.util.DeviceInfo;
import com.tellalix.opensdk.util.HashUtils;
import com.tellalix.opensdk.util.Logger;
import com.tellalix.opensdk.util.NetworkHelper;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Seconds since the epoch. The same value is sent as the timestamp field and fed into
        // createSign, so both hash inputs use an identical number.
        long time = System.currentTimeMillis() / 1000;

        // A TreeMap keeps the keys sorted, and a later put with an existing key replaces the
        // earlier value.
        Map<String, String> params = new TreeMap<>();
        params.put("timestamp", time + "");
        params.put("app_key", SDKEngine.getInstance().GetAppKey());
        params.put("dcgroup", "opensdk");
        params.put("dc", AesEncryptor.toHex(new AesEncryptor().encrypt(DeviceInfo.getSerialNumber())));
        params.put("app_ver", "1.4");


        String imei = DeviceInfo.getImei();
        String mac = DeviceInfo.getWifiMac();
        String os_ver = NetworkHelper.getInstance(SDKEngine.getInstance().getContext()).getOsVersion();
        String imsi = NetworkHelper.getInstance(SDKEngine.getInstance().getContext()).getProvider();
        String netType = NetworkHelper.getInstance(SDKEngine.getInstance().getContext()).getNetworkType();
        String model = NetworkHelper.getInstance(SDKEngine.getInstance().getContext()).getModel();
        // Optional fields are added only when they are non-empty, so they are missing from both
        // the request and the signature rather than sent blank.
        if (!TextUtils.isEmpty(os_ver)) {
            params.put("os_ver", os_ver);
        }
        if (!TextUtils.isEmpty(imsi)) {
            params.put("imsi", imsi);
        }
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        if (!TextUtils.isEmpty(mac)) {
            params.put("mac", mac);
        }
        if (!TextUtils.isEmpty(netType)) {
            params.put("net_type", netType);
        }
        if (!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }
        params.put("display", DeviceInfo.getBuildDisplay());


        if ("POST".equalsIgnoreCase(request.method())) {
            // Shared fields go into the new form first as form-data parts, then every original
            // part is copied in unchanged.
            if (request.body() instanceof MultipartBody) {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);

                Logger.info("--params-->" + params.entrySet());

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    Logger.info("body 中参数 " + key + ", " + value);
                    multipartBuilder.addFormDataPart(key, value);
                }
                params.putAll(parseMultipartParams(request)); // 原有字段随原 part 发送，只参与签名

                MultipartBody multipartBody = (MultipartBody) request.body();
                for (int i = 0, size = multipartBody.size(); i < size; i++) {
                    MultipartBody.Part part = multipartBody.part(i);
                    Logger.info("--part-->" + part.toString());

                    multipartBuilder.addPart(part);
                }

                MultipartBody newMultipartBody = multipartBuilder.build();

                HttpUrl url = request.url();
                request = request.newBuilder()
                        .url(url)
                        .post(newMultipartBody)
                        .build();

                Logger.info("POST 请求(MultipartBody) URL " + url);
            } else {
                // Original fields are merged after the shared ones, so a same-named original field
                // wins and the rebuilt body carries the merged set. For example, a body of a=1
                // becomes a form with a=1 plus timestamp, app_key and the other shared fields.
                params.putAll(parseFormParams(request));
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                FormBody body = builder.build();

                HttpUrl url = request.url();
                request = request.newBuilder()
                        .url(url)
                        .post(body)
                        .build();
                Logger.info("POST 请求 URL: " + url);
            }
            String sign = createSign(time, params);
            request = request.newBuilder().addHeader("sign", sign).build();
            printBody(request);
        } else if ("GET".equalsIgnoreCase(request.method())) {
            // addQueryParameter appends rather than replaces, so a name already in the URL appears
            // twice.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            HttpUrl httpUrl = urlBuilder.build();
            request = request.newBuilder().url(httpUrl).build();
            // The signature is built from the final URL, so the original query parameters are
            // signed together with the shared ones. A parameter n equal to 1 only logs an error,
            // and signing continues.
            Set<String> keys = httpUrl.queryParameterNames();
            Map<String, String> signParam = new TreeMap<>();
            for (String key : keys) {
                String value = httpUrl.queryParameter(key);
                signParam.put(key, value);
                if ("n".equalsIgnoreCase(key) && "1".equalsIgnoreCase(value)) {
                    Logger.error("未签名校验");
                }
            }
            Logger.info("GET 请求 URL: " + Logger.hideIfImportant(httpUrl.toString()));
            String sign = createSign(time, signParam);
            request = request.newBuilder().addHeader("sign", sign).build();
        }

        return chain.proceed(request);
    }

    // Hash of app secret + sorted key/value pairs + timestamp + fixed salt, upper-cased.
    private String createSign(long timeStamp, Map<String, String> apiParam) {
        String appSecret = SDKEngine.getInstance().GetAppSecret();
        String fixKey = "YOUR_SIGN_SALT";
        // Copying into a TreeMap sorts the keys whatever map is passed in. Keys and values are
        // joined with no separator: {b=2, a=1} at timestamp 100 gives secret + "a1b2" + "100" +
        // salt.
        Map<String, String> tempParams = new TreeMap<String, String>(apiParam);
        StringBuilder signParamStr = new StringBuilder();
        for (Map.Entry<String, String> entry : tempParams.entrySet()) {
            signParamStr.append(entry.getKey()).append(entry.getValue());
        }
        String sign = appSecret + signParamStr.toString() + timeStamp + fixKey;
        return HashUtils.hash(sign).toUpperCase();
    }

    /**
     * Serialises the final body only to log it as UTF-8 text.
     */
    private void printBody(Request request) throws IOException {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        String s = buffer.readUtf8();
        Logger.info("printBodyStr s = " + s);
    }

    /**
     * Splits the serialised body at "--". In each segment, the second line must split on "=" into
     * exactly two pieces: the quoted name becomes the key and the last line of the segment becomes
     * the value. A header that also carries a filename splits into more pieces and is skipped, as
     * are keys named file or containing special characters. For an empty body the method returns
     * null, not an empty map.
     */
    private Map<? extends String, ? extends String> parseMultipartParams(Request request) {
        Map<String, String> params = null;
        Buffer buffer = new Buffer();
        try {
            request.body().writeTo(buffer);

            String string = buffer.readUtf8();
            if (string.isEmpty()) {
                return params;
            }

            String[] arrayString = string.split("--");
            params = new TreeMap<>();
            for (String s : arrayString) {
                Logger.info("GetParms body s = " + s);
                // Java's split drops trailing empty strings, so the last element is the value
                // line, for example hello\r, which is stored as hello.
                String[] array = s.split("\n");
                if (array.length > 2) {
                    String requestName = array[1];
                    String[] array2 = requestName.split("=");
                    if (array2.length == 2) {
                        String concrectKey = array2[1];
                        String key = concrectKey.replace("\"", "").replace("\r", "");

                        Logger.info("GetParms body concrectkey " + key + "--value--" + array[array.length - 1]);
                        if (!CommonUtils.containsSpecialChar(key) && !key.equals("file")) {
                            params.put(key, array[array.length - 1].replace("\r", "").replace("\"", ""));
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Pairs are split on & and =, URL-decoded as UTF-8, and kept only when there are exactly two
     * pieces. For example, a=1&b= keeps only a=1. An empty body yields an empty map.
     */
    private Map<String, String> parseFormParams(Request request) throws IOException {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);

        String bs = buffer.readUtf8();
        Logger.info("body bs_old = " + bs);

        Map<String, String> params = new HashMap<>();
        if (bs.isEmpty()) {
            return params;
        }

        String[] pair = bs.split("&");
        for (String group : pair) {
            String[] groups = group.split("=");
            if (groups.length == 2) {
                params.put(URLDecoder.decode(groups[0], "UTF-8"), URLDecoder.decode(groups[1], "UTF-8"));
            }
        }
        return params;
    }
}
