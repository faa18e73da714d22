/*
 * Thin wrapper that forwards play-URL lookup and device activation to the Retrofit service and
 * returns its Observable unchanged, so callers choose how to subscribe.
 */
package com.tellalix.opensdk;

import com.tellalix.opensdk.api.ApiClient;
import com.tellalix.opensdk.entity.PlayUrlBean;
import com.tellalix.opensdk.entity.ResponseBean;

import rx.Observable;

public class PlayUrlApi {
    /**
     *         获取播放地址
     */
    public Observable<ResponseBean<PlayUrlBean>> getPlayUrl(String albumId, String soundId, String source, String payType, String soundType) {
        // Each call asks ApiClient for a fresh service proxy, and no request is sent until the
        // returned Observable is subscribed.
        return ApiClient.getInstance().getApiService().getPlayUrl(albumId, soundId, source, payType, soundType);
    }

    /**
     *         设备激活
     */
    public Observable<ResponseBean<Object>> activate(String dcime, String iccidno, String sdcardsize, String romversion, String ivtversion, String dcgroup, String display, String cid, String sear) {
        return ApiClient.getInstance().getApiService().activate(dcime, iccidno, sdcardsize, romversion, ivtversion, dcgroup, display, cid, sear);
    }
}
