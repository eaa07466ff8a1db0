package com.sylabex;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Map;

import app.base.InjectedApplication;
import app.config3.ConfigCache;
import app.startup2.AppLogic;
import app.startup2.StartupConfig;

import com.sylabex.app.R;

/**
 * The Application that the manifest names. It keeps the process-wide instance for the static
 * accessors below, answers which build source (R.string.app_source) this is, and hands the
 * start-up work to the logic that StartupConfig picks.
 */
public class OfoApp extends InjectedApplication {
    public static final String REMOTE_URL_EXPLAIN = "remote_url_explain";

    // One instance under the names the callers read.
    public static OfoApp app;
    public static OfoApp appContext;
    public static OfoApp instance;
    public static OfoApp application;
    public static OfoApp context;

    public static String APP_SOURCE = "";
    public static boolean isKnokSource;
    public static boolean isInSource;

    /** Set by ActivityLifecycleTracker when the app comes to or leaves the foreground. */
    public static volatile boolean isForeground;

    /** The first AppsFlyer conversion payload, kept for the profile's location update. */
    public static Map<String, Object> extraParams;

    public AppLogic appLogic;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        setInstance(this);
        appLogic = new StartupConfig(this).getFastStarterLazy().getValue();
        appLogic.recordStartTime();
    }

    @Override
    public void onCreate() {
        setInstance(this);
        super.onCreate();
        appLogic.onAppCreate(this);
    }

    public static void setInstance(OfoApp ofoApp) {
        app = ofoApp;
        appContext = ofoApp;
        instance = ofoApp;
        application = ofoApp;
        context = ofoApp;
        APP_SOURCE = ofoApp.getString(R.string.app_source);
        isKnokSource = isKnokSource();
        isInSource = isInSource();
        AppHelper.app = ofoApp;
        AppHelper.appContext = ofoApp;
        AppHelper.instance = ofoApp;
        AppHelper.application = ofoApp;
        AppHelper.isKnokSource = isKnokSource;
        AppHelper.isInSource = isInSource;
        Companion.appContext = ofoApp;
    }

    public static OfoApp getAppContext() {
        return app;
    }

    public static OfoApp appContext() {
        return app;
    }

    public static OfoApp getApp() {
        return app;
    }

    public static OfoApp app() {
        return app;
    }

    public static OfoApp get() {
        return app;
    }

    public static OfoApp getContext() {
        return app;
    }

    public static OfoApp getInstance() {
        return app;
    }

    public static OfoApp instance() {
        return app;
    }

    /** A URL that remote config holds under the key, "" when none is set. */
    public static String remote(String key) {
        return ConfigCache.INSTANCE.getString(key, "");
    }

    // Build sources: "ofo" is the main app, "in" the deer build, "knok" the partner build and
    // "knok_lite" its lite variant.
    public static boolean isOfoSource() {
        return "ofo".equals(APP_SOURCE);
    }

    public static boolean isInSource() {
        return "in".equals(APP_SOURCE);
    }

    public static boolean isKnokSource() {
        return APP_SOURCE.startsWith("knok");
    }

    public static boolean isLiteVariant() {
        return "knok_lite".equals(APP_SOURCE);
    }

    public static boolean isOfo() {
        return isOfoSource();
    }

    public static boolean isOfoApp() {
        return isOfoSource();
    }

    public static boolean isMainApp() {
        return isOfoSource();
    }

    public static boolean isFirstVariant() {
        return isOfoSource();
    }

    public static boolean isPrimaryChannel() {
        return isOfoSource();
    }

    public static boolean isDeerApp() {
        return isInSource();
    }

    public static boolean isSubApp() {
        return isInSource();
    }

    public static boolean isSecondVariant() {
        return isInSource();
    }

    public static boolean isSecondaryChannel() {
        return isInSource();
    }

    public static boolean isExploreFlavor() {
        return isInSource();
    }

    public static boolean isKnok() {
        return isKnokSource();
    }

    public static boolean isKnokApp() {
        return isKnokSource();
    }

    public static boolean isAltSource() {
        return isKnokSource();
    }

    public static boolean isPartnerAppSource() {
        return isKnokSource();
    }

    public static boolean isKnokLite() {
        return isLiteVariant();
    }

    /** Only the main app shows the friend list's first tab unselected. */
    public static boolean isEnabled() {
        return isOfoSource();
    }

    /** The deer and knok builds draw the chat's profile card as a white card. */
    public static boolean useCardStyle() {
        return !isOfoSource();
    }

    /** The partner build leaves its own conversations out of the party's pinned list. */
    public static boolean shouldFilterConversations() {
        return isKnokSource();
    }

    public static boolean isDebugBuild() {
        return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTestBuild() {
        return isDebugBuild();
    }

    /** The same accessors under the names that some callers qualify them with. */
    public static final class AppHelper {
        public static final String REMOTE_URL_EXPLAIN = OfoApp.REMOTE_URL_EXPLAIN;
        public static OfoApp app;
        public static OfoApp appContext;
        public static OfoApp instance;
        public static OfoApp application;
        public static boolean isKnokSource;
        public static boolean isInSource;

        public static OfoApp getAppContext() {
            return OfoApp.app;
        }

        public static OfoApp appContext() {
            return OfoApp.app;
        }

        public static boolean isKnokSource() {
            return OfoApp.isKnokSource();
        }

        public static boolean isInSource() {
            return OfoApp.isInSource();
        }

        public static boolean isOfoSource() {
            return OfoApp.isOfoSource();
        }

        public static boolean isLiteVariant() {
            return OfoApp.isLiteVariant();
        }

        public static boolean isFirstVariant() {
            return OfoApp.isFirstVariant();
        }

        public static boolean isSecondVariant() {
            return OfoApp.isSecondVariant();
        }

        public static boolean isPrimaryChannel() {
            return OfoApp.isPrimaryChannel();
        }

        public static boolean isSecondaryChannel() {
            return OfoApp.isSecondaryChannel();
        }
    }

    public static final class Companion {
        public static OfoApp appContext;

        public static OfoApp getApp() {
            return OfoApp.app;
        }

        public static OfoApp getAppContext() {
            return OfoApp.app;
        }

        public static OfoApp appContext() {
            return OfoApp.app;
        }

        public static OfoApp getContext() {
            return OfoApp.app;
        }
    }

    public static final class AppState {
        public static boolean isForeground() {
            return OfoApp.isForeground;
        }
    }
}
