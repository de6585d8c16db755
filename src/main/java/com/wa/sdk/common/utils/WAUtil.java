/*
 * Static Android helpers that other SDK code calls directly: reading manifest meta-data; reporting
 * device, build, network and locale details; hashing text, files and signing certificates;
 * converting prices between decimal and micro units; and wrapping pass-through extra text into
 * JSON. getMetaDefined and the boolean getMataDataFromManifest both read the Bundle from
 * getMataDatasFromManifest, and the ENABLE_IM and ENABLE_AND flags read that way decide whether
 * getDeviceId and getAndroidId look anything up. Digests go through convertByteToHex or Base64,
 * and JSON text goes through escapeJsonString before it is placed between hand-written quotes. No
 * mutable state is kept, so calls may come in any order, and most methods catch failures and
 * return an empty string, null, zero or a default.
 */
package com.wa.sdk.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.wa.sdk.common.bean.WAApkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用工具类
 *
 */
public class WAUtil {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "WA_INTERFACE_5.2.0";

    /**
     * 从配置文件中获取meta-data里的信息
     *
     * @param context 上下文
     * @param key     key
     * @return 字符串形式，获取不到时返回空字符串
     */
    public static String getMataDataFromManifest(Context context, String key) {
        // Starts empty, so a package lookup failure, an app with no meta-data, or a missing key
        // all return "" rather than null.
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle == null) {
                return value;
            }
            if (!bundle.containsKey(key)) {
                return value;
            }
            // String.valueOf accepts any stored type: an integer entry of 5 gives "5", a boolean
            // true gives "true", and a key mapped to a null value gives the text "null".
            value = String.valueOf(bundle.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "Failed to load meta-data, NameNotFound: "
                    + e.getMessage());
        }
        return value;

    }


    /**
     * 从配置文件中获取meta-data里的信息
     *
     * @param context  上下文
     * @param key      key
     * @param defValue 默认值
     * @return boolean类型
     */
    public static Boolean getMataDataFromManifest(Context context, String key, boolean defValue) {
        // Gets null from getMataDatasFromManifest when the package lookup fails or the app
        // declares no meta-data, which the next check covers.
        Bundle metaDataBundle = getMataDatasFromManifest(context);
        boolean value = defValue;
        if(metaDataBundle != null && metaDataBundle.containsKey(key)) {
            // containsKey is checked first, so defValue is returned both for a missing key and,
            // through Bundle.getBoolean, for a key whose stored value is not a boolean.
            value = metaDataBundle.getBoolean(key, defValue);
        }
        // Unboxed value boxed on return, so callers never receive a null Boolean from this
        // overload.
        return value;
    }

    /**
     * 从配置文件中获取meta-data
     *
     * @param context 上下文
     * @return Bundle
     */
    public static Bundle getMataDatasFromManifest(Context context) {
        // Stays null when the package lookup fails or appInfo.metaData is absent; callers must
        // check for null before reading keys.
        Bundle bundle = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            bundle = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "Failed to load meta-data, NameNotFound: "
                    + e.getMessage());
        }
        return bundle;
    }

    /**
     * 获取 AndroidManifest 中的 meta-data 参数
     *
     * @param context 上下文
     * @param name    参数名称
     * @return 获取的字符串或者 int 类型参数以字符串形式返回
     */
    public static String getMetaDefined(Context context, String name) {
        return getMetaDefined(context, name, false);
    }

    /**
     * 获取 AndroidManifest 中的 meta-data 参数
     *
     * @param context 上下文
     * @param name    参数名称
     * @param isInt   是否以 int 类型获取
     * @return 获取的字符串或者 int 类型参数以字符串形式返回
     */
    public static String getMetaDefined(Context context, String name, boolean isInt) {
        // Shares getMataDatasFromManifest, so a null or empty bundle and a missing key all reach
        // the logging branch and return null.
        Bundle metaData = getMataDatasFromManifest(context);
        String result = null;
        if (metaData != null && !metaData.isEmpty() && metaData.containsKey(name)) {
            // The caller must pick the stored type: a manifest value written as 123 is kept as an
            // int, so getString returns null for it while isInt=true gives "123"; a string value
            // read with isInt=true gives "0", since getInt falls back to zero on a type mismatch.
            if (!isInt) {
                result = metaData.getString(name);
            } else {
                result = metaData.getInt(name) + "";
            }
        } else {
            LogUtil.e(TAG, "meta key:" + name + " not found.");
        }
        return result;
    }

    /**
     * 获取谷歌广告ID
     *
     * @param context
     * @return
     */
    public static String getGoogleAdsId(Context context) {
        // Returned unchanged, as "", when any reflective step below fails.
        String gaid = "";

        try {
            LogUtil.v(TAG, "start get GAID");
            // Loading the class by name means it need not be on the classpath; when it is absent
            // the ClassNotFoundException branch leaves gaid empty.
            Class<?> aIDClazz = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = aIDClazz.getMethod("getAdvertisingIdInfo", Context.class);
            getAdvertisingIdInfo.invoke(null, context);
            // getAdvertisingIdInfo is static, so the receiver is null; getId is then looked up on
            // the runtime class of the returned info object.
            Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null, context);
            Method getId = advertisingIdInfo.getClass().getMethod("getId");
            Object gaidResult = getId.invoke(advertisingIdInfo);
            if(gaidResult != null) {
                gaid = gaidResult.toString();
            }
        } catch (ClassNotFoundException e) {
            LogUtil.w(TAG, "------Could not invoke aID method, ClassNotFoundException------"+e.getMessage());
        } catch (NoSuchMethodException e) {
            LogUtil.w(TAG, "------Could not invoke aID method, NoSuchMethodException------"+e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtil.w(TAG, "------Could not invoke aID method, IllegalAccessException------"+e.getMessage());
        } catch (InvocationTargetException e) {
            // Any exception thrown inside the invoked methods themselves arrives wrapped in
            // InvocationTargetException and ends here.
            LogUtil.w(TAG, "------Could not invoke aID method, InvocationTargetException------"+e.getMessage());
        }
        LogUtil.i(TAG, "GoogleAdsId: " + gaid);
        return gaid;
    }

    /**
     * 获取DeviceId，主要是IMEI，需要权限<uses-permission
     * android:name="android.permission.READ_PHONE_STATE" />
     */
    public static String getDeviceId(Context context) {

        // The flag defaults to false, so the identifier is read only when the manifest sets
        // ENABLE_IM to true; otherwise "" is returned without touching TelephonyManager.
        if (!getMataDataFromManifest(context, "com.wa.sdk.interface.ENABLE_IM", false)) return "";

        String deviceId = null;
        try {
            TelephonyManager telephonManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            int type = telephonManager.getPhoneType();
            // getImei exists only from API level O, so older releases take the getDeviceId branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                deviceId = telephonManager.getDeviceId(type);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = telephonManager.getImei(type);
            }

        } catch (Exception e) {
            // Any failure, such as a SecurityException when the phone-state permission is not
            // granted, is logged and leaves deviceId null, which the next step turns into "".
            LogUtil.e(TAG, e.getMessage());
        }
        if (null == deviceId) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * 获取设备类型
     *
     */
    public static String getDeviceType() {
        // The char between the two Strings is appended as a space because the left operand is
        // already a String, giving "brand model".
        return Build.BRAND +' '+ Build.MODEL;
    }

    /**
     * 获取设备名
     *
     */
    public static String getDeviceName() {
        return "";
    }

    /**
     * 获取设备系统版本Code
     *
     * @return 例如：23
     */
    public static int getClientOsVersion() {
        return Build.VERSION.SDK_INT;
    }

	/**
	 * 获取设备系统版本Name
	 *
	 * @return 例如：6.0
	 */
	public static String getClientOsVersionName() {
		return Build.VERSION.RELEASE;
	}

    /**
     * 获取设备版本号
     *
     */
    public static String getClientModel() {
        return Build.MODEL;
    }

    /**
     * 返回信息给服务器基板信息
     *
     */
    public static String getClientBoard() {
        return Build.BOARD;
    }

    /**
     * 获取客户端设备信息
     *
     */
    public static String getClientDevice() {
        return Build.DEVICE;
    }


    /**
     * 获取客户端为该版本ROM指定的标识
     *
     */
    public static String getClientBuildId() {
        return Build.ID;
    }


    /**
     * 获取设备制造商
     *
     */
    public static String getClientBrand() {
        return Build.BRAND;
    }

    /**
     * 获取Build的时间
     *
     * @return 例如：1473762673000
     */
    public static long getClientBuildTime() {
        return Build.TIME;
    }

    public static String getCurrentCountryCode() {
        // Country of the default Locale, usually an upper-case two-letter code such as "US", or ""
        // when the locale carries none; getUserCountry instead returns lower-case codes from the
        // SIM or network.
        return Locale.getDefault().getCountry();
    }


    /**
     * 获取sim卡运营商： 需要权限<uses-permission
     * android:name="android.permission.READ_PHONE_STATE" />
     */

    public static String getSimOperator(Context context) {
        String operator = "";
        try {
            TelephonyManager telephonManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Failures, such as a missing telephony service, are caught below and leave operator
            // as "".
            operator = telephonManager.getSimOperator();
        } catch (Exception e) {
            LogUtil.e(TAG, LogUtil.getStackTrace(e));
        }
        return operator;
    }

    /**
     * Reports the total size, not the free space, of the data partition as text such as "25.6 GB",
     * formatted by getReadableFileSize.
     */
    public static String getStorageSize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long total;
        try {
            // getTotalBytes is only present from API level 18; where it is missing,
            // NoSuchMethodError is thrown and the block count times block size is used.
            total = stat.getTotalBytes();
        } catch (NoSuchMethodError e) {  //防止极个别机型stat.getTotalBytes()报错
            blockSize = stat.getBlockSize();
            // blockSize is a long, so the product of the two int values is computed in long and
            // does not overflow.
            total = blockSize * stat.getBlockCount();
        }
        return getReadableFileSize(total);
    }

    /**
     * 将字节数转成可读的文字
     *
     * @param filesize  ,B为单位的long值
     */
    private static String getReadableFileSize(long filesize) {
        try {
            // Zero or negative sizes skip the logarithm, which is undefined for them.
            if (filesize <= 0) {
                return "0 B";
            }
            long d = 1024;
            String sizeTxt[] = {"B", "kB", "MB", "GB", "TB", "PB", "EB"};
            // lg is the whole power of 1024 below filesize, which picks the unit: 1536 gives
            // log10(1536)/log10(1024) ≈ 1.06, so lg = 1 and the unit is kB. The largest long gives
            // about 6.3, so lg never passes the last index, 6 for EB.
            int lg = (int) (Math.log10(filesize) / Math.log10(d));
            double size = filesize / Math.pow(d, lg);
            // Rounds to at most two decimals: 1536 gives 1.5, printed as "1.5 kB"; 1048575 gives
            // 1023.999…, rounded to 1024.0, so the text is "1024.0 kB" and not "1.0 MB".
            size = Math.round(size * 100) / 100.0;
            return size + " " + sizeTxt[lg];
        } catch (Exception e) {
            LogUtil.e(TAG, "getReadableFileSize format exception:" + LogUtil.getStackTrace(e));
        }
        // Reached only after a caught exception, and returns "0" without a unit, unlike the "0 B"
        // of the non-positive case.
        return "0";
    }


    /**
     * 获取当前时间戳
     *
     * @return 时间戳(秒)
     */
    public static Long getCurrentTimestamp() {
        // Integer division truncates: 12999 ms gives 12 seconds.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * MD5加密
     *
     * @return 返回加密后的小写十六进制结果
     */
    public static String getMD5Hex(String source) throws NoSuchAlgorithmException {

        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset; a null source throws NullPointerException
        // here.
        messageDigest.update(source.getBytes());

        // MD5 gives 16 bytes, so the result is always 32 lower-case hex characters.
        return convertByteToHex(messageDigest.digest());
    }

    /**
     * 获取文件MD5值
     *
     * @return MD5值
     */
    public static String getFileMD5(String filePath) throws IOException,
            NoSuchAlgorithmException {
        FileInputStream inputStream = null;
        String md5 = null;
        File file = new File(filePath);
        // A missing file gives null rather than an exception; read errors on an existing file
        // still propagate as IOException.
        if (!file.exists())
            return null;
        try {
            inputStream = new FileInputStream(file);// 文件流
            // Reads in 16 KB chunks so large files are never held in memory at once.
            byte[] buffer = new byte[16 * 1024];
            int len;

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            while ((len = inputStream.read(buffer)) != -1) {
                // Only the len bytes actually read are hashed, so a short final chunk does not add
                // stale buffer contents.
                messageDigest.update(buffer, 0, len);
            }

            md5 = convertByteToHex(messageDigest.digest());
        } finally {
            // 必须得关闭
            if (null != inputStream) {
                // Runs in finally, so the stream is closed even when reading throws.
                inputStream.close();
            }
        }
        return md5;
    }


    /**
     * 获取SHASign加密
     *
     * @return Base64后的值
     */
    public static String getSHAWithBase64(String signString) {
        if (signString == null) {
            return "";
        }
        String finalResult = "";
        try {
            // The standard "SHA" algorithm name is SHA-1, giving a 20-byte digest.
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signString.getBytes());
            // Base64.DEFAULT ends the output with a line break, so the 28 encoded characters are
            // followed by a newline; a NoSuchAlgorithmException leaves finalResult as "".
            finalResult = Base64.encodeToString(md.digest(), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * 获取签名的SHASign和MD5加密值，
     *
     * @return MD5值，失败为空
     */
    public static String getSignSHAWithMD5(Signature sign) {
        if (sign != null) {
            try {
                // Two-stage hash: SHA-1 of the certificate bytes, then MD5 of the Base64 text of
                // that digest.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(sign.toByteArray());
                // NO_WRAP keeps the 28 Base64 characters free of line breaks, so the MD5 input has
                // no trailing newline; the result is 32 lower-case hex characters.
                return getMD5Hex(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // Returned for a null signature or when a digest algorithm is unavailable.
        return "";
    }
    
    /**
     * 将Byte转Hex
     *
     * @return Hex
     */
    private static String convertByteToHex(byte[] byteArray) {
        StringBuilder md5StrBuff = new StringBuilder();

        for (int i = 0; i < byteArray.length; i++) {
            // Adding 0x100 forces three hex digits, so dropping the first keeps two with any
            // leading zero: byte 0x0A gives 10+256=266, "10a", then "0a"; byte -1 gives
            // 255+256=511, "1ff", then "ff". The & 0xFF removes sign extension of negative bytes.
            md5StrBuff.append(Integer.toString((byteArray[i] & 0xFF) + 0x100, 16).substring(1));
        }
        return md5StrBuff.toString();
    }

    public static float microsToDollar(long microsPer) {
        BigDecimal bdPrice = null;
        try {
            // Moving the decimal point six places divides by one million exactly before the float
            // conversion: 1990000 micros becomes 1.990000, then 1.99f. Very large amounts lose
            // precision in the float.
            bdPrice = new BigDecimal(microsPer).movePointLeft(6);
            return bdPrice.floatValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return microsPer / 1000000f;
    }

    public static long dollerToMicros(float dollerPer) {
        BigDecimal bdPrice = null;
        try {
            // The float goes through its decimal text so BigDecimal sees the printed value: 1.99f
            // becomes "1.99" and then 1990000, whereas new BigDecimal(1.99f) would carry the
            // float's binary error into the micros.
            bdPrice = new BigDecimal(dollerPer+"").movePointRight(6);
            // longValue drops any digits beyond the sixth decimal place instead of rounding.
            return bdPrice.longValue();
        } catch (NumberFormatException e) {
            // Non-finite input such as NaN gives text BigDecimal cannot parse, so it ends here and
            // the next line returns 0 for NaN.
            e.printStackTrace();
        }
        return (long) dollerPer * 1000000;
    }

    /**
     * 获取时区: 东8区格式：+0800
     */
    public static String getTimeZone() {
        // Pattern "Z" prints the default zone's offset at the current instant, so daylight saving
        // shifts the value; a new formatter per call avoids sharing a SimpleDateFormat between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z", Locale.getDefault());
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取ip地址
     *
     */
    public static String getIPAddress(boolean useIPv4) {
        StringBuilder allipv4addr = new StringBuilder();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // Loopback and link-local addresses are skipped, and only site-local (private)
                    // addresses are kept, so a device with only public addresses yields "".
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        if (inetAddress.isSiteLocalAddress()) {
                            String ipv4addr = inetAddress.getHostAddress();
                            // With useIPv4 true the first site-local address in enumeration order
                            // is returned at once; otherwise every site-local address is
                            // collected, each followed by a newline.
                            if (ipv4addr != null && useIPv4)
                                return ipv4addr;
                            else
                                allipv4addr.append(inetAddress.getHostAddress() + "\n");
                        }
                    }
                }
            }
        } catch (SocketException exp) {
            // 忽略异常，返回已获取到的地址
        }
        // Empty when no site-local address was found, or the addresses gathered before a
        // SocketException stopped the walk.
        return allipv4addr.toString();
    }

    public static String getMac(Context context) {
        return "";
    }

    /**
     * 检查权限
     *
     * @param context
     * @param requestedPermissions
     * @return
     */
    public static boolean checkPermissions(final Context context, Collection<String> requestedPermissions) {
        // A null or empty request is treated as already satisfied.
        if (requestedPermissions == null || requestedPermissions.isEmpty()) {
            return true;
        }
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();


        final Set<String> permissionSet = new TreeSet<String>();
        try {
            final PackageInfo packageInfo = packageManager
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_PERMISSIONS);
            // requestedPermissions lists the permissions declared in the manifest, so the check is
            // against declarations, not runtime grants.
            final String[] permissionNameArray = packageInfo.requestedPermissions;
            if (permissionNameArray != null) {
                for (final String permissionName : permissionNameArray) {
                    permissionSet.add(permissionName);
                }
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the set empty, so any non-empty request then returns false.
            e.printStackTrace();
        }


        // Every requested name must be declared: asking for INTERNET and CAMERA when only INTERNET
        // is declared gives false.
        return permissionSet.containsAll(requestedPermissions);
    }

    /**
     * Reads package name, version and signatures from an APK file through the hidden PackageParser
     * class, entirely by reflection; any missing constructor, method or mismatch returns null.
     */
    public static WAApkInfo getAPKInfo(String apkPath) {
        try {
            // 这是一个Package 解析器, 负责获取apk信息
            Class<?> packageParserClass = Class
                    .forName("android.content.pm.PackageParser");
            Constructor<?>[] packageParserConstructors = packageParserClass.getDeclaredConstructors();
            if (null == packageParserConstructors || packageParserConstructors.length < 1) {
                return null;
            }
            // Uses the first declared constructor only, called with no arguments or with the APK
            // path; any other parameter count gives null.
            Constructor<?> packageParserConstructor = packageParserConstructors[0];
            Object packageParser;
            Class<?>[] packageParserConstructorParams = packageParserConstructor.getParameterTypes();
            if (null == packageParserConstructorParams || packageParserConstructorParams.length < 1) {
                packageParser = packageParserConstructor.newInstance();
            } else if (packageParserConstructorParams.length == 1) {
                packageParser = packageParserConstructor.newInstance(apkPath);
            } else {
                return null;
            }
            // 这个是与显示有关的, 里面涉及到一些像素显示等等, 我们使用默认的情况
            DisplayMetrics metrics = new DisplayMetrics();
            // Default display metrics are enough for the parse, which only needs the value to be
            // present.
            metrics.setToDefaults();
            final String packageParserMethodName = "parsePackage";
            Method[] packageParserMethods = packageParserClass.getDeclaredMethods();
            Method packageParserMethod = null;
            // getDeclaredMethods has no fixed order, so with several public parsePackage overloads
            // the first one returned is used.
            for (Method method : packageParserMethods) {
                final int methodModifiers = method.getModifiers();
                if (Modifier.isPublic(methodModifiers)) {
                    if (packageParserMethodName.equals(method.getName())) {
                        packageParserMethod = method;
                        LogUtil.e(TAG, "Find parsePackage method success");
                        break;
                    }
                }
            }
            if (null == packageParserMethod) {
                LogUtil.e(TAG, "Find parsePackage method failed");
                return null;
            }
            Object pkgParserPkg = null;
            int packageParserMethodParamCount;
            Class<?>[] packageParserMethodParams = packageParserMethod.getParameterTypes();
            packageParserMethodParamCount = packageParserMethodParams.length;
            // Slots are fixed by parameter type for the two shapes supported, (File, int) and
            // (File, String, DisplayMetrics, int); any other count is invoked with an all-null
            // argument array.
            Object[] packageParserMethodArgs = new Object[packageParserMethodParamCount];
            if (packageParserMethodParamCount == 2) {
                for (Class<?> paramType : packageParserMethodParams) {
                    if (File.class.getName().equals(paramType.getName())) {
                        packageParserMethodArgs[0] = new File(apkPath);
                    } else if (int.class.getName().equals(paramType.getName())) {
                        // GET_SIGNATURES in the flags slot asks the parser to keep signing data
                        // for the collectCertificates step.
                        packageParserMethodArgs[1] = PackageManager.GET_SIGNATURES;
                    }
                }
            } else if (packageParserMethodParamCount == 4) {
                for (Class<?> paramType : packageParserMethodParams) {
                    if (File.class.getName().equals(paramType.getName())) {
                        packageParserMethodArgs[0] = new File(apkPath);
                    } else if (String.class.getName().equals(paramType.getName())) {
                        packageParserMethodArgs[1] = apkPath;
                    } else if (DisplayMetrics.class.getName().equals(paramType.getName())) {
                        packageParserMethodArgs[2] = metrics;
                    } else if (int.class.getName().equals(paramType.getName())) {
                        packageParserMethodArgs[3] = PackageManager.GET_SIGNATURES;
                    }
                }
            }
            pkgParserPkg = packageParserMethod.invoke(packageParser, packageParserMethodArgs);

            // A null parse result means no package was read, so no fields can be copied.
            if (null == pkgParserPkg) {
                return null;
            }

            LogUtil.e(TAG, pkgParserPkg.getClass().getName());

            final String packageParserCollectCertificatesMethodName = "collectCertificates";
            Method[] packageParserCollectCertificatesMethods = packageParserClass.getDeclaredMethods();
            Method packageParserCollectCertificatesMethod = null;
            for (Method method : packageParserCollectCertificatesMethods) {
                final int methodModifiers = method.getModifiers();
                if (Modifier.isPublic(methodModifiers)) {
                    if (packageParserCollectCertificatesMethodName.equals(method.getName())) {
                        packageParserCollectCertificatesMethod = method;
                        LogUtil.e(TAG, "Find collectCertificates method success");
                        break;
                    }
                }
            }
            if (null == packageParserCollectCertificatesMethod) {
                LogUtil.e(TAG, "Find collectCertificates method failed");
                return null;
            }
            Class<?>[] packageParserCollectCertificatesMethodParams = packageParserCollectCertificatesMethod.getParameterTypes();
            int packageParserCollectCertificatesMethodParamCount = packageParserCollectCertificatesMethodParams.length;
            Object[] packageParserCollectCertificatesMethodArgs = new Object[packageParserCollectCertificatesMethodParamCount];
            // Only the two-parameter shape gets arguments, the parsed package and GET_SIGNATURES;
            // other shapes receive nulls.
            if (packageParserCollectCertificatesMethodParamCount == 2) {
                packageParserCollectCertificatesMethodArgs[0] = pkgParserPkg;
                packageParserCollectCertificatesMethodArgs[1] = PackageManager.GET_SIGNATURES;
            }
            Class<?> packageParserCollectCertificatesMethodReturnType = packageParserCollectCertificatesMethod.getReturnType();
            Object result = packageParserCollectCertificatesMethod.invoke(packageParser, packageParserCollectCertificatesMethodArgs);
			// Only a boolean return is checked, where false means certificates were not collected;
			// a void return gives a null result and skips this check.
			if(boolean.class.getName().equals(packageParserCollectCertificatesMethodReturnType.getName())) {
            	boolean collectCertificatesResultBef22 = (boolean) result;
            	if(!collectCertificatesResultBef22) {
            		return null;
            	}
            }

            // 应用程序信息包, 这个公开的, 不过有些函数, 变量没公开
            WAApkInfo apk = new WAApkInfo();
            Class<?> pkgParserPkgClass = pkgParserPkg.getClass();
            Field[] pkgParserPkgFields = pkgParserPkgClass
                    .getDeclaredFields();

            // Fields are matched by exact name; any that the runtime class lacks leave the
            // WAApkInfo value at its default.
            for (Field field : pkgParserPkgFields) {
                if ("mSignatures".equals(field.getName())) {
                    Object signatures = field.get(pkgParserPkg);
                    apk.setSignatures((Signature[]) signatures);
                } else if ("packageName".equals(field.getName())) {
                    Object packageName = field.get(pkgParserPkg);
                    apk.setPackageName((String) packageName);
                } else if ("mVersionCode".equals(field.getName())) {
                    Object versionCode = field.get(pkgParserPkg);
                    apk.setVersionCode((Integer) versionCode);
                } else if ("mVersionName".equals(field.getName())) {
                    Object versionName = field.get(pkgParserPkg);
                    apk.setVersionName((String) versionName);
                }
            }
            return apk;
        } catch (Exception e) {
            // Any reflective or parsing exception is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取已安装应用的签名信息
     *
     * @param context
     * @param packageName
     * @return
     */
    public static String getInstalledAppSignatures(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package returned with signature data, comparing names one by one;
        // a null packageName throws NullPointerException here.
        List<PackageInfo> apps = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : apps) {
            if (packageName.equals(packageInfo.packageName)) {
                // Only the first signature is returned, as its hex text; null comes back for a
                // missing package or one without signatures.
                if (null == packageInfo.signatures || packageInfo.signatures.length < 1) {
                    LogUtil.e(TAG, "No signature info");
                    return null;
                }
                return packageInfo.signatures[0].toCharsString();
            }
        }
        return null;
    }

    /**
     * 获取当前手机系统语言。
     *
     * @return 返回当前系统语言代码。例如：当前设置的是“中文-中国”，则返回“zh”
     */
    public static String getCurrentLanguage(Context context) {
        // Uses the configuration locale, so the result is a language code such as "zh" with no
        // region.
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) {
            return "";
        } else {
            return locale.getLanguage();
        }
    }


    /**
     * 获取 android id
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // Unlike ENABLE_IM, this flag defaults to true, so the identifier is read unless the
        // manifest sets ENABLE_AND to false.
        boolean enable = WAUtil.getMataDataFromManifest(context, "com.wa.sdk.interface.ENABLE_AND", true);
        if (!enable) return "";

        String andId = "";
        try {

            // The nested Settings classes are scanned by name for Settings$Secure; each name is
            // also printed to standard output.
            Class<?>[] settingsClass = Class.forName("android.provider.Settings").getDeclaredClasses();
            Class settingSecurClass = null;
            for (int index = 0; index < settingsClass.length; index++) {
                System.out.println("Class = " + settingsClass[index].getName());
                if (settingsClass[index].getName().equals("android.provider.Settings$Secure")) {
                    settingSecurClass = settingsClass[index];
                    break;
                }
            }
            if (settingSecurClass != null) {
                // getString(ContentResolver, String) is static, so the invoke below passes null as
                // the receiver.
                Method getStringMethod = settingSecurClass.getMethod(new StringBuffer("get").append("String").toString(), new Class[]{ContentResolver.class, String.class});
                // The setting name comes from a static field looked up by name; for a static field
                // the object passed to get is ignored.
                Object andIdResult = getStringMethod.invoke(null, new Object[]{context.getContentResolver(), settingSecurClass.getField(new StringBuffer("AND").append("ROID").append("_ID").toString()).get(settingSecurClass).toString()});
                if (andIdResult != null) {
                    andId = andIdResult.toString();
                }
            }
        } catch (ClassNotFoundException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, ClassNotFoundException------");
        } catch (NoSuchMethodException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, NoSuchMethodException------");
        } catch (IllegalAccessException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, IllegalAccessException------");
        } catch (InvocationTargetException e) {
            LogUtil.w(TAG, "------Could not invoke andId method, InvocationTargetException------");
        } catch (NoSuchFieldException e) {
            // Only these reflective exceptions are caught; a runtime exception such as
            // SecurityException thrown by the lookup itself is not caught here.
            LogUtil.w(TAG, "------Could not invoke andId method, NoSuchFieldException------");
        }
        return andId;
    }

    public static void measureView(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            // A view without layout params is measured as if it filled its parent's width and
            // wrapped its content height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        // A parent spec of 0 is size 0 in UNSPECIFIED mode, so an exact lp.width such as 200
        // becomes EXACTLY 200 while MATCH_PARENT or WRAP_CONTENT is left unconstrained.
        int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int height = lp.height;
        int tempHeight;
        // A positive height is forced exactly; MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall to
        // UNSPECIFIED so the view reports its natural height.
        if (height > 0) {
            tempHeight = View.MeasureSpec.makeMeasureSpec(
                    height, View.MeasureSpec.EXACTLY);
        } else {
            tempHeight = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        // After this call getMeasuredWidth and getMeasuredHeight hold the results, even before the
        // view is laid out.
        v.measure(width, tempHeight);
    }

    @SuppressWarnings("rawtypes")
    public static String getChannelFromMetaInf(Context context, String prefix) {
        // Opens the app's own installed APK as a zip to look for a marker entry.
        String filePath = context.getApplicationInfo().sourceDir;
        String key = "META-INF/" + prefix;
        ZipFile zipFile = null;
        String channel = "";
        try {
            zipFile = new ZipFile(filePath);
            Enumeration entries = zipFile.entries();
            String entryName = null;

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                entryName = entry.getName();
                // Comparison ignores case, and the first entry starting with "META-INF/" plus the
                // prefix wins.
                if (entryName.toUpperCase().startsWith(key.toUpperCase())) {
                    break;
                } else {
                    // Resetting on each mismatch means that when no entry matches, entryName is
                    // null after the loop and the channel stays "".
                    entryName = null;
                }
            }

            if (!StringUtil.isEmpty(entryName)) {
                // The channel is the text after the first underscore and before the second: prefix
                // "channel" with entry "META-INF/channel_abc_x" gives "abc"; an underscore inside
                // the prefix shifts this, as "wa_ch" with "META-INF/wa_ch_abc" gives "ch".
                String[] array = entryName.split("_");
                if (array.length > 1) {
                    channel = array[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally so the APK file handle is released even when reading the
                // entries throws.
                if (zipFile != null)
                    zipFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * 判断某个应用程序是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Empty or null names are rejected before any package lookup.
        if (StringUtil.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo kakaoInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (kakaoInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装
        }
        return false;
    }

    public static boolean isTablet(Context context) {
        // The size bits rise small=1, normal=2, large=3, xlarge=4, so both large and xlarge
        // screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取应用名称
     *
     * @param context
     * @return 应用名称
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // When the label is a literal string rather than a resource, labelRes is 0, getString
            // throws, and appName stays "".
            int resId = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * 校验手机号
     *
     * @param mobileNumber 手机号
     */
    public static boolean verifyMobile(String mobileNumber) {
        if (StringUtil.isEmpty(mobileNumber)) {
            return false;
        }

        // matches needs the whole string to be 1 followed by exactly ten digits: "12345678901"
        // passes, while "2345678901" or a number with a leading plus fails.
        if (mobileNumber.length() >= 11 && mobileNumber.matches("1\\d{10}")) {
            return true;
        }
        return false;
    }

    /**
     * 将手机号加密，用 **** 替换中间4位
     *
     * @param mobile 手机号
     */
    public static String encryptMobile(String mobile) {
        String encryptMobile = "";
        if (!StringUtil.isEmpty(mobile)) {
            // Keeps the first three characters and everything from index 7: "12345678901" becomes
            // "123****8901"; input shorter than 11 characters gives "".
            if (mobile.length() >= 11) {
                encryptMobile = mobile.substring(0, 3) + "****"
                        + mobile.substring(7, mobile.length());
            }
        }
        return encryptMobile;
    }

    /**
     * 获取资源ID
     *
     * @param context  上下文
     * @param resName  资源名称
     * @param resTypes 资源类型 string, drawable, layout, style, color, id等等
     * @return
     */
    public static int getIdentifier(Context context, String resName,
                                    String resTypes) {
        // Resources are looked up in this app's own package; 0 is returned when no resource of
        // that name and type exists.
        return context.getResources().getIdentifier(resName, resTypes,
                context.getPackageName());
    }

    /**
     * 获取用户所在国家地区
     * 优先使用SIM卡获取，然后使用网络获取。
     *
     */
    public static String getUserCountry(Context context) {
        String country = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // The SIM country wins when it is a two-letter code, lower-cased as in "us".
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                country = simCountry.toLowerCase();

                LogUtil.v(TAG, "使用SIM卡获取用户国家简码：" + country);
                return country;
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // 非 CDMA 设备
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    country = networkCountry.toLowerCase();
                    LogUtil.v(TAG, "使用网络获取用户国家简码：" + country);
                    return country;
                }
            }
        }
        catch (Exception e) { }
        LogUtil.v(TAG, "无法获取用户国家简码");
        return country;
    }

    /**
     * 加载本地json数据
     *
     * @param context 上下文
     * @param str     数据文件名称
     * @return 字符串
     */
    public static String loadDataFromAsset(Context context, String str) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(str);
            // available() is taken as the full asset size and read in one call; the bytes are then
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            // A missing or unreadable asset gives null, not an empty string.
            return null;
        }
        return json;

    }

    /**
     * Builds {"platform":"<cpOrderId>","realExtInfo":"<extra>"}; the realExtInfo key is what
     * getJsonWrapExtra and getExtraInJsonObject test for to recognise text already wrapped here.
     */
    public static String extraWrapper(String cpOrderId, String realExtInfo) {
        String extInfo = realExtInfo;
        if (!StringUtil.isEmpty(realExtInfo)) {
            LogUtil.v(TAG, "extra原：" + realExtInfo);
            // Quotes, backslashes and control characters are escaped so the text stays inside the
            // hand-built JSON string literal: a"b is written as a\"b. A null or empty extra
            // becomes "".
            extInfo = escapeJsonString(realExtInfo);
            LogUtil.v(TAG, "extra转:" + extInfo);
        } else {
            extInfo = "";
        }
        // With cpOrderId "A1" and extra "x" the result is {"platform":"A1","realExtInfo":"x"}.
        StringBuilder json = new StringBuilder();
        json.append("{\"");
        json.append("platform");
        json.append("\":\"");
        // A null cpOrderId is written as the text null inside the quotes.
        json.append(escapeJsonString(cpOrderId));
        json.append("\"");
        json.append(",");
        json.append("\"");
        json.append("realExtInfo");
        json.append("\":\"");
        json.append(extInfo);
        json.append("\"");
        json.append("}");
        return json.toString();
    }
    /**
     * Writes only the platform key, e.g. {"platform":"A1"}; with no realExtInfo key,
     * getExtraInJsonObject treats this text as plain extra and wraps it again.
     */
    public static String extraWrapper(String cpOrderId) {
        StringBuilder json = new StringBuilder();
        json.append("{\"");
        json.append("platform");
        json.append("\":\"");
        json.append(escapeJsonString(cpOrderId));
        json.append("\"");
        json.append("}");
        return json.toString();
    }

    /**
     * Escapes the text of a value, null written as null, for use inside a JSON string literal,
     * without the quotes.
     */
    private static String escapeJsonString(Object text) {
        // JSONObject.quote returns the escaped text inside surrounding quotes, and the substring
        // drops those two quote characters: a line break in the input comes back as the two
        // characters backslash and n.
        String quoted = JSONObject.quote(String.valueOf(text));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * 将传入的字符串转为 json 对象
     * @param keyOfMapping 添加到 json 对象的 key 值
     * @param valueOfMapping 添加到 json 对象的 value 值
     * @param extra 透传信息
     * @return 拼装好的 json 字符串
     */
    public static String getJsonWrapExtra(String keyOfMapping, Object valueOfMapping, String extra) {
        try {
            // A null or non-object extra makes this throw, and the catch sends control to the
            // string-building path below.
            JSONObject extraInJSON = new JSONObject(extra);
            if (extraInJSON.has("realExtInfo")) {
                // put replaces any existing entry under the same key and keeps the value's JSON
                // type, so an Integer 5 is written as the number 5.
                extraInJSON.put(keyOfMapping, valueOfMapping);

                String objectString = extraInJSON.toString();
                LogUtil.v(TAG, "getJsonWrapExtra：objectString：" + objectString);
                return objectString;
            }
        } catch (Exception e) {
            LogUtil.v(TAG, "getJsonWrapExtra：extra 字符串不是 json 格式：" + e);
        }

        // Reached for non-JSON text, for text that fails to parse, and for JSON without
        // realExtInfo. In every case the whole extra, escaped, becomes the realExtInfo string.
        String extInfo = extra;
        if (!TextUtils.isEmpty(extra)) {
            LogUtil.v(TAG, "getJsonWrapExtra 原：" + extra);
            extInfo = escapeJsonString(extra);
            LogUtil.v(TAG, "getJsonWrapExtra 转:" + extInfo);
        } else {
            extInfo = "";
        }

        // Here the value is stringified before escaping, so an Integer 5 is written as the string
        // "5", unlike in the parsed-object path above.
        StringBuilder json = new StringBuilder();
        json.append("{\"");
        json.append(keyOfMapping);
        json.append("\":\"");
        json.append(escapeJsonString(valueOfMapping));
        json.append("\"");
        json.append(",");
        json.append("\"realExtInfo\":\"");
        json.append(extInfo);
        json.append("\"");
        json.append("}");
        String jsonString = json.toString();
        LogUtil.v(TAG, "getJsonWrapExtra 返回 json:" + jsonString);
        return jsonString;
    }

    public static JSONObject getExtraInJsonObject(String extra) {
        try {
            // An extra already holding realExtInfo, such as output of extraWrapper, is returned as
            // parsed without rewrapping.
            JSONObject extraInJSON = new JSONObject(extra);
            if (extraInJSON.has("realExtInfo")) {
                LogUtil.v(TAG, "getExtraInJsonObject：直接返回已包裹的 JSON：" + extraInJSON);
                return extraInJSON;
            }
        } catch (Exception e) {
            LogUtil.v(TAG, "getExtraInJsonObject：extra 字符串不是 json 格式：" + e);
        }

        String extInfo = extra;
        LogUtil.v(TAG, "getExtraInJsonObject：未经处理的 extra：" + extra);
        // Null or empty extra becomes an empty realExtInfo.
        if (!TextUtils.isEmpty(extra)) {
            LogUtil.v(TAG, "getExtraInJsonObject 原：" + extra);
            extInfo = escapeJsonString(extra);
            LogUtil.v(TAG, "getExtraInJsonObject 转:" + extInfo);
        } else {
            extInfo = "";
        }

        try {
            StringBuilder json = new StringBuilder();
            json.append("{\"");
            json.append("realExtInfo");
            json.append("\":\"");
            json.append(extInfo);
            json.append("\"");
            json.append("}");
            LogUtil.v(TAG, "getExtraInJsonObject：返回已处理的包裹 JSON：" + json.toString());
            // The escaped text parses back to the original characters, so extra {"x":1} without
            // realExtInfo becomes an object whose realExtInfo holds the string {"x":1}.
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "getExtraInJsonObject：处理包括JSON异常:" + e);
        }

        // Reached only if the built text fails to parse; callers always get a non-null object.
        return new JSONObject();
    }

    /**
     * 解析 JWT 数据
     * @param jwt JWT 签名数据
     * @return 解析结果，异常时返回空 JSONObject
     */
    public static JSONObject decodedJwtBody(String jwt) {
        JSONObject content = null;
        try {
            // The dot is escaped because split takes a regular expression, where a bare dot
            // matches any character.
            String[] split = jwt.split("\\.");
            // Header and body are URL-safe Base64 decoded; the header is only logged and the third
            // segment is never read.
            String header = new String(Base64.decode(split[0], Base64.URL_SAFE), StandardCharsets.UTF_8);
            String body = new String(Base64.decode(split[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            LogUtil.d(TAG, "Jwt Header: " + header + "\nBody: " + body);
            content = new JSONObject(body);
        } catch (Exception e) {
            // A null jwt, fewer than two segments, invalid Base64 or a body that is not a JSON
            // object all end here, and an empty object is returned.
            LogUtil.e(TAG, "decodedJwt error:" + e);
        }
        if (content == null) content = new JSONObject();
        return content;
    }

    //将字符串价格转成微单位价格
    public static long string2AmountMicros(String price) {
        long priceMicros = 0;
        BigDecimal decimal;
        try {
            // Scaled to micros and rounded half up to a whole number: "1.99" gives 1990000 and
            // "0.0000005" gives 0.5, rounded to 1.
            decimal = new BigDecimal(price).multiply(new BigDecimal("1000000"))
                    .setScale(0, RoundingMode.HALF_UP);
            priceMicros = decimal.longValue();
        }catch (Exception e) {
            // Null or unparsable price text is logged and 0 is returned.
            LogUtil.e(TAG, " price convert to AmountMicros exception: " + e);
        }
        return priceMicros;
    }


    public static String getApkVersionName(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            String versionName = "";
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // versionName may be null when the package declares none; only a failed lookup
                // keeps the "" default.
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                LogUtil.w(TAG, "getApkVersionName error:" + e);
            }
            return versionName;
        }
        return "";
    }

    public static String getApkVersionCode(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            String versionCode = "";
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // The integer version code as text, e.g. "12"; any failure leaves "".
                versionCode = "" + packageInfo.versionCode;
            } catch (Exception e) {
                LogUtil.w(TAG, "getApkVersionCode error:" + e);
            }
            return versionCode;
        }
        return "";
    }

    public static String getApkSha1(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            String sha1 = "";

            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // No signature data returns "" before hashing.
                if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                    return sha1;
                }
                byte[] cert = packageInfo.signatures[0].toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                // SHA-1 of the first signing certificate, the same bytes that certificate
                // fingerprint tools report.
                byte[] publicKey = md.digest(cert);
                StringBuilder hexString = new StringBuilder();

                for(int i = 0; i < publicKey.length; ++i) {
                    // toHexString gives one or two digits for the masked byte, so a single digit
                    // is padded with '0' first: byte 0x05 becomes "05".
                    String appendString = Integer.toHexString(255 & publicKey[i]);
                    if (appendString.length() == 1) {
                        hexString.append('0');
                    }

                    hexString.append(appendString);
                    hexString.append(":");
                }

                // Drops the trailing colon; 20 digest bytes give 40 upper-case hex digits and 19
                // colons, 59 characters in all, such as "0A:1B:…".
                sha1 = hexString.deleteCharAt(hexString.length() - 1).toString();
                sha1 = sha1.toUpperCase();
            } catch (Exception e) {
                LogUtil.w(TAG, "getApkSha1 error:" + e);
            }

            return sha1;
        }
        return "";
    }

    public static String getApkKeyHash(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            String keyHash = "";
            byte cert[] = null;

            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                    return keyHash;
                }
                cert = packageInfo.signatures[0].toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                byte[] publicKey = md.digest(cert);
                // The same certificate SHA-1 as getApkSha1, written as 28 Base64 characters
                // without a line break instead of colon-separated hex.
                keyHash = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (Exception e) {
                LogUtil.w(TAG, "getApkKeyHash error:" + e);
            }

            return keyHash;
        }
        return "";
    }


    /**
     * Input is encoded as UTF-8 bytes first; a null input throws NullPointerException.
     */
    public static String encodeBase64(String input) {
        // 使用 Base64.NO_WRAP，结果不换行
        return Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64(String input) {
        // DEFAULT decoding accepts line breaks in the input; malformed Base64 throws
        // IllegalArgumentException, which is not caught here.
        return new String(Base64.decode(input, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String encodeURL(String src) {
        try {
            // Form encoding: a space becomes "+" rather than "%20", and non-ASCII characters
            // become their UTF-8 bytes in %XX form.
            return URLEncoder.encode(src, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // 编码失败时返回空字符串
        }
        return "";

    }

    public static Bitmap base64ToBitmap(String imgData) {
        Bitmap image = null;
        try {
            // Invalid Base64 is caught below; valid Base64 that is not an image makes
            // decodeByteArray return null, so null is returned in both cases.
            byte[] decodeData = Base64.decode(imgData, Base64.DEFAULT);
            image = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.length);
        } catch (Exception e) {
            LogUtil.e(TAG, "base64ToBitmap error:" + LogUtil.getStackTrace(e));
        }
        return image;

    }


    /** 打开 url 链接 */
    public static void openUrl(Context context, String url) {
        LogUtil.d(TAG, "open url:" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets a non-Activity context, such as the application context, start the viewer;
        // with no app to handle the URL the ActivityNotFoundException reaches the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        // The id is looked up by name in the app's package and is 0 when no such string exists; it
        // is passed to ToastUtils unchanged.
        int copiedStringId = context.getResources().getIdentifier("wa_sdk_copied", "string", context.getPackageName());
        ClipboardManager myClipboard = (ClipboardManager) (context.getSystemService((Context.CLIPBOARD_SERVICE)));
        // Replaces the current primary clip with plain text under the label "text".
        myClipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showShortToast(copiedStringId);
    }

    public static long getNextReportPaymentDuration(long lastDuration) {
        long nextDuration;
        // Retry spacing in milliseconds: starting from 0 it goes 60000, 300000, 600000, 900000,
        // 1200000, 1500000, 1800000, and stays at 1800000 from then on.
        if (lastDuration < 60000) {
            nextDuration = 60 * 1000;
        } else if (lastDuration < 300000) {
            // Any previous value from 60000 to 299999 jumps straight to five minutes.
            nextDuration = 5 * 60 * 1000;
        } else if (lastDuration < 1800000) {
            // From five minutes up to just under thirty, the interval grows by five minutes per
            // call.
            nextDuration = lastDuration + 5 * 60 * 1000;
        } else {
            nextDuration = 30 * 60 * 1000;
        }

        return nextDuration;
    }
}
