/*
 * Builds a 24-character serial number from four characters of the app key and a source-prefixed
 * device identity. Separate readers return the IMEI, the Wi-Fi MAC and a system information
 * string. getSerialNumber, getAppKeyPart and getDeviceIdentity each store their result in a public
 * static field and return it while that field is non-empty. Later changes to the key or the device
 * therefore go unseen until a field is cleared. Reading the serial number, IMEI or MAC requires
 * SDKEngine to hold a context.
 */
package com.tellalix.opensdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tellalix.opensdk.SDKEngine;
import com.tellalix.opensdk.ex.HFException;

public class DeviceInfo {

    /**
     * An empty value means the serial number has not been built yet.
     */
    public static String  cachedSerialNumber = "";

    public static String cachedAppKeyPart = "";
    public static String cachedDeviceId = "";

    /**
     * Builds the serial number from part of the app key and the device identity,
     * right-padded with "0" to 24 characters. The result is cached.
     */
    public static String getSerialNumber(){


        if(!TextUtils.isEmpty(cachedSerialNumber)){
            // The cached value is logged only when SDKEngine.important is null, the same test
            // Logger.hideIfImportant applies.
            if (SDKEngine.important == null){
                Logger.warn("GetSN "+ cachedSerialNumber);
            }
            return cachedSerialNumber;
        }

        Context context = SDKEngine.getInstance().getContext();
        StringBuffer sb = new StringBuffer();
        sb.append(getAppKeyPart().trim());
        sb.append(getDeviceIdentity(context).trim());

        // Zeros are added only when the text is shorter than 24, and longer text is kept as is.
        // For example, a 4-character key part plus "1" and a 16-character identity makes 21, so
        // three zeros are appended.
        int n = 24 - sb.length();

        for(int i=0;i<n;i++){
            sb.append("0");
        }

        // Newlines are removed after padding, so a value that contained one can end up shorter
        // than 24.
        cachedSerialNumber =  sb.toString().replace("\n", "").trim();
        return cachedSerialNumber;
    }

    private static String getAppKeyPart(){

        if(!TextUtils.isEmpty(cachedAppKeyPart)){
            return cachedAppKeyPart;
        }

        String appkey = SDKEngine.getInstance().GetAppKey();
        String appKeyPart = "";
        if(!TextUtils.isEmpty(appkey) && appkey.length() >= 6){
            // Takes the characters at indexes 2 to 5. Keys shorter than six characters give an
            // empty part, which is stored but recomputed on the next call because it is empty.
            appKeyPart = appkey.substring(2,6);
        }
        cachedAppKeyPart = appKeyPart;
        return cachedAppKeyPart;
    }

    /**
     * Device identity prefixed by its source: "1" for the device id,
     * "2" for the Wi-Fi MAC address, "0" if reading failed.
     */
    public static String getDeviceIdentity(Context context){

        if(!TextUtils.isEmpty(cachedDeviceId)){
            return cachedDeviceId;
        }


        String identity = "";
        // The prefix stays "0" only if an exception is thrown before a source is chosen. The catch
        // then still builds the result from whatever identity held.
        String from = "0";

        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wm = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));

            if(null != tm){
                identity = tm.getDeviceId();

                // A null or empty device id falls back to the Wi-Fi MAC with its colons removed.
                // The source becomes "2" even when no MAC is found.
                if( null == identity || identity.length() <=0 ){
                    identity = "";
                    if(null != wm){
                        identity = wm.getConnectionInfo().getMacAddress();
                        if(null != identity){
                            identity = identity.replace(":", "");
                        }else{
                            identity = "";
                        }
                    }

                    from = "2";
                }else{
                    from = "1";
                }

            }else{
                if(null != wm){
                    identity = wm.getConnectionInfo().getMacAddress();

                    if(null != identity){
                        identity = identity.replace(":", "");
                    }else{
                        identity ="";
                    }
                }

                from = "2";
            }

            identity = identity.trim();

            // A 15-character identity gets a trailing zero to make 16; an identity of 16 or more
            // characters is left unchanged.
            if(identity.length()>=15){
                if(identity.length()<16){
                    identity += "0";
                }

            }else if(identity.length() > 0){
                // the bound is re-evaluated as the identity grows
                for(int i=0; i<19 - identity.length(); i++){
                    // Traced for a 12-character identity: the length grows to 13, 14, 15 and 16
                    // while i stays below 19 minus the current length, and the loop stops at i = 4
                    // with 16 characters.
                    identity = "0"+identity;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

        // The source digit goes in front of the upper-cased identity, so the result is never empty
        // and is stored on the first call.
        cachedDeviceId = from + identity.toUpperCase();
        return cachedDeviceId;
    }

    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    public static String getImei() {
        String imei = "";
        Context context = SDKEngine.getInstance().getContext();
        // Instead of returning an empty string, this throws when the engine has no context yet.
        if (context == null) {
            throw new HFException("context cannot be null, please invoke init() first");
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) { // 无权限时不带 imei
                e.printStackTrace();
            }
        }

        return imei;
    }

    public static String getWifiMac() {
        String wifiMac = "";
        Context context = SDKEngine.getInstance().getContext();
        if (context == null) {
            throw new HFException("context cannot be null, please invoke init() first");
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
                wifiMac = wifiInfo.getMacAddress().replace(":", "");
            }
        }

        return wifiMac;
    }

    public static String getSystemInformation(final Context context) {
        return readSystemInformation(context);
    }

    public static String readSystemInformation(Context context) {
        String information = "";
        try {
            // Reads a custom key from system settings. When the key is missing or empty, or the
            // read throws, Build.DISPLAY is returned instead.
            information = Settings.System.getString(context.getContentResolver(), "hongfan_information");
        } catch (Exception ex) {
            ex.printStackTrace();
            information = DeviceInfo.getBuildDisplay();
        }

        if (TextUtils.isEmpty(information)) {
            information = DeviceInfo.getBuildDisplay();
        }

        return information;
    }
}
