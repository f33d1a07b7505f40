/*
 * Extends the Unity player activity with static entry points for a native ad, in-app billing, and
 * analytics events. onCreate stores the instance in mContext, lays a full-screen RelativeLayout
 * over the player, and copies manifest meta-data into AdConfig. It then creates the BigNativeAd
 * and Billing helpers and starts Firebase Analytics and AppsFlyer. Most static methods dereference
 * mContext, so they depend on onCreate having run. Most AppsFlyer log methods post a task to the
 * UI thread that builds a map headed by the level fields stored through getLeveInfo, then send it
 * with a listener that only logs the outcome. A few instance methods send Firebase Analytics
 * events instead.
 */
package com.lanveza.ironsourcelibrary;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanveza.ironsourcelibrary.util.Log;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Activity hosting the Unity player. Its static fields hold the instance and the shared state, so
 * static calls act on whichever instance ran onCreate last.
 */
public class MainActivity extends UnityPlayerActivity {

    private static final String TAG = "MainActivity";
    private boolean debug;

    /**
     * Assigned in onCreate and read by the ad, analytics and billing static methods; calling them
     * before onCreate has run would dereference null.
     */
    public static MainActivity mContext;
    /**
     * Full-screen layout added as a child of the Unity player view in onCreate, sized MATCH_PARENT
     * in both directions.
     */
    public static RelativeLayout mContainer;
    /**
     * The one native-ad helper, created in onCreate; the four static native-ad methods reach it
     * through mContext.
     */
    public BigNativeAd curbigNativeAd;

    /**
     * Set by init and used by the instance methods logEvent and setUserProperty, so those must not
     * run before init.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * AppsFlyer event names sent by the tutorial, currency, session, level, quest, card and
     * character-upgrade methods further down.
     */
    private static final String TUTORIAL_EVENT = "tutorial";
    private static final String TUTORIAL_FINISH_EVENT = "tutorial_finish";
    private static final String CURRENCY_GET_EVENT = "currencyget";
    private static final String CURRENCY_SPEND_EVENT = "currencyspend";
    private static final String SESSION_START_EVENT = "session_start";
    private static final String LEVEL_WIN_RATE_EVENT = "level_winrate";
    private static final String QUEST_EVENT = "quest";
    private static final String LEVEL_STEP_EVENT = "level_step";
    private static final String CARD_GET_EVENT = "card_get";
    private static final String CHAR_UPGRADE_EVENT = "character_upgrade";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext has to be set before anything else here, because getMetaData and init both read
        // it.
        mContext = this;
        mContainer = new RelativeLayout(MainActivity.this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(lp);
        // The container sits on top of the Unity view, since addView places it after the player's
        // existing children.
        mUnityPlayer.addView(mContainer);
        // Meta-data is read before the BigNativeAd is created, so AdConfig.APPLOVIN_NATIVE_ID is
        // already filled when the helper is built, as the log line below shows.
        getMetaData();
        Log.d("MainActivityonCreate","onCreate AdConfig.APPLOVIN_NATIVE_ID==" + AdConfig.APPLOVIN_NATIVE_ID);
        curbigNativeAd = new BigNativeAd();
        
        // Starts Firebase Analytics and AppsFlyer before the billing helper exists.
        init("");
        // Billing is created last; onResume and billQueryHistory check it for null before use.
        billing = new Billing(this);
    }

    /**
     * Gets the Firebase Analytics instance for mContext, stores the given key in
     * AdConfig.AF_DEV_KEY and starts AppsFlyer.
     */
    public static void init(String _appFlyKey) {  
        firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.mContext);  
        // The key must be stored here first, because initAppsFlyer reads it from AdConfig rather
        // than taking it as a parameter.
        AdConfig.AF_DEV_KEY = _appFlyKey;
        initAppsFlyer();
    }

    /**
     * Copies the APPLOVIN_NATIVE_ID, PACKAGE_NAME and BLUEPR meta-data entries of this app's
     * manifest into AdConfig. A missing key leaves its field null.
     */
    public static void getMetaData(){

        try {
                Bundle metaData = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                AdConfig.APPLOVIN_NATIVE_ID = metaData.getString("APPLOVIN_NATIVE_ID");
                AdConfig.PACKAGE_NAME = metaData.getString("PACKAGE_NAME");
                AdConfig.BLUEPR = metaData.getString("BLUEPR");
                Log.d("MainActivityAPPLOVIN_NATIVE_ID","AdConfig.APPLOVIN_NATIVE_ID 222222 ==" + AdConfig.APPLOVIN_NATIVE_ID);
            } catch (PackageManager.NameNotFoundException e) {
                // Only getApplicationInfo throws this, before any field is assigned, so on failure
                // all three AdConfig fields keep whatever values they had.
                e.printStackTrace();
            }
    }

    /**
     * Reports readiness of the shared helper as 1 or 0 instead of a boolean.
     */
    public static int isBigNativeAdReady() {
        if (mContext.curbigNativeAd.isReady()) {
            return 1;
        } else
            return 0;
    }

    /**
     * Starts a load on the shared helper; load() takes no arguments, and isBigNativeAdReady
     * reports on the same helper.
     */
    public static void loadBigNativeAd(int width, int height) {
        mContext.curbigNativeAd.load();
    }

    /**
     * pos is handed unchanged to BigNativeAd.show.
     */
    public static void showBigNativeAd(int pos) {
        mContext.curbigNativeAd.show(pos);
    }

    /**
     * Closes the ad on the same helper that load and show used.
     */
    public static void closeBigNativeAd() {
        mContext.curbigNativeAd.close();
    }

    // AppsFlyer
    private static void initAppsFlyer() {
        // Debug logging is turned on only when AdConfig.DEBUG is true, and since the call passes
        // that same flag, it always passes true.
        if (AdConfig.DEBUG) {
            AppsFlyerLib.getInstance().setDebugLog(AdConfig.DEBUG);
        }

        // All four callbacks only write to the log; conversion and deep-link data are not stored
        // or passed anywhere else.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Logs each attribute as one line, attribute name then value, in the map's
                // iteration order.
                for (String attrName : conversionData.keySet()) {
                    Log.d("MainActivity,init AppsFlyer", "onConversionDataSuccess   , attribute: " + attrName + " = "
                            + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.e("MainActivity,init AppsFlyer", "onConversionDataFail   , error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                	// 获取本次深度安装链接详细参数
                    Log.d("MainActivity,init AppsFlyer", "onAppOpenAttribution   , attribute: " + attrName + " = "
                            + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.e("MainActivity,init AppsFlyer", "onAttributionFailure   ,error onAttributionFailure : " + errorMessage);
            }
        };
        // init runs before start, registering the key and this conversion listener with the shared
        // AppsFlyerLib instance that start then uses.
        AppsFlyerLib.getInstance().init(AdConfig.AF_DEV_KEY, conversionDataListener, mContext);
        // Sends event after initiation
        AppsFlyerLib.getInstance().start(mContext, AdConfig.AF_DEV_KEY, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d("MainActivity,start AppsFlyer", "Launch sent successfully, got 200 response code from server");
            }

            @Override
            public void onError(int i, String s) {
                Log.e("MainActivity,start AppsFlyer", "Launch failed to be sent: " + "  Error code:" + i + " , Error description: " + s);
            }
        });
    }

    // 提供渠道名与包名 直接返回使用 无需多修改动
    public static String getPredefinedPackageName() {
        // Returns what getMetaData copied from the manifest key PACKAGE_NAME; it is null if that
        // key is missing or getMetaData has not run.
        return AdConfig.PACKAGE_NAME;
    }

    /**
     * Returns what getMetaData copied from the manifest key BLUEPR, under the same null conditions
     * as the package name.
     */
    public static String getPredefinedBluepr() {
        return AdConfig.BLUEPR;
    }

    ///////////////////////// 内购功能 /////////////////////////
    private static Billing billing;

    /**
     * Instance methods forwarding to the static Billing created at the end of onCreate; the static
     * billQueryHistory wraps the same query.
     */
    public void buy(String sku) { billing.buy(sku); }
    public void queryHistory() { billing.queryHistory(); }

    /**
     * Reads the AppsFlyer UID on the UI thread and blocks the caller until it is there. The posted
     * task counts a one-count latch down after storing the value in an AtomicReference, which
     * carries it across threads. If called on the UI thread itself, runOnUiThread runs the task at
     * once, so the latch is already zero when await is reached.
     */
    public static String getAppFlyerId() {
        AtomicReference<String> uuidRef = new AtomicReference<>("");
        CountDownLatch read = new CountDownLatch(1);

        // 确保在UI线程上执行
        mContext.runOnUiThread(() -> {
            uuidRef.set(AppsFlyerLib.getInstance().getAppsFlyerUID(mContext));
            read.countDown();
        });
        try {
            // If the wait is interrupted, the interrupt flag is restored and the method returns
            // whatever the reference holds: its initial value unless the task already ran.
            read.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        String _appfly_id = uuidRef.get();
        Log.d("GetAppFlyerId", "GetAppFlyerId _appfly_id=" + _appfly_id);
        return _appfly_id;
    }

    /**
     * Sends af_purchase with the stored level fields plus currency and revenue exactly as given,
     * both strings. For example, ("USD", "0.99") gives the keys level_number, level_step_name,
     * af_currency=USD and af_revenue=0.99.
     */
    public static void logPurchaseEvent(String currency, String revenue) {
        // Like getLeveInfo, this posts to the UI thread. The level fields are therefore read on
        // the same thread that writes them, and a getLeveInfo call made earlier from the same
        // thread has already been applied.
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("af_currency", currency);
            eventValues.put("af_revenue", revenue);

            // The listener only logs the result; nothing here retries a failed send.
            AppsFlyerLib.getInstance().logEvent(mContext, AF_PURCHASE, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    // getMapInfo flattens the sent map into one log line.
                    Log.d("af_purchase", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("af_purchase", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends unique_pu with only the two level fields. Nothing here records that it was sent, so
     * each call sends it again.
     */
    public static void logFirstPurchaseEvent() {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            
            AppsFlyerLib.getInstance().logEvent(mContext, UNIQUE_PU, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("unique_pu", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("unique_pu", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends rv_finish carrying only the stored level fields.
     */
    public static void logWatchVideoFinishEvent() {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);

            AppsFlyerLib.getInstance().logEvent(mContext, RV_FINISH, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("rv_finish", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("rv_finish", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends rv_start carrying only the stored level fields.
     */
    public static void logWatchVideoStartEvent() {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);

            AppsFlyerLib.getInstance().logEvent(mContext, RV_START, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("rv_start", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("rv_start", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends rv_error with the stored level fields plus the three error strings, each under the key
     * of the same name as its parameter.
     */
    public static void logWatchVideoErrorEvent(String error_type, String error_code, String error_network) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("error_type", error_type);
            eventValues.put("error_code", error_code);
            eventValues.put("error_network", error_network);

            AppsFlyerLib.getInstance().logEvent(mContext, RV_ERROR, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("rv_error", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("rv_error", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends it_finish; the placement key takes the placePos argument.
     */
    public static void logInterstitialAdFinishEvent(String  placePos) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("placement", placePos);

            AppsFlyerLib.getInstance().logEvent(mContext, IT_FINISH, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("it_finish", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("it_finish", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends it_start; the placement key takes the placePos argument.
     */
    public static void logInterstitialAdStartEvent(String  placePos) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("placement", placePos);

            AppsFlyerLib.getInstance().logEvent(mContext, IT_START, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("it_start", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("it_start", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends it_error with the level fields and placement; unlike the rewarded-video error event,
     * it carries no error details.
     */
    public static void logInterstitialAdErrorEvent(String  placePos) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("placement", placePos);

            AppsFlyerLib.getInstance().logEvent(mContext, IT_ERROR, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("it_error", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("it_error", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends offer. Three parameters change name on the way: offer_sku goes under sku,
     * offer_sku_group under sku_group and offer_status under status, while offer_id keeps its
     * name.
     */
    public static void logOfferEvent(String offer_id, String offer_sku, String offer_sku_group, String offer_status) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("offer_id", offer_id);
            eventValues.put("sku", offer_sku);
            eventValues.put("sku_group", offer_sku_group);
            eventValues.put("status", offer_status);

            AppsFlyerLib.getInstance().logEvent(mContext, A_OFFER, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("offer", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("offer", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends ao_finish with the level fields and the placePos argument under placement.
     */
    public static void logAoInterAdFinishEvent(String placePos) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("placement", placePos);

            AppsFlyerLib.getInstance().logEvent(mContext, AO_FINISH, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("ao_finish", "AO Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("ao_finish", "AO Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends ao_start with the level fields and placement, in the same shape as ao_finish.
     */
    public static void logAoInterAdStartEvent(String placePos) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("placement", placePos);

            AppsFlyerLib.getInstance().logEvent(mContext, AO_START, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("ao_start", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("ao_start", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends ao_error with the level fields and placement only.
     */
    public static void logAoInterAdErrorEvent(String placePos) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("placement", placePos);

            AppsFlyerLib.getInstance().logEvent(mContext, AO_ERROR, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("ao_error", "Event sent successfully" + "=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("ao_error", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Firebase event with no parameters. Unlike the AppsFlyer methods, it is an instance method
     * and runs on the caller's thread.
     */
    public void logEvent(String eventName) {
        firebaseAnalytics.logEvent(eventName, null);
    }

    /**
     * Puts value under the key value and volumn under the key volumn, then logs eventName to
     * Firebase with that bundle.
     */
    public void logEvent(String eventName, String value, int volumn) {
        Bundle params = new Bundle();
        params.putString("value", value);
        params.putInt("volumn", volumn);
        firebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Passes the key and value straight to Firebase Analytics.
     */
    public void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }


    /**
     * Sends tutorial with the level fields plus step_name and step under their own names.
     */
    public static void logTutorialEvent(String step_name, String step) {

        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("step_name", step_name);
            eventValues.put("step", step);
            AppsFlyerLib.getInstance().logEvent(mContext, TUTORIAL_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("tutorial", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("tutorial", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }
    /**
     * Sends tutorial_finish with only the two level fields.
     */
    public static void logTutorialFinishEvent() {
        
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);

            AppsFlyerLib.getInstance().logEvent(mContext, TUTORIAL_FINISH_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("tutorial_finish", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("tutorial_finish", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends currencyget. Four parameters are stored under shorter keys: currency_value as value,
     * currency_total as total, currency_placement as placement and currency_placement_type as
     * placement_type.
     */
    public static void logCurrencyGetEvent(String currency_name, String currency_type, String currency_value,
                                           String currency_total, String currency_placement, String currency_placement_type) {

        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("currency_name", currency_name);
            eventValues.put("currency_type", currency_type);
            eventValues.put("value", currency_value);
            eventValues.put("total", currency_total);
            eventValues.put("placement", currency_placement);
            eventValues.put("placement_type", currency_placement_type);

            AppsFlyerLib.getInstance().logEvent(mContext, CURRENCY_GET_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("currencyget", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("currencyget", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends currencyspend with the same key mapping as currencyget, plus currency_item under item.
     */
    public static void logCurrencySpendEvent(String currency_name, String currency_type, String currency_value,
                                             String currency_total, String currency_placement, String currency_placement_type, String currency_item) {

        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);

            eventValues.put("currency_name", currency_name);
            eventValues.put("currency_type", currency_type);
            eventValues.put("value", currency_value);
            eventValues.put("total", currency_total);
            eventValues.put("placement", currency_placement);
            eventValues.put("placement_type", currency_placement_type);
            eventValues.put("item", currency_item);

            AppsFlyerLib.getInstance().logEvent(mContext, CURRENCY_SPEND_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("currencyspend", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("currencyspend", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends session_start with both currency amounts as strings next to the level fields.
     */
    public static void logSessionStartEvent(String hard_currency, String soft_currency) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("hard_currency", hard_currency);
            eventValues.put("soft_currency", soft_currency);

            AppsFlyerLib.getInstance().logEvent(mContext, SESSION_START_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("session_start", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("session_start", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends level_winrate. Unlike most methods here, it fills level_number and level_step_name
     * from challenge_level_number and challenge_level_name, not from the stored fields, so
     * getLeveInfo has no effect on it.
     */
    public static void logLevelWinRateEvent(String status, String challenge_level_number, String challenge_level_name, String session_id) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            // event的参数不一样
            eventValues.put("level_number", challenge_level_number);
            eventValues.put("level_step_name", challenge_level_name);

            eventValues.put("status", status);
            eventValues.put("session_id", session_id);

            AppsFlyerLib.getInstance().logEvent(mContext, LEVEL_WIN_RATE_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("level_winrate", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("level_winrate", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends quest with the level fields plus status and three quest strings stored under their
     * parameter names.
     */
    public static void logQuestEvent(String status, String quest_number, String quest_name, String quest_type) {
        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("status", status);
            eventValues.put("quest_number", quest_number);
            eventValues.put("quest_name", quest_name);
            eventValues.put("quest_type", quest_type);

            AppsFlyerLib.getInstance().logEvent(mContext, QUEST_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("quest", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("quest", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    // level_sub 小关; level_number 大关
    public static void logLevelStepEvent(String level_sub, String level_sub_name, String large_level_number, String large_level_name, String session_id) {

        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();

            // Uses no stored fields and has no level_step_name key: large_level_number goes under
            // level_number and large_level_name under level_name, next to level_sub,
            // level_sub_name and session_id.
            eventValues.put("level_sub", level_sub);
            eventValues.put("level_sub_name", level_sub_name);
            eventValues.put("level_number", large_level_number);
            eventValues.put("level_name", large_level_name);
            eventValues.put("session_id", session_id);
            AppsFlyerLib.getInstance().logEvent(mContext, LEVEL_STEP_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("level_step", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("level_step", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends card_get; _value is stored under value, and the other parameters under their own
     * names.
     */
    public static void logCardGetEvent(String character_name, String _value, String total, String placement, String placement_type) {

        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("character_name", character_name);
            eventValues.put("value", _value);
            eventValues.put("total", total);
            eventValues.put("placement", placement);
            eventValues.put("placement_type", placement_type);

            AppsFlyerLib.getInstance().logEvent(mContext, CARD_GET_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("card_get", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("card_get", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
    }

    /**
     * Sends character_upgrade with the level fields and the three character strings.
     */
    public static void logCharUpgradeEvent(String character_type, String character_name, String character_level) {

        mContext.runOnUiThread(() -> {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("level_number", Level_Number);
            eventValues.put("level_step_name", Level_Step_Name);
            eventValues.put("character_type", character_type);
            eventValues.put("character_name", character_name);
            eventValues.put("character_level", character_level);

            AppsFlyerLib.getInstance().logEvent(mContext, CHAR_UPGRADE_EVENT, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("character_upgrade", "Event sent successfully," + "Info=" + getMapInfo(eventValues));
                }

                @Override
                public void onError(int i, String s) {
                    Log.d("character_upgrade", "Event failed to be sent:\n" +
                            "Error code: " + i + "\n"
                            + "Error description: " + s);
                }
            });
        });
        
    }

     /**
      * Stores the current level for later events. The write is posted to the UI thread, where
      * every log task reads these fields, so reads and writes happen on one thread in posting
      * order.
      */
     public static void getLeveInfo(String level_number, String level_step_name) {
        mContext.runOnUiThread(() -> {
            Level_Number = level_number;
            Level_Step_Name =  level_step_name;
        });
    }
    
    /**
     * Concatenates each entry as "Key: k, Value: v," keeping the trailing comma. For example, a
     * map holding only a=1 gives "Key: a, Value: 1,". The order follows HashMap iteration, not
     * insertion, and an empty map gives an empty string.
     */
    public static String getMapInfo(Map<String, Object> _eventValue) {
        String _info = "";
        for (Map.Entry<String, Object> entry : _eventValue.entrySet()) {
            _info += "Key: " + entry.getKey() + ", Value: " + entry.getValue() + "," ;
        }
        return _info;
    }

    /**
     * The null check covers calls made before onCreate has created the Billing helper.
     */
    public static void billQueryHistory() {
        mContext.runOnUiThread(() -> {
            if(billing != null)
                billing.queryHistory(); // 调用已有的查询订单方法
        });
    }

    /**
     * Opens the AppLovin mediation debugger on the UI thread.
     */
    public static void showDebugMediation() {
        mContext.runOnUiThread(() -> {
             AppLovinSdk.getInstance(mContext).showMediationDebugger();
        });
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        // Runs the history query on every resume; on first launch onResume follows onCreate, so
        // billing is already set.
        if(billing != null)
            billing.queryHistory();
    }
    @Override
    protected void onPause() 
    {
        super.onPause();
    }

    /////////////////////////     变量定义        /////////////////////////
    public static String Level_Number = ""; // 存储当前的关卡信息
    /**
     * Both level fields start empty until getLeveInfo runs, and they are read inside the UI-thread
     * tasks of the log methods.
     */
    public static String Level_Step_Name = ""; // 存储当前的关卡信息 
    // 激励广告-广告显示的场景 
    public static String  Video_Place_Pos ="";
    // 插屏广告-广告显示的场景 
    public static String InterAd_Place_Pos = "";

    //////////////////////////////////////////
    private static final String AF_PURCHASE = "af_purchase";

    /**
     * Event-name constants. The log methods above send these names, so renaming one of the values
     * changes the event that is sent.
     */
    private static final String UNIQUE_PU = "unique_pu";

    /**
     * Each name below is sent by exactly one method: rv_* by the watch-video methods, it_* by the
     * interstitial methods, offer by logOfferEvent and ao_* by the AoInterAd methods.
     */
    private static final String RV_FINISH = "rv_finish";
    private static final String RV_START = "rv_start";
    private static final String RV_ERROR = "rv_error";

    private static final String IT_FINISH = "it_finish";
    private static final String IT_START  = "it_start";
    private static final String IT_ERROR = "it_error";

    private static final String A_OFFER = "offer";

    private static final String AO_START = "ao_start";
    private static final String AO_FINISH = "ao_finish";
    private static final String AO_ERROR = "ao_error";
    
}
