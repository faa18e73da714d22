/*
 * Process-wide SDK entry point. init stores the application context and credentials, configures
 * logging and, on first run, registers the device with the activate endpoint, recording success in
 * private SharedPreferences so later launches skip it. Other code reads the key, secret and
 * context through the getters, and getContext throws until init has run and again after destroy.
 * destroy cancels any pending activation and tears down the program, music, FM live and search
 * managers.
 */
package com.tellalix.opensdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalix.opensdk.rx.ResponseSubscriber;
import com.tellalix.opensdk.rx.RxSchedulers;
import com.tellalix.opensdk.util.DeviceInfo;
import com.tellalix.opensdk.util.CommonUtils;
import com.tellalix.opensdk.util.Logger;
import com.tellalix.opensdk.ex.HFException;
import com.tellalix.opensdk.fmlive.FmLiveManager;
import com.tellalix.opensdk.fmprogram.ProgramManager;
import com.tellalix.opensdk.music.MusicManager;
import com.tellalix.opensdk.search.SearchManager;

import rx.Subscription;

public class SDKEngine {

    public static Boolean               important = false;
    private static SDKEngine            sSDKEngine;
    private static final String         HF_SDK_SP = "hf_sdk_sp";
    private static final String         ACTIVE_DEVICE = "active_device";
    private String                      mAppKey;
    private String                      mAppSecret;
    private Context                     mContext;
    private Subscription mSubscribe;

    private SDKEngine() {

    }

    public static SDKEngine getInstance() {
        if (sSDKEngine == null) {
            synchronized (SDKEngine.class) {
                if (sSDKEngine == null) {
                    sSDKEngine = new SDKEngine();
                }
            }
        }
        return sSDKEngine;
    }

    public void init(Context context, String appKey, String appSecret, boolean isDebug) {
        // Holding the application context rather than an Activity keeps the singleton from pinning
        // a screen that has been closed.
        this.mContext = context.getApplicationContext();
        if (CommonUtils.isBlank(appKey) || CommonUtils.isBlank(appSecret)) {
            throw new HFException("the appKey/appSecret cannot be null or empty");
        }
        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
        Logger.init(isDebug);
        final SharedPreferences sharedPreferences = context.getSharedPreferences(HF_SDK_SP, Context.MODE_PRIVATE);
        // The default of false means a fresh install or cleared app data triggers activation.
        boolean active = sharedPreferences.getBoolean(ACTIVE_DEVICE, false);

        Logger.info("激活状态 " + active);
        if (!active) {
            // Sends the device identity, serial number and storage size, fixed version strings and
            // group name, and empty cid and sear values, then applies the RxSchedulers transformer
            // before subscribing.
            mSubscribe = new PlayUrlApi().activate(DeviceInfo.getDeviceIdentity(mContext), DeviceInfo.getSerialNumber()
                    , CommonUtils.getExternalStorageSize(mContext)
                    , "1.0", "1.0",
                    "opensdk", DeviceInfo.getSystemInformation(mContext), "", "")

                    .compose(RxSchedulers.<Object>applySchedulers())
                    .subscribe(new ResponseSubscriber<Object>() {

                        @Override
                        public void onNext(Object t) {
                            Logger.info("激活成功");
                            // The flag is written only on success, so a failed or cancelled
                            // activation is retried on the next init.
                            sharedPreferences.edit().putBoolean(ACTIVE_DEVICE, true).commit();

                        }

                        @Override
                        public void onError(HFException e) {
                            Logger.error("激活失败 " + e);
                        }
                    });
        }

    }

    public void destroy() {
        Logger.info("destroy");
        mContext = null;
        // Unsubscribing drops an activation that is still in flight, and in that case the flag is
        // never stored.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        ProgramManager.getInstance().onDestroy();
        MusicManager.getInstance().onDestroy();
        FmLiveManager.getInstance().onDestroy();
        SearchManager.getInstance().onDestroy();
    }

    public String GetAppKey() {
        return mAppKey;
    }

    public String GetAppSecret() {
        return mAppSecret;
    }

    public Context getContext() {
        if (mContext == null) {
            throw new HFException("context cannot be null, please invoke init() first");
        }
        return mContext;
    }

}
