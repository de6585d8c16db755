/*
 * Shares one advertising identifier between installed apps through content providers whose
 * authority contains "com.wa.provider.ad". This app's own provider authority is found by scanning
 * installed packages. Reads query the single row at the "/1" path, while writes delete every row
 * at the collection path and then insert row id 1. writeSdkAppId ties the pieces together: it
 * prefers an identifier held by another app, keeps the stored one when it matches or nothing else
 * is found, and otherwise creates a new one.
 */
package com.wa.sdk.wa.core.sdkadid;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.wa.WALogTag;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

/**
 * 跨应用广告ID：读取、写入、清除
 * <p>provider authority 包含 com.wa.provider.ad
 * <p>COLUMN_ID : id
 * <p>COLUMN_VALUE : ad_id md5(uuid)
 * <p>COLUMN_SET_TIME : set_time
 * <p>write/clear uri: content://authority/sdkAdId
 * <p>read uri: content://authority/sdkAdId/1
 */
public class WASdkAdIdHelper {

    /**
     * Deletes every row at the collection path of this app's own provider. It returns the result
     * of release(), so the result is true only when a client was obtained, and false when no
     * client is obtained or a RemoteException is caught.
     */
    public static boolean clear(Context context) {
        try {
            String authority = getAppProviderAuthority(context);
            ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(authority);
            if (providerClient != null) {
                Uri contentUri = getContentUri(authority);
                int size = providerClient.delete(contentUri, null, null);
                LogUtil.i(WALogTag.TAG, "SdkAdId", "delete size: " + size);
                return providerClient.release();
            }
        } catch (RemoteException e) {
            LogUtil.e("WA_INTERFACE_5.2.0", "清空异常：" + e);
        }
        return false;
    }

    private static String createSdkAdId() {
        // Removing the dashes leaves 32 hex characters of the UUID as the input to the MD5 hash.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        try {
            return WAUtil.getMD5Hex(uuid);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e("WA_INTERFACE_5.2.0", "SdkAdId", "create SdkAdId error:" + e);
        }
        // An empty string signals that no MD5 implementation was available.
        return "";
    }

    private static Uri getContentUri(String authority) {
        return Uri.parse("content://" + authority + "/sdkAdId");
    }

    private static Uri getContentUriAppendId(String authority) {
        // The fixed row id 1 matches the "id" value written by writeSdkAppId, so reads target that
        // single stored row.
        return Uri.parse("content://" + authority + "/sdkAdId/1");
    }

    /**
     * Reads the identifier held by other apps. It returns an empty string at once, without
     * scanning, when the properties say this is not the official package.
     */
    public static String readOtherApp(Context context) {
        if (!WASdkProperties.getInstance().isOfficialPackage()) {
            return "";
        }
        String adId = "";
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
        for (PackageInfo packageInfo : packageInfos) {
            ProviderInfo[] providers = packageInfo.providers;
            String packageName = packageInfo.packageName;
            // Skipping this app's own package keeps its stored value from being counted as another
            // app's.
            if (!packageName.equals(context.getPackageName())) {
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        String authority = provider.authority;
                        if (!TextUtils.isEmpty(authority)
                                && authority.contains("com.wa.provider.ad")) {
                            LogUtil.i("WA_INTERFACE_5.2.0", "读取 wa provider: " + authority);
                            String authorityAdId = readSdkAdId(context, authority);
                            if (!TextUtils.isEmpty(authorityAdId)) {
                                // Each later non-empty result overwrites earlier ones, so the last
                                // match in package-list order wins. For example, if two other apps
                                // hold "x" and then "y", the result is "y".
                                adId = authorityAdId;
                            }
                        }
                    }
                }
            }
        }
        return adId;
    }

    /**
     * 当前sdk 读取数据
     */
    public static String readSdkAdId(Context context) {
        // When no own provider is found, the authority is an empty string and the two-argument
        // overload does the reading.
        String authority = getAppProviderAuthority(context);
        return readSdkAdId(context, authority);
    }

    /**
     * Decides whether to keep, adopt or create the identifier. For example, stored "a" with other
     * "" or "a" is kept and the method returns true without writing. Stored "a" with other "b" is
     * overwritten with "b". Stored "" with other "" gets a new hashed UUID. Returns false when no
     * client is obtained or any exception is caught.
     */
    public static boolean writeSdkAppId(Context context) {
        String authority = getAppProviderAuthority(context);
        try {
            String adIdOther = readOtherApp(context);
            String sdkAdId = readSdkAdId(context, authority);
            if (!TextUtils.isEmpty(sdkAdId) && (sdkAdId.equals(adIdOther) || TextUtils.isEmpty(adIdOther))) {
                LogUtil.d("WA_INTERFACE_5.2.0", "old SdkAdId:" + sdkAdId + ", other:" + adIdOther + " , not need write new one.");
                return true; // 不需要新赋值
            }
            if (!TextUtils.isEmpty(adIdOther)) {
                sdkAdId = adIdOther;
            } else {
                sdkAdId = createSdkAdId();
            }
            ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(authority);
            if (providerClient != null) {
                Uri contentUri = getContentUri(authority);
                // Deleting before the insert leaves only the single row with id 1 that reads at
                // "/1" expect.
                int size = providerClient.delete(contentUri, null, null);
                LogUtil.i(WALogTag.TAG, "SdkAdId", "delete size: " + size);
                ContentValues values = new ContentValues();
                values.put("id", 1);
                values.put("ad_id", sdkAdId);
                // set_time is stored as the decimal string of epoch milliseconds.
                values.put("set_time", "" + System.currentTimeMillis());
                Uri insertUri = providerClient.insert(contentUri, values);
                LogUtil.i("WA_INTERFACE_5.2.0", "write new SdkAdId:" + sdkAdId + ", other:" + adIdOther + ", result:" + insertUri);
                providerClient.close();
                return true;
            } else {
                LogUtil.w("WA_INTERFACE_5.2.0", "SdkAdId", "not found provider authority：" + authority);
            }
        } catch (Exception e) {
            LogUtil.e("WA_INTERFACE_5.2.0", "SdkAdId", "read SdkAdId exception! authority：" + authority + " ，error：" + e);
        }
        return false;
    }

    /**
     * Returns the first provider authority in this app's own package that contains the marker, or
     * an empty string if there is none. The whole installed-package list is walked to find that
     * one package.
     */
    public static String getAppProviderAuthority(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
        for (PackageInfo packageInfo : packageInfos) {
            ProviderInfo[] providers = packageInfo.providers;
            String packageName = packageInfo.packageName;
            if (context.getPackageName().equals(packageName)) {
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        String authority = provider.authority;
                        LogUtil.d(WALogTag.TAG, "SdkAdId", packageName + ", provider:" + authority);
                        if (!TextUtils.isEmpty(authority)
                                && authority.contains("com.wa.provider.ad")) {
                            return authority;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * The value ends as the ad_id of the last row the cursor returns. It stays an empty string
     * when no client is obtained, the cursor is null, there are no rows, or an exception is
     * caught.
     */
    public static String readSdkAdId(Context context, String authority) {
        String value = "";
        try {
            ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(authority);
            if (providerClient != null) {
                Uri uri = getContentUriAppendId(authority);
                Cursor cursor = providerClient.query(uri, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The column indexes are looked up by the names the writer uses: "id",
                        // "ad_id" and "set_time".
                        int idIndex = cursor.getColumnIndex("id");
                        int valueIndex = cursor.getColumnIndex("ad_id");
                        int timeIndex = cursor.getColumnIndex("set_time");

                        String id = cursor.getString(idIndex);
                        value = cursor.getString(valueIndex);
                        String time = cursor.getString(timeIndex);
                        LogUtil.i("WA_INTERFACE_5.2.0", authority + " 读取结果 - id:" + id + " , ad_id:" + value + " , set_time:" + time);
                    }
                    if (TextUtils.isEmpty(value)) {
                        LogUtil.i("WA_INTERFACE_5.2.0", authority + " 读取结果 - 无");
                    }
                    cursor.close();
                } else {
                    LogUtil.w("WA_INTERFACE_5.2.0", "SdkAdId", "query error, "
                            + "authority：" + authority + " , uri ：" + uri);
                }
                // The client is released on both the null-cursor path and the normal path. The
                // catch block does not release it.
                providerClient.release();
            } else {
                LogUtil.w("WA_INTERFACE_5.2.0", "SdkAdId", "not found provider authority：" + authority);
            }
        } catch (Exception e) {
            LogUtil.e("WA_INTERFACE_5.2.0", "SdkAdId", "read SdkAdId exception! authority：" + authority + " ，error：" + e);
        }
        return value;
    }

}
