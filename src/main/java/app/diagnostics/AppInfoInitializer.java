/*
 * Builds a description of the running app and device when constructed: it stores the application,
 * config provider and dispatcher, and sets up empty pending lists and a CommonHandler. It resolves
 * the app's label into a service name, then assembles OpenTelemetry resource attributes. The
 * default SDK resource goes in first, then service, SDK, device and OS keys. Everything happens in
 * the constructor, so the instance holds no later-changing state except sessionTracker and
 * cachedConfig.
 */
package app.diagnostics;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.handlers.CommonHandler;
import app.provider.ProviderHolder;
import app.session2.SessionConfigProvider;
import app.session2.SessionManager;
import telemetry.AttributeKeys;
import platform.DeviceKeys;
import platform.OsKeys;
import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.resources.ResourceBuilder;
import service.ServiceKeys;
import tracking.SessionTracker;

public final class AppInfoInitializer {

    public final Application application;
    public final SessionConfigProvider configProvider;

    public final ArrayList pendingCallbacks;
    public final ArrayList pendingTasks;
    public final ArrayList pendingRequests;
    public final ArrayList pendingEvents = new ArrayList<>();
    public final ProviderHolder eventDispatcher;
    public final CommonHandler eventPool;
    public SessionTracker sessionTracker;

    @Nullable
    public SessionManager cachedConfig;

    public AppInfoInitializer(Application app, ProviderHolder dispatcher, SessionConfigProvider configProvider) {
        new ArrayList<>();
        pendingCallbacks = new ArrayList<>();
        pendingTasks = new ArrayList<>();
        pendingRequests = new ArrayList<>();
        eventPool = new CommonHandler(11);

        application = app;
        this.configProvider = configProvider;
        // Fallback service name, kept whenever reading the label resource throws for any reason.
        String serviceName = "unknown_service:android";

        try {
            int label = app.getApplicationContext().getApplicationInfo().labelRes;
            serviceName = app.getApplicationContext().getString(label);
        } catch (Exception ignored) {
            // Keeps the default service name when the app label cannot be resolved.
        }

        Resource instance = Resource.getDefault();
        ResourceBuilder builder = Resource.builder();

        // Default attributes are copied first so the app-specific put calls below replace any
        // entry with the same key.
        builder.putAll(instance.getAttributes());

        // The schema URL is copied only when the default resource has one, so a null URL is never
        // passed to the builder.
        if (instance.getSchemaUrl() != null) {
            builder.setSchemaUrl(instance.getSchemaUrl());
        }

        builder.put(ServiceKeys.SERVICE_NAME, serviceName);
        builder.put(AttributeKeys.rumSdkVersion, "0.0.1");
        // Both the model id and model name get the same Build.MODEL value.
        builder.put(DeviceKeys.MODEL_ID, Build.MODEL);
        builder.put(DeviceKeys.MODEL_NAME, Build.MODEL);
        builder.put(DeviceKeys.MANUFACTURER, Build.MANUFACTURER);
        builder.put(OsKeys.OS_NAME, "Android");
        builder.put(OsKeys.OS_TYPE, "linux");
        builder.put(OsKeys.OS_VERSION, Build.VERSION.RELEASE);

        // For example, release "13", build id "TQ3A" and SDK 33 give "Android Version 13 (Build
        // TQ3A API level 33)".
        StringBuilder osVersion = new StringBuilder();
        osVersion.append("Android Version ")
                .append(Build.VERSION.RELEASE)
                .append(" (Build ")
                .append(Build.ID)
                .append(" API level ")
                .append(Build.VERSION.SDK_INT)
                .append(")");

        builder.put(OsKeys.OS_DESCRIPTION, osVersion.toString());
        builder.build();

        eventDispatcher = dispatcher;
    }
}
