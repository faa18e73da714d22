/*
 * Reports the carrier code, network type, device model and OS version. A lazily created singleton
 * stores the first Context it receives in a static field, which the instance getters use. The
 * network type is read from the active connection; Android's type codes are folded into categories
 * and then into the labels "Wi-Fi", "2G", "3G", "4G" or empty. The operator is the first five
 * characters of the IMSI, or of the SIM operator when the IMSI is unusable.
 */
package com.tellalix.opensdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tellalix.opensdk.SDKEngine;

/**
 *
 * 网络助手
 *
 */
@TargetApi(Build.VERSION_CODES.N)
public class NetworkHelper {
    /**
     * Both flags are rewritten on each detectNetworkType call to match the connection states it
     * saw.
     */
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;

    private static NetworkHelper instance = null;
    private static Context appContext;

    private NetworkHelper(Context ctx) {
        appContext = ctx;
    }

    public static NetworkHelper getInstance(Context ctx) {
        // Later calls ignore their argument and return the first instance, so appContext keeps the
        // first context passed.
        if (instance == null) {
            instance = new NetworkHelper(ctx);
        }

        return instance;
    }

    public String getProvider() {
        return getOperatorPrefix(appContext);
    }

    public String getNetworkType() {
        return detectNetworkType();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     *
     * 获取运营商
     *
     */

    public static String getOperatorPrefix(Context context) {
        String operator = "";

        try {
            TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return operator;
            }

            String imsi = null;
            try {
                imsi = manager.getSubscriberId();
            } catch (SecurityException e) { // 无权限时改用 SIM 运营商
                e.printStackTrace();
            }
            // The IMSI is logged only when SDKEngine.important is null.
            if(SDKEngine.important == null){
                Logger.info("imsi " + imsi);
            }

            // An IMSI starts with a 3-digit mobile country code, and the next two digits are taken
            // here as the network code.
            if ((!CommonUtils.isBlank(imsi)) && (imsi.length() >= 5)) {
                operator = imsi.substring(0, 5);
            } else {
                // The SIM operator is tried only when the SIM state is READY; otherwise the empty
                // string is returned.
                if (TelephonyManager.SIM_STATE_READY == manager.getSimState()) {
                    String simOperator = manager.getSimOperator();
                    if (CommonUtils.isNotBlank(simOperator) && simOperator.length() >= 5) {
                        operator = simOperator.substring(0, 5);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return operator;
    }


    /**
     * Detect current network type.
     */
    private static String detectNetworkType() {
        String type = "";

        ConnectivityManager manager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Both branches call getNetworkLabel, which reads the active connection. The label is
        // therefore the same whichever flag is set, and stays empty when neither network is
        // connected.
        if (mobile != null && mobile.isConnected()) {
            mobileConnected = true;
            type = getNetworkLabel(appContext);
        } else {
            mobileConnected = false;
        }

        if (wifi != null && wifi.isConnected()) {
            wifiConnected = true;
            type = getNetworkLabel(appContext);
        } else {
            wifiConnected = false;
        }

        return type;
    }

    /**
     * Maps a network code to -101 (Wi-Fi), -1 (none), 0 (unknown), 1 (2G), 2 (3G) or 3 (4G).
     */
    private static int toNetworkCategory(int netType) {
        // The values -1 and -101 come from getNetworkCode, not from Android. They pass through
        // unchanged so that getNetworkLabel can tell no connection apart from Wi-Fi.
        int category = 0;

        switch (netType) {
            case -1:
                category = -1;
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                category = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                category = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                category = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                category = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                category = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                category = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                category = 3;
                break;
            case -101:
                category = -101;
                break;
            // Any code not listed above falls to 0, which getNetworkLabel turns into an empty
            // label.
            default:
                category = 0;
                break;
        }

        return category;
    }

    public static String getNetworkLabel(Context context) {
        String label = "";

        // Both -1 and 0 map to an empty label, so an empty result does not show whether there is
        // no connection or an unknown mobile type.
        int netType = getNetworkCode(context);
        switch (netType) {
            case -1:
                label = "";
                break;
            case 0:
                label = "";
                break;
            case 1:
                label = "2G";
                break;
            case 2:
                label = "3G";
                break;
            case 3:
                label = "4G";
                break;
            case -101:
                label = "Wi-Fi";
                break;
        }

        return label;
    }

    /**
     * Get the network category of the active connection.
     */
    private static int getNetworkCode(Context context) {
        // If an exception is thrown, code stays 0, so the result is unknown (0) rather than no
        // connection (-1).
        int code = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()
                    && netInfo.isConnected()) {
                int type = netInfo.getType();
                // Connected types other than Wi-Fi and mobile, such as Ethernet, keep code 0 and
                // count as unknown.
                if (type == ConnectivityManager.TYPE_WIFI) {
                    code = -101;

                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager tm = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // This is the raw TelephonyManager code; NETWORK_TYPE_LTE, for example,
                    // becomes 3 and then "4G".
                    code = tm.getNetworkType();
                }
            } else {
                code = -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return toNetworkCategory(code);
    }
}
