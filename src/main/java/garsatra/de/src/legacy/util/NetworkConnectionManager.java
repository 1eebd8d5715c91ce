package garsatra.de.src.legacy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import garsatra.de.src.application.App;

/**
 * Reads the device's current connection. The variants without a Context use the application's.
 */
public class NetworkConnectionManager {

    /**
     * Wi-Fi at or above this level (of WIFI_SIGNAL_LEVELS) counts as strong.
     */
    private static final int WIFI_SIGNAL_LEVELS = 5;
    private static final int STRONG_WIFI_SIGNAL_LEVEL = 2;

    private NetworkConnectionManager() {
    }

    public static boolean hasNetworkConnection() {
        return hasNetworkConnection(App.getInstance());
    }

    public static boolean hasNetworkConnection(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWiFiConnection() {
        NetworkInfo networkInfo = getActiveNetworkInfo(App.getInstance());
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnection() {
        NetworkInfo networkInfo = getActiveNetworkInfo(App.getInstance());
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The Wi-Fi signal level from 0 to 4; 0 without Wi-Fi information.
     */
    @SuppressWarnings("deprecation")
    public static int getWifiSignalLevel(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return 0;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return 0;
        }
        return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), WIFI_SIGNAL_LEVELS);
    }

    /**
     * The mobile network type, one of TelephonyManager's NETWORK_TYPE_ constants
     * (NETWORK_TYPE_UNKNOWN without mobile network information).
     */
    @SuppressWarnings("deprecation")
    public static int getDataNetworkConnectionType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        return networkInfo.getSubtype();
    }

    public static boolean hasStrongNetworkConnection() {
        return hasStrongNetworkConnection(App.getInstance());
    }

    /**
     * Connected through Wi-Fi with a fair signal, or through a mobile network of 3G or faster.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasStrongNetworkConnection(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return getWifiSignalLevel(context) >= STRONG_WIFI_SIGNAL_LEVEL;
            case ConnectivityManager.TYPE_MOBILE:
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        return false;
                    default:
                        return true;
                }
            default:
                // Ethernet and other wired or bridged networks.
                return true;
        }
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }
}
