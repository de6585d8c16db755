/*
 * Holds process-wide SDK state in a lazily created singleton: app identity from manifest
 * meta-data, device identifiers, the current user and game session, and a registry of components
 * parsed from asset config files. initialize has to run first; it loads components, validates
 * meta-data, creates the SharedPreferences helpers and fills the identity and device fields. The
 * preference-backed accessors such as setSDKType and getPatchId need that first call, because the
 * helpers are null until then. The registry maps a platform key to a module-to-component map, and
 * lookups fold platform aliases into "GHGL" or "WINGA" first. setUserId and setGameUserId pass
 * changes on to tracking and user components, and logout resets the user fields.
 */
package com.wa.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.WAExecutor;
import com.wa.sdk.common.WANetworkManager;
import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.track.WAITrack;
import com.wa.sdk.user.WAIUser;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class WASdkProperties {
    public static final String SDK_ID = "com.wa.sdk";
    
    public static final String DEFAULT_PLATFORM = "android";
    /**
     * Placeholder for identifiers with no real value yet; getClientId, isGameInfoValid and
     * isOnServer treat it as absent.
     */
    public static final String VALUE_UNKNOWN = "_unknown";
    /**
     * Marks "no user": the user and game user ids start at it, logout restores it, and isLogin and
     * isGameInfoValid treat it as missing.
     */
    public static final String VALUE_INVALID = "-1";
    public static final String VALUE_ORGANIC = "_organic";
    public static final String VALUE_OTHERS = "others";
    private static final String META_KEY_SDK_APP_ID = "com.wa.sdk.APP_ID";
    private static final String META_KEY_SDK_APP_KEY = "com.wa.sdk.APP_KEY";
    /**
     * The channel read under this key decides isOfficialPackage and isGooglePackage, and
     * initialize reads it with an empty default.
     */
    private static final String META_KEY_SDK_OFFICIAL_CHANNEL = "CHANNEL";
    /**
     * Optional key; when absent, initialize uses HOST_URL as the request base URL.
     */
    private static final String META_KEY_SDK_HTTP_BASE_URL = "com.wa.sdk.HTTP_BASE_URL";

    private static final String HOST_URL = "https://api.wingsdk.com/sdkapi";
    private static final String HOST_URL_CN = "https://api.wingsdk.cn/sdkapi";

    private static final String SDK_CONFIG_FILE = "wa_sdk_config.xml";
    /**
     * Matches implementation config asset names, for example wa_sdk_impl_config_core.xml. \w* also
     * allows an empty suffix.
     */
    private static final String SDK_CONFIG_FILE_REGULAR_EXPRESSION = "wa_sdk_impl_config_\\w*.xml";
    /**
     * Assets subfolder that initComponents lists.
     */
    private static final String SDK_CONFIG_FILE_PATH = "wingsdk";

    private static final String TAG = "WA_INTERFACE_5.2.0";
    
    private static WASdkProperties mInstance = null;
    /**
     * Platform key to module key to component, both sorted by TreeMap. Only initComponents fills
     * it, with putAll, so a later config file replaces a platform's whole inner map when the
     * platform key repeats.
     */
    private final SortedMap<String, SortedMap<String, WAComponent>> mSupportedComponents;
    private WASharedPrefHelper mSdkConfigSPHelper;
    private WASharedPrefHelper mLoginSPHelper;
    private final String SP_KEY_ENABLE_TRACKING = "sdk_enable_tracking";
    private boolean mDebugMode = false;    // Whether or not to print log.

    private String mSdkAppId;
    private String mSdkAppKey;
    /**
     * Fingerprint of the loaded config. It stays VALUE_UNKNOWN if initComponents fails with an I/O
     * or parse error.
     */
    private String mSdkFingerId = VALUE_UNKNOWN;
    private String mSdkBaseUrl;
    private int mPublishAppVer;

    private String mOfficialChannel;
    private String mOS = DEFAULT_PLATFORM;

    private String mAppPackageName = "";
    private String mAndroidId = VALUE_UNKNOWN;
    private String mClientId = VALUE_UNKNOWN;
    private String mDeviceId = VALUE_UNKNOWN;
    private String mMac = VALUE_UNKNOWN;
    private String mChannel = "";

    private String mPlatformUserName = "";
    private String mUserId = VALUE_INVALID;
    private String mGameUserId = VALUE_INVALID;
    private String mGameUserNickname = "";
    private String mServerId = VALUE_UNKNOWN;
    private Integer mLevel = 0;
    private String mSessionId = VALUE_UNKNOWN;
    private String mAppSessionId = VALUE_UNKNOWN;
    /**
     * Only 1 or 2 are accepted by setLoginFlowType. In initialize, 1 means the stored value is
     * loaded, and 2 means it was set early and is saved.
     */
    private int mLoginFlowType = 1;

    private boolean mInitialized = false;
    private boolean mInitComponent = false;
    /**
     * Set once in initialize from a system feature check.
     */
    private boolean mIsRunningOnPlayGamesPC;

    /**
     * JSON device snapshot built in initialize; getCollectionInfo refreshes its session, level and
     * network entries on each call.
     */
    private String mCollectionInfo = "";
    
	private final Bundle mProperties = new Bundle();
	private Context mApplicationContext = null;// Application Context
    private String userFlag ="";
    /**
     * Check is first enter game when auto login.
    * */
    private boolean mIsFirstEnterGame = true;
    /**
     * True when setClientId ran before the config helper existed, so initialize saves mClientId
     * instead of reloading it.
     */
    private boolean mClientSetWithUnSave = false;

    /**
     * Locking on the class prevents two instances when first calls race.
     */
    public static WASdkProperties getInstance() {
        synchronized (WASdkProperties.class) {
            if (mInstance == null) {
                mInstance = new WASdkProperties();
            }
        }
        return mInstance;
    }

    private WASdkProperties() {
        mSupportedComponents = new TreeMap<>();
    }

    /**
     * Runs once per process. If the meta-data check throws IllegalStateException, mInitialized
     * stays false and the call can be repeated; initComponents then skips its work because its own
     * flag is already set.
     */
    public void initialize(Context context) {
        if (mInitialized) {
            return;
        }
        // Keeps the application context so that getClientId can use it later without holding an
        // Activity.
        mApplicationContext = context.getApplicationContext();
        // Components load before the meta-data check, so the registry is filled even if
        // initialization then throws.
        initComponents(context);
        Bundle mataDatas = WAUtil.getMataDatasFromManifest(context);
        if (mataDatas == null || mataDatas.isEmpty()) {
            mInitialized = false;
            throw new IllegalStateException("Meta-data config error");
        }

        checkMetaData(mataDatas);
        mSdkConfigSPHelper = WASharedPrefHelper.newInstance(context, "wa_sdk_config");
        // The tracking flag is reset to true on every initialization, so a
        // setTrackingEnable(false) from an earlier process does not survive.
        mSdkConfigSPHelper.saveBoolean(SP_KEY_ENABLE_TRACKING, true);// sdk tracking default enable.
	
        mSdkAppId = mataDatas.getString(META_KEY_SDK_APP_ID);
        mSdkAppKey = mataDatas.getString(META_KEY_SDK_APP_KEY);
        mSdkBaseUrl = mataDatas.getString(META_KEY_SDK_HTTP_BASE_URL, HOST_URL);
        mOfficialChannel = mataDatas.getString(META_KEY_SDK_OFFICIAL_CHANNEL, "");
        mOS = DEFAULT_PLATFORM;
        mAndroidId = WAUtil.getAndroidId(context);
        // Save a client id that was set before initialization.
        if(mClientSetWithUnSave){
            mSdkConfigSPHelper.saveString("wa_sdk_client_id", mClientId);
            mClientSetWithUnSave = false;
        } else {
            // Otherwise the VALUE_UNKNOWN default is replaced by the id that WACoreProxy supplies.
            mClientId = WACoreProxy.getClientId(context);
        }

        // Runs after the app id, client id and channel are set, because the logged base info reads
        // all three.
        printPackInfo(context, mataDatas);

        mDeviceId = WAUtil.getDeviceId(context);
        // A null or empty device id is normalised to VALUE_UNKNOWN, so the collection JSON and the
        // session hashes never see null here.
        if (mDeviceId == null || mDeviceId.length() == 0) {
            mDeviceId = VALUE_UNKNOWN;
        }
        mMac = WAUtil.getMac(context);
        mChannel = WAUtil.getChannelFromMetaInf(context, "WA");
        // Built only after mDeviceId is final, because the snapshot copies it. Session id and
        // level are captured as they are now and refreshed later by getCollectionInfo.
        mCollectionInfo = createCollectionInfo(context);

        mLoginSPHelper = WASharedPrefHelper.newInstance(context.getApplicationContext(), "wa_sdk_login_config");
        // 1 counts as "not chosen by the app" and is replaced by the stored flow (default 1). A 2
        // set by setLoginFlowType before this helper existed is persisted here, because that call
        // could only change the field.
        if(1 == mLoginFlowType){
            mLoginFlowType = mLoginSPHelper.getInt("wa_sdk_login_flow", 1);
        } else {
            mLoginSPHelper.saveInt("wa_sdk_login_flow", mLoginFlowType);// save sdk login flow type.
        }

        mAppPackageName = context.getPackageName();
        try {
            // If the package lookup fails, mPublishAppVer keeps its default of 0.
            mPublishAppVer = context.getPackageManager().getPackageInfo(mAppPackageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w("GhwSdkProperties", "---Error happen when getting the app version code---" + e.getMessage());
        }

        // Detect if SDK is running on PC
        PackageManager pm = context.getPackageManager();
        // The assignment inside the condition stores the feature flag, and the warning is logged
        // only when the feature is present.
        if ((mIsRunningOnPlayGamesPC = pm.hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE"))) {
            LogUtil.w(TAG, "Detect Running on PC.");
        }
		// Set last, so any exception above leaves the SDK marked uninitialized.
		mInitialized = true;
	}

    /**
     * Logs signature and config info at warn level. With LogUtil debug mode off it writes through
     * android.util.Log and WACommonProxy.log; with debug mode on it writes through LogUtil only.
     */
    private void printPackInfo(Context context, Bundle metaData){

	String packageInfo = "Package=" + context.getPackageName() + ", VerName="
				+ WAUtil.getApkVersionName(context) + ", VerCode="
				+ WAUtil.getApkVersionCode(context) + ", SHA_1="
				+ WAUtil.getApkSha1(context) + ", Facebook_KeyHash="
				+ WAUtil.getApkKeyHash(context);

        // The package label is "official" only for the two channels that isOfficialPackage
        // accepts; every other channel value prints the second label.
        String baseInfo = "appId=" + mSdkAppId+ ", clientId=" +mClientId + ", package=" + (isOfficialPackage() ? "official" : "google") +
                ", channel="+ metaData.getString(META_KEY_SDK_OFFICIAL_CHANNEL, "");

	if(!LogUtil.isDebugMode()){
	    Log.w(TAG, packageInfo);
        Log.w(TAG, baseInfo);
	    WACommonProxy.log(Log.WARN, TAG, packageInfo);
        WACommonProxy.log(Log.WARN, TAG, baseInfo);
	}else{
	    LogUtil.w(TAG, packageInfo);
        LogUtil.w(TAG, baseInfo);
	}
    }

	/**
	 * Scans the assets folder once. Each implementation config adds its components and appends "_"
	 * plus its version to the base fingerprint string. wa_sdk_config.xml instead makes its own
	 * version the fingerprint and stops the scan. Example: impl files with versions 1.0 and 2.1
	 * and no single file give base + "_1.0_2.1". mInitComponent is set even after an exception, so
	 * a failed scan is not retried.
	 */
	public void initComponents(Context context) {
		if (mInitComponent) {
		    LogUtil.d(TAG, "Components already init & skip");
            return;
		}
        WASdkConfig sdkConfig = null;
        StringBuilder sdkVer = new StringBuilder("5.2.0");
        try {
            String[] configFiles = context.getAssets().list(SDK_CONFIG_FILE_PATH);
            for (String configFile : configFiles) {
                String configFilePath = SDK_CONFIG_FILE_PATH + "/" + configFile;
                if (configFile.matches(SDK_CONFIG_FILE_REGULAR_EXPRESSION)) {
                    WASdkConfig implConfig = WASdkConfigParser.parse(context.getAssets().open(configFilePath));
                    // A file that the parser returns as null adds nothing to the components or the
                    // fingerprint.
                    if (null != implConfig) {
                        sdkVer.append("_").append(implConfig.getVersion());
                        mSupportedComponents.putAll(implConfig.getSupportedComponents());
                    }
                } else if (SDK_CONFIG_FILE.equals(configFile)) {
                    // The single config file ends the lookup.
                    sdkConfig = WASdkConfigParser.parse(context.getAssets().open(configFilePath));
                    // Merged over components already read from impl files, replacing inner maps
                    // for shared platform keys.
                    mSupportedComponents.putAll(sdkConfig.getSupportedComponents());
                    break;
                }
            }

            // With the single file, its version alone becomes the fingerprint, dropping any
            // suffixes appended from impl files listed before it.
            if (null == sdkConfig) {
                mSdkFingerId = sdkVer.toString();
            } else {
                mSdkFingerId = sdkConfig.getVersion();
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "sdk config file not found." + e);
        } catch (XmlPullParserException e) {
            LogUtil.e(TAG, "sdk config file parse error." + e);
        }

        mInitComponent = true;
        LogUtil.v(TAG, "Components init success");
	}

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Add additional properties for SDK modules.
     */
    public void addProperty(String key, String value) {
        // Replaces any existing value for the key, so the last write wins.
        if (mProperties.containsKey(key)) {
            mProperties.remove(key);
        }
        mProperties.putString(key, value);
    }

    /**
     * Get additional properties for SDK modules.
     */
    public String getProperty(String key) {
        // A missing key yields an empty string rather than null.
        return mProperties.getString(key, "");
    }

    /**
     * Builds the device snapshot as a JSON string. The telephony operator and network type fall
     * back to VALUE_UNKNOWN when unavailable. A JSONException is logged, and whatever was filled
     * so far is still returned.
     */
    private String createCollectionInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("idfa", "");
            jsonObject.putOpt("ipaAmount", 1);
            // getInstance returns this same object here, so level and session id are this
            // instance's current values.
            jsonObject.putOpt("level", getInstance().getLevel());
            jsonObject.putOpt("sessionId", getInstance().getSessionId());
            jsonObject.putOpt("deviceId", getInstance().getDeviceId());
            jsonObject.putOpt("device", Build.DEVICE);
            jsonObject.putOpt("tz", WAUtil.getTimeZone());
            jsonObject.putOpt("deviceType", WAUtil.getDeviceType());
            TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            jsonObject.putOpt("op", tManager == null? VALUE_UNKNOWN: tManager.getNetworkOperatorName());
            NetworkInfo networkInfo = WANetworkManager.getInstance().getCurrentNetwork();
            jsonObject.putOpt("network", networkInfo != null ? networkInfo.getTypeName() : VALUE_UNKNOWN);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width and height joined by "*", for example a 1080 by 2340 screen gives "1080*2340".
            jsonObject.putOpt("resolution", dm.widthPixels + "*" + dm.heightPixels);

            jsonObject.putOpt("model", Build.MODEL);
            jsonObject.putOpt("product", Build.PRODUCT);
            jsonObject.putOpt("deviceBrand", Build.BRAND);
        } catch (JSONException e) {
            LogUtil.e("WASdkProperties", LogUtil.getStackTrace(e));
        }
        return jsonObject.toString();
    }

    public void setSDKType(int sdkType) {
        // Persisted in the config preferences and read back by getSDKType with default 0.
        mSdkConfigSPHelper.saveInt("wa_sdk_type", sdkType);
    }

    public int getSDKType(){
        return mSdkConfigSPHelper.getInt("wa_sdk_type", 0);
    }

    public void setTrackingEnable(boolean enable) {
        // Ignored before initialization; initialize would reset the flag to true anyway.
        if (mInitialized) {
            mSdkConfigSPHelper.saveBoolean(SP_KEY_ENABLE_TRACKING, enable);
        }
    }

    public boolean isTrackingEnabled() {
        // Default track enable while SDK is not initialized.
        boolean defaultValue = true;
        if (!mInitialized) {
            return defaultValue;
        } else {
            return mSdkConfigSPHelper.getBoolean(SP_KEY_ENABLE_TRACKING, defaultValue);
        }
    }

    /**
     * Besides storing the id, hands it to every registered tracking component.
     */
    public synchronized void setUserId(String userId) {
        this.mUserId = userId;
        setUserIdForTrackModule(userId);
    }

    public synchronized String getUserId() {
        return mUserId;
    }

    public synchronized void setPlatformUserName(String platformUserName) {
        this.mPlatformUserName = platformUserName;
    }

    public synchronized String getPlatformUserName() {
        return mPlatformUserName;
    }

    public synchronized void setGameUserNickname(String nickName) {
        this.mGameUserNickname = nickName;//set nickname
        LogUtil.v(TAG, "SetNickName:"+nickName);
    }

    public synchronized String getGameUserNickname() {
        return mGameUserNickname;
    }

    public synchronized void setServerId(String serverId) {
        this.mServerId = serverId;
        LogUtil.v(TAG, "setServerId:"+serverId);
    }

    /**
     * A game user id is valid when it is non-empty and not VALUE_INVALID. Each valid id is posted
     * to the user observer on the main thread. The first valid id while mIsFirstEnterGame is true
     * also posts a first-enter notice and clears the flag. Example: "-1", then "42", then "43"
     * give update notices for 42 and 43 and a first-enter notice only for 42.
     */
    public synchronized void setGameUserId(String gameUserId) {
        final boolean isValidGameUserId = !TextUtils.isEmpty(gameUserId) && !VALUE_INVALID.equals(gameUserId);
        boolean isCurrentFirstEnter = mIsFirstEnterGame && isValidGameUserId;

        LogUtil.i(TAG, "setGameUserId:"+gameUserId+" , last:"+ mGameUserId+" , isCurrentFirstEnter:"+isCurrentFirstEnter);
        mGameUserId = gameUserId;

        final WAIUser userComponent = (WAIUser)WAComponentFactory.createComponent("WINGA", "USR");
        if( userComponent != null ){
            if( isValidGameUserId ){
                WAExecutor.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "notify update game user id: "+gameUserId);
                        userComponent.getUserObserver().notifyUpdateGameUserId(gameUserId);
                    }
                });
            }
            if( isCurrentFirstEnter ){
                //Call on UI thread
                WAExecutor.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "notify first enter game: "+gameUserId);
                        userComponent.getUserObserver().notifyFirstEnterGame();
                    }
                });
            }
        }

        // Cleared even when no user component exists, so the first-enter notice is not replayed
        // for a later id.
        if( isCurrentFirstEnter ){
            mIsFirstEnterGame = false;
        }
    }

    /**
     * Passing true re-arms the first-enter notice for the next valid game user id.
     */
    public void setFirstEnterGame(boolean firstEnterGame){
        this.mIsFirstEnterGame = firstEnterGame;
    }

    public synchronized void setLevel(int level) {
        this.mLevel = level;
        LogUtil.v(TAG, "setLevel:"+level);
    }

    public synchronized String getGameUserId() {
        return mGameUserId;
    }

    /**
     * Both the game user id and the server id must be real values. The defaults "-1" and
     * VALUE_UNKNOWN, or empty strings, make this false.
     */
    public boolean isGameInfoValid() {
        return !(TextUtils.isEmpty(mGameUserId) || TextUtils.isEmpty(mServerId)
        || VALUE_INVALID.equals(mGameUserId) || VALUE_UNKNOWN.equals(mServerId));
    }

    public synchronized String getServerId() {
        return mServerId;
    }

    /**
     * MD5 hex of the current millisecond time concatenated with the app id and device id. If MD5
     * is unavailable, the previous id is kept.
     */
    public synchronized void updateSessionId() {
        try {
            mSessionId = WAUtil.getMD5Hex(
                    System.currentTimeMillis() + mSdkAppId + mDeviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public synchronized String getSessionId() {
        return mSessionId;
    }

    /**
     * Same derivation as updateSessionId but stored separately, so the app session and the game
     * session can be renewed independently.
     */
    public synchronized void updateAppSessionId() {
        try {
            mAppSessionId = WAUtil.getMD5Hex(
                    System.currentTimeMillis() + mSdkAppId + mDeviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public synchronized String getAppSessionId() {
        return mAppSessionId;
    }

    public synchronized int getLevel() {
        return mLevel;
    }

    public synchronized String getSdkAppId() {
        return mSdkAppId;
    }

    public synchronized String getSdkAppKey() {
        return mSdkAppKey;
    }

    public synchronized String getSdkId() {
        return SDK_ID;
    }

    public synchronized int getPatchId() {
        // Stored patch id, 0 when none was ever saved.
        return mSdkConfigSPHelper.getInt("wa_sdk_patch_id", 0);
    }

    public synchronized int getPatchVersion() {
        return mSdkConfigSPHelper.getInt("wa_sdk_patch_version", 0);
    }

    public synchronized String getAppPackageName() {
        return mAppPackageName;
    }

    public synchronized int getPublishAppVer() {
        return mPublishAppVer;
    }

    public synchronized void setPatchVersion(int patchVersion) {
        mSdkConfigSPHelper.saveInt("wa_sdk_patch_version", patchVersion);
    }

    public synchronized String getSdkFingerId() {
        return mSdkFingerId;
    }

    public synchronized String getOS() {
        return mOS;
    }

    public synchronized String getSdkRequestBaseUrl() {
        return mSdkBaseUrl;
    }

    public synchronized String getAndroidId() {
        return mAndroidId;
    }
	
    /**
     * Set the client id; it is saved on initialization if the SDK is not initialized yet.
     */
    public synchronized void setClientId(String clientId) {
        this.mClientId = clientId;
        // The config helper is null before initialize, so the id is only flagged here and saved
        // there.
        if(null == mSdkConfigSPHelper){
            mClientSetWithUnSave = true;
        } else {
            mSdkConfigSPHelper.saveString("wa_sdk_client_id", mClientId);
        }
    }

    public synchronized String getClientId() {
        // Reloads only while the field still holds the VALUE_UNKNOWN constant itself (reference
        // comparison), which the field initializer and clearClientId set.
        if (mClientId == VALUE_UNKNOWN) {
            mClientId = WACoreProxy.getClientId(getApplicationContext());
        }
        return mClientId;
    }

    public synchronized String getDeviceId() {
        return mDeviceId;
    }

    public synchronized String getMac() {
        return mMac;
    }

    public synchronized String getChannel() {
        return mChannel;
    }

    /**
     * Replaces session id, level and network in the cached JSON on every call and stores the
     * result back. Before initialize the cache is empty, parsing fails, and an empty string is
     * returned.
     */
    public synchronized String getCollectionInfo() {
        try {
            JSONObject jsonObject = new JSONObject(mCollectionInfo);
            if (jsonObject.has("sessionId")) {
                jsonObject.remove("sessionId");
            }
            jsonObject.putOpt("sessionId", getInstance().getSessionId());
            if (jsonObject.has("level")) {
                jsonObject.remove("level");
            }
            jsonObject.putOpt("level", getInstance().getLevel());
			// special clear network type
			if (jsonObject.has("network")) {
				jsonObject.remove("network");
			}
			NetworkInfo networkInfo = WANetworkManager.getInstance().getCurrentNetwork();
			jsonObject.putOpt("network", networkInfo == null? VALUE_UNKNOWN: networkInfo.getTypeName());
			mCollectionInfo = jsonObject.toString();
         } catch (JSONException e) {
             LogUtil.e(TAG, LogUtil.getStackTrace(e));
        }
        return mCollectionInfo;
    }

    public synchronized boolean isLogin() {
        // Logged in means a real user id plus a non-empty login token stored in the login
        // preferences.
        String loginToken = mLoginSPHelper == null? null: mLoginSPHelper.getString("wa_sdk_login_wa_token", "");
        return !StringUtil.isEmpty(mUserId) && !VALUE_INVALID.equals(mUserId) && !StringUtil.isEmpty(loginToken);
    }

    public synchronized boolean isOnServer() {
        // True once setServerId has stored a non-empty value other than VALUE_UNKNOWN.
        return  !StringUtil.isEmpty(mServerId) && !VALUE_UNKNOWN.equals(mServerId);
    }

    /**
     * Resets the user and game fields to their start values. Session ids, the client id and the
     * stored login token are kept, but isLogin becomes false through mUserId.
     */
    public synchronized void logout() {
        mUserId = VALUE_INVALID;
        mGameUserId = VALUE_INVALID;
        mServerId = VALUE_UNKNOWN;
        mLevel = 0;
        mPlatformUserName = "";
		mGameUserNickname = "";
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
        // Also switches LogUtil, which decides how printPackInfo logs.
        LogUtil.setDebugMode(debugMode);
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    public boolean isExtendEnabled() {
        // Defaults differ from isHotPatchEnabled: extend is on before initialization, hot patch is
        // off. After initialization both default to true when the key is unset.
        if (!mInitialized) {// not initialized, return default value true
            return true;
        } else {
            return mSdkConfigSPHelper.getBoolean("wa_sdk_enable_extend", true);
        }
    }

    /**
     * Local enable/disable hot patch feature.
     */
    public boolean isHotPatchEnabled() {
        if (!mInitialized) {
            return false;
        } else {
            return mSdkConfigSPHelper.getBoolean("wa_sdk_enable_patch", true);
        }
    }

    public synchronized boolean isComponentSupported(String plaf, String module) {
        // Empty inputs are false. Aliases are folded first: R2_INTEGRATION and GHG_INTEGRATION map
        // to GHGL, while GUEST, WINGA and APPSELF map to WINGA. Example: ("GUEST", "USR") is true
        // when the WINGA map holds USR.
        if (StringUtil.isEmpty(plaf) || StringUtil.isEmpty(module)) {
            return false;
        }
        if(isGhglPlatform(plaf)){
            plaf= "GHGL";
        }
        else if(isWaLoginPlatform(plaf)){
            plaf= "WINGA";
        }
        synchronized (mSupportedComponents) {
            if (mSupportedComponents.containsKey(plaf)) {
                return mSupportedComponents.get(plaf).containsKey(module);
            }
            return false;
        }
    }

    public synchronized WAComponent getComponent(String plaf, String module) {
        // Same alias folding as isComponentSupported; null when the platform or the module is
        // missing.
        if (StringUtil.isEmpty(plaf) || StringUtil.isEmpty(module)) {
            return null;
        }
        if(isGhglPlatform(plaf)){
            plaf= "GHGL";
        }
        else if(isWaLoginPlatform(plaf)){
            plaf= "WINGA";
        }
        synchronized (mSupportedComponents) {
            if (mSupportedComponents.containsKey(plaf)) {
                return mSupportedComponents.get(plaf).get(module);
            }
            return null;
        }
    }

    public synchronized SortedMap<String, WAComponent> getCompoentsByPlatform(String plaf) {
        // An empty platform gives a new empty map, while an unregistered platform returns null
        // from get. A found map is the registry's own inner map.
        if (StringUtil.isEmpty(plaf)) {
            return new TreeMap<>();
        }
        if(isGhglPlatform(plaf)){
            plaf= "GHGL";
        }
        else if(isWaLoginPlatform(plaf)){
            plaf= "WINGA";
        }
        synchronized (mSupportedComponents) {
            return mSupportedComponents.get(plaf);
        }
    }

    /**
     * Collects one module across all platforms into a new map keyed by the registry's platform
     * keys. No alias folding is done here.
     */
    public synchronized SortedMap<String, WAComponent> getComponentsByModule(String module) {
        if (StringUtil.isEmpty(module)) {
            return new TreeMap<>();
        }
        synchronized (mSupportedComponents) {
            SortedMap<String, WAComponent> moduleComponents = new TreeMap<>();
            for (String plaf : mSupportedComponents.keySet()) {
                SortedMap<String, WAComponent> components = mSupportedComponents.get(plaf);
                if (components.containsKey(module)) {
                    moduleComponents.put(plaf, components.get(module));
                }
            }
            return moduleComponents;
        }
    }

    public boolean isMultiPlatformModule(String plaf){
        // True for any platform name that the lookups fold into GHGL or WINGA.
        return isGhglPlatform(plaf)||isWaLoginPlatform(plaf);
    }

    public boolean isWaLoginPlatform(String plaf){
        return "GUEST".equals(plaf)
                ||"WINGA".equals(plaf)
                ||"APPSELF".equals(plaf);
    }
    // R2 and GHG platforms are both mapped to GHGL.
    public boolean isGhglPlatform(String plaf){
        return "R2_INTEGRATION".equals(plaf)||"GHG_INTEGRATION".equals(plaf);
    }

    /**
     * Known keys map to display names. Other keys, including GUEST and GHGL, come back unchanged,
     * and an empty key gives "".
     */
    public String getChannelDisplayName(String plaf){
        if(TextUtils.isEmpty(plaf)){
            return "";
        }
        switch (plaf){
            case "WINGA":
                return "Mobile/Email";
            case "R2_INTEGRATION":
                return "R2Games";
            case "GHG_INTEGRATION":
                return "Game Hollywood Games";
            default:
                return plaf;
        }
    }

    public void setLoginFlowType(int loginFlowType) {
        // Values other than 1 or 2 are ignored. Before initialize, only the field changes, and
        // initialize persists it if it is 2.
        if(1 == loginFlowType || 2 == loginFlowType){
            mLoginFlowType = loginFlowType;
            if(null != mLoginSPHelper){
                mLoginSPHelper.saveInt("wa_sdk_login_flow", loginFlowType);
            }
        }
    }

    public int getLoginFlowType() {
        return mLoginFlowType;
    }

    /**
     * Checks only that the app id and app key keys exist, not their values; a missing key throws
     * before any preference helper is created.
     */
    private void checkMetaData(Bundle metaData) {
        if (!metaData.containsKey(META_KEY_SDK_APP_ID)) {
            mInitialized = false;
            throw new IllegalStateException("Meta-data config error: missing \"" + META_KEY_SDK_APP_ID + "\"");
        }
        if (!metaData.containsKey(META_KEY_SDK_APP_KEY)) {
            mInitialized = false;
            throw new IllegalStateException("Meta-data config error: missing \"" + META_KEY_SDK_APP_KEY + "\"");
        }
    }

    /**
     * Pass user id to track module.
     */
    private void setUserIdForTrackModule(String userId) {
        // Obtains each TRA component through WAComponentFactory by its own platform and module;
        // components the factory cannot supply are skipped.
        for (WAComponent trkComponent : getComponentsByModule("TRA").values()) {
            WAITrack trkCom = (WAITrack) WAComponentFactory.createComponent(
                    trkComponent.getPlaf(), trkComponent.getModule());
            if (trkCom != null) {
                trkCom.setUserId(userId);
            }
        }
    }

    public void setUserFlag(String flag) {
        userFlag = flag;
    }

    public String getUserFlag() {
        return userFlag;
    }

	/**
	 * One-time reset guarded by a marker key in the config preferences. The first call blanks the
	 * stored client id and restores VALUE_UNKNOWN, so the next getClientId reloads it. Later calls
	 * find the marker and change nothing.
	 */
	public void clearClientId(Context context){
		WASharedPrefHelper helper = WASharedPrefHelper.newInstance(context, "wa_sdk_config");
		String valueClient = helper.getString("wa_sdk_ddts_marwee_clientId", null);
		if( valueClient == null ){// clear only once
			helper.saveString("wa_sdk_client_id", "");
			mClientId = VALUE_UNKNOWN;
			helper.saveString("wa_sdk_ddts_marwee_clientId", "1");
		}
	}
	
	public Context getApplicationContext() {
		return mApplicationContext;
	}

    public boolean isRunningOnPlayGamesPC() {
        return mIsRunningOnPlayGamesPC;
    }

    public boolean isOfficialPackage() {
        // Only these two exact, case-sensitive channel values count as official.
        return "Site".equals(mOfficialChannel) ||
                "Rtwogames".equals(mOfficialChannel);
    }

    public boolean isGooglePackage(){
        // A null or empty channel, which is the case before initialize or when the meta-data is
        // absent, also counts; otherwise the match ignores case.
        return TextUtils.isEmpty(mOfficialChannel) ||
                mOfficialChannel.equalsIgnoreCase("GOOGLE");
    }
}
