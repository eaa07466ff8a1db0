/*
 * Routed activity that shows a page in a LitWebView under a toolbar. onCreate binds the layout,
 * reads the url extra, applies query options (background colour, immersion, offline opt-out, QA
 * header mode), appends locale and theme, then loads or posts the URL. The inner
 * BasicWebViewClient ends the load span, reports events, sets the title, serves offline resources
 * and hands special schemes to other apps. Pay, share and reward events arrive over EventBus
 * between register in onCreate and unregister in onDestroy, and go to the page as JSON through
 * WebViewJsBridge.
 */
package com.sylabex.ofo.business;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import analytics.GAEvent;
import app.base.DeviceInfo;
import app.ui.binding.WebViewBinding;
import com.didi.drouter.annotation.Router;
import com.valdator.app.browser.LitWebView;
import com.sylabex.app.R;
import com.sylabex.compat.BaseToolbar;
import app.config3.ConfigCache;
import app.config3.AsrConfig;
import im.model.IdHolder;
import im.model.ObjectIdFlag;
import im.model.PayFailedEvent;
import kotlinx.coroutines.GlobalScope;
import app.resource.LocalResourceLoader;
import app.chat.provider.OfficialMessageProvider;
import app.click.ShareWebEvent;
import app.trace.Tracing;
import app.util3.LogHelperKt;
import app.util3.ProcessUtils;
import webplugin.WebViewJsBridge;
import app.solnetec.SolneTecCheck;
import app.solnetec.SolneTecDetector;

import java.util.LinkedHashSet;

import org.json.JSONObject;

/**
 * Registered with the router for path /browser, with scheme and host both the regex .*, so any
 * scheme and host match.
 */
@Router(
   path = "/browser",
   scheme = ".*",
   host = ".*"
)
public class BasicWebActivity extends Hilt_BasicWebActivity {
   public static final int DEFAULT_TYPE = 0;
   public WebViewBinding binding;
   /**
    * Opened at the end of onCreate and ended in onPageFinished, with status OK or ERROR taken from
    * the web view's loadFailed flag.
    */
   public io.opentelemetry.api.trace.Span pageMonitor;
   /**
    * Set from the disable_offline query parameter; while true, shouldInterceptRequest skips
    * offline resources for every request.
    */
   public boolean disableOfflineRes;

   public BasicWebActivity() {
      this.disableOfflineRes = false;
   }

   /**
    * Starts the page with type 1, which onCreate loads with a GET; only type 2 is posted.
    */
   public static void launch(Context context, String url) {
      Intent intent = new Intent(context, BasicWebActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("type", 1);
      context.startActivity(intent);
   }

   /**
    * Checked first in shouldOverrideUrlLoading, where true swallows the navigation; it returns
    * false here, so blocking needs a subclass override.
    */
   public boolean shouldBlockUrl(String url) {
      return false;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registered before any load so pay, share and reward events can reach the page; onDestroy
      // unregisters it.
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
      // The suffix can only be set before the process's first web view, so before the layout's.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         String cur = ProcessUtils.getCurrentProcessName(this);
         String pkg = this.getPackageName();
         // Only a secondary process, whose name differs from the package name, gets a data
         // directory suffix; the main process keeps the default directory.
         if (!TextUtils.equals(pkg, cur) && cur != null) {
            try {
               WebView.setDataDirectorySuffix(cur);
            } catch (IllegalStateException e) {
               // A web view already runs in this process; an earlier opening set the suffix.
            }
         }
      }
      View root = this.getLayoutInflater().inflate(R.layout.activity_web_base, null, false);
      // The views are looked up in order; the first one missing is reported.
      int missingId = R.id.back;
      ImageView back = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.back);
      BaseToolbar toolbar = null;
      LitWebView webView = null;
      if (back != null) {
         missingId = R.id.toolbar;
         toolbar = (BaseToolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar);
         if (toolbar != null) {
            missingId = R.id.web_view;
            webView = (LitWebView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.web_view);
         }
      }
      // webView stays null whenever back or toolbar was missing, so this one check covers all
      // three lookups, and missingId names the first absent view.
      if (webView == null) {
         String resourceName = root.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      LinearLayout layout = (LinearLayout) root;
      this.binding = new WebViewBinding(layout, back, toolbar, webView);
      this.setContentView(layout);
      this.binding.toolbar.attachToActivity(this);

      // Clears the accessibility descriptions of the home and navigation buttons; a failure is
      // only logged and creation continues.
      try {
         if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeActionContentDescription((CharSequence)null);
            this.binding.toolbar.getToolbar().setNavigationContentDescription((CharSequence)null);
         }
      } catch (Exception e) {
         LogHelperKt.logDebug("BasicWebActivity", e.getMessage());
      }

      this.binding.webView.getSettings().setJavaScriptEnabled(true);
      this.binding.webView.setWebViewClient(new BasicWebActivity.BasicWebViewClient());
      WebView.setWebContentsDebuggingEnabled(false);

      String url = this.getIntent().getStringExtra("url");
      LogHelperKt.logValue("BasicWebActivity", "onCreate, url: " + url);
      // A missing or empty url skips query handling and loading and leaves the web view blank; the
      // span below is still started.
      if (!TextUtils.isEmpty(url)) {
         Uri uri = Uri.parse(url);
         // Query options apply only to hierarchical URIs, because getQueryParameter throws on
         // opaque ones. An opaque URL such as mailto:x is loaded unchanged.
         if (!uri.isOpaque()) {
            String immersion = uri.getQueryParameter("immersion");

            try {
               String wbg_color = uri.getQueryParameter("wbg_color");
               // An absent wbg_color becomes the empty string, which Color.parseColor rejects like
               // any bad value, so the catch paints the view white. For example, wbg_color=black
               // gives a black background.
               if (wbg_color == null) {
                  wbg_color = "";
               }

               this.binding.webView.setBackgroundColor(Color.parseColor(wbg_color));
            } catch (Exception e) {
               this.binding.webView.setBackgroundColor(Color.WHITE);
               e.printStackTrace();
            }

            // Only immersion=1 switches to immersive mode: the toolbar is hidden, the status bar
            // becomes transparent and its light mode is turned off.
            if (!TextUtils.isEmpty(immersion) && TextUtils.equals("1", immersion)) {
               this.binding.toolbar.setVisibility(View.GONE);
               com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
               com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
            }

            String disableOfflineResStr = uri.getQueryParameter("disable_offline");
            // Only disable_offline=1 turns offline resources off; any other value, or no value,
            // leaves them on.
            this.disableOfflineRes = !TextUtils.isEmpty(disableOfflineResStr) && TextUtils.equals("1", disableOfflineResStr);
            Uri.Builder uriBuilder = uri.buildUpon();
            // locale and theme are appended only when missing or empty, so a value the caller set
            // wins. For example, ?x=1 becomes ?x=1&locale=<device language>&theme=0.
            if (TextUtils.isEmpty(uri.getQueryParameter("locale"))) {
               uriBuilder.appendQueryParameter("locale", DeviceInfo.INSTANCE.getLanguageCode());
            }

            if (TextUtils.isEmpty(uri.getQueryParameter("theme"))) {
               uriBuilder.appendQueryParameter("theme", "0");
            }

            // is_party_qa=1 replaces the toolbar with the icon view and pads the root by the
            // status bar height, so content starts below the status bar.
            if (TextUtils.equals("1", uri.getQueryParameter("is_party_qa"))) {
               int padding = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
               this.binding.rootView.setPadding(0, padding, 0, 0);
               this.binding.toolbar.setVisibility(View.GONE);
               this.binding.icon.setVisibility(View.VISIBLE);
               this.binding.icon.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 5));
            }

            url = uriBuilder.build().toString();
         }

         this.showLoading();
         reportEvent("start_loading", url);
         // The type defaults to 1, so intents without it, such as those from launch, load with
         // GET.
         int type = this.getIntent().getIntExtra("type", 1);
         if (type == 2) {
            // Type 2 posts to the URL with the bytes of a new, empty okio Buffer as its body.
            okio.Buffer body = new okio.Buffer();
            this.binding.webView.postUrl(url, body.readByteArray());
            LogHelperKt.logValue("BasicWebActivity", "postUrl, url: " + url);
         } else {
            this.binding.webView.loadUrl(url);
            LogHelperKt.logValue("BasicWebActivity", "loadUrl, url: " + url);
         }
      }

      this.pageMonitor = Tracing.startSpan("");
   }

   /**
    * Titles go to the custom toolbar, so binding must already be set, as it is once onCreate has
    * run.
    */
   @Override
   public final void setTitle(CharSequence title) {
      this.binding.toolbar.setTitle(title);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   /**
    * Back walks the web view's history first and leaves the activity only when no earlier page
    * remains.
    */
   @Override
   public final void onBackPressed() {
      if (this.binding.webView.canGoBack()) {
         this.binding.webView.goBack();
      } else {
         super.onBackPressed();
      }

   }

   /**
    * Unregistering first stops EventBus handlers from pushing into the web view after destroy()
    * releases it.
    */
   @Override
   public final void onDestroy() {
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
      this.binding.webView.destroy();
      super.onDestroy();
   }

   /**
    * Sends a GA event whose action is the event name and whose campaign is the URL's last path
    * segment, or empty when there is none. For example, a URL ending in /help/faq?x=1 reports
    * campaign faq.
    */
   public static void reportEvent(String event, String url) {
      Uri uri = Uri.parse(url);
      GAEvent gaEvent = new GAEvent("");
      gaEvent.setAction(event);
      gaEvent.setCampaign(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "");
      gaEvent.track2();
   }

   /**
    * The two pay handlers differ only in the flag: a PayFailedEvent pushes payRes false, and an
    * IdHolder pushes payRes true.
    */
   @org.greenrobot.eventbus.Subscribe
   public void onPayFailedEvent(PayFailedEvent event) {
      this.pushPayResult(Boolean.FALSE);
   }

   @org.greenrobot.eventbus.Subscribe
   public void onPaySuccessEvent(IdHolder event) {
      this.pushPayResult(Boolean.TRUE);
   }

   /**
    * Tells the page that a share succeeded by pushing {shareRes:true} on the nativePushToWeb
    * channel; JSON or bridge errors are dropped.
    */
   @org.greenrobot.eventbus.Subscribe
   public void shareWebSuccess(ShareWebEvent shareWebEvent) {
      try {
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("shareRes", true);
         LinkedHashSet handlers = WebViewJsBridge.handlers;
         WebViewJsBridge.pushToWeb(this.binding.webView, "nativePushToWeb", jsonObject.toString());
      } catch (Exception e) {
      }

   }

   /**
    * Pushes the reward flag under acRewardedRes together with the event's object id; any error is
    * dropped silently.
    */
   @org.greenrobot.eventbus.Subscribe
   public void onACRewardedEvent(ObjectIdFlag objectIdFlag) {
      try {
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("acRewardedRes", objectIdFlag.getFlag());
         jsonObject.put("", objectIdFlag.getObjectId());
         LinkedHashSet handlers = WebViewJsBridge.handlers;
         WebViewJsBridge.pushToWeb(this.binding.webView, "nativePushToWeb", jsonObject.toString());
      } catch (Exception e) {
      }

   }

   /**
    * Builds {payRes: succeed} and sends it through the bridge as nativePushToWeb; any exception is
    * swallowed, so the page then simply gets no result.
    */
   public final void pushPayResult(Boolean succeed) {
      try {
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("payRes", succeed);
         LinkedHashSet handlers = WebViewJsBridge.handlers;
         WebViewJsBridge.pushToWeb(this.binding.webView, "nativePushToWeb", jsonObject.toString());
      } catch (Exception e) {
      }

   }

   public final class BasicWebViewClient extends WebViewClient {
      @Override
      public final void onPageStarted(WebView view, String url, Bitmap favicon) {
         super.onPageStarted(view, url, favicon);
         LogHelperKt.logValue("BasicWebActivity", "onPageStarted, url: " + url);
      }

      @Override
      public final void onPageFinished(WebView view, String url) {
         super.onPageFinished(view, url);
         // The span gets the url attribute and is ended on page finish; its status is ERROR when
         // the web view set loadFailed, and OK otherwise.
         io.opentelemetry.api.trace.Span monitor = BasicWebActivity.this.pageMonitor;
         if (monitor != null) {
            monitor.setAttribute("url", url);
            BasicWebActivity.this.pageMonitor.setStatus(BasicWebActivity.this.binding.webView.loadFailed ? io.opentelemetry.api.trace.StatusCode.ERROR : io.opentelemetry.api.trace.StatusCode.OK);
            BasicWebActivity.this.pageMonitor.end();
         }

         // White-screen checking stays off unless the config flag enable_white_screen_detection is
         // on. The check runs in a GlobalScope coroutine, so it is not tied to this activity's
         // lifetime.
         boolean isMonitor = AsrConfig.INSTANCE.getBoolean("enable_white_screen_detection", false);
         if (isMonitor) {
            SolneTecDetector detector = new SolneTecDetector(BasicWebActivity.this.binding.webView);
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { new SolneTecCheck(detector).run(); return kotlin.Unit.INSTANCE; });
         }

         LogHelperKt.logValue("BasicWebActivity", "onPageFinished, url: " + url);
         // Hiding the loader and reporting finish_loading come before the title logic, so the
         // early return below still does both.
         BasicWebActivity.this.hideLoading();
         BasicWebActivity.reportEvent("finish_loading", url);
         if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // needTitle=1 leaves the toolbar title as it is; opaque URLs skip this check because
            // getQueryParameter would throw on them.
            if (!uri.isOpaque() && TextUtils.equals("1", uri.getQueryParameter("needTitle"))) {
               return;
            }
         }

         // The page's own title is set first and then replaced by a fixed string for known pages,
         // checked in this order. For example, a URL holding both terms_of_use and feedback gets
         // the terms title.
         BasicWebActivity.this.setTitle(view.getTitle());
         if (url.contains("privacy_policy")) {
            BasicWebActivity.this.setTitle(BasicWebActivity.this.getString(R.string.privacy_policy));
         } else if (url.contains("community_guidelines")) {
            BasicWebActivity.this.setTitle(BasicWebActivity.this.getString(R.string.community_guidelines));
         } else if (url.contains("terms_of_use")) {
            BasicWebActivity.this.setTitle(BasicWebActivity.this.getString(R.string.terms_of_service));
         } else if (url.contains("ofo-rebate-lotto")) {
            BasicWebActivity.this.setTitle(BasicWebActivity.this.getString(R.string.party_lucky_lotto));
         } else if (url.contains("feedback")) {
            BasicWebActivity.this.setTitle("Feedback");
         }

      }

      @Override
      public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
         // Offline resources need both the enable_use_offline_package config flag, on by default,
         // and no disable_offline=1 on the page URL.
         boolean useOfflinePackage = ConfigCache.INSTANCE.getBoolean("enable_use_offline_package", true);
         if (useOfflinePackage && !BasicWebActivity.this.disableOfflineRes) {
            LocalResourceLoader.LocalResourceListener listener = LocalResourceLoader.listener;

            WebResourceResponse res = LocalResourceLoader.resolveLocalResource(BasicWebActivity.this.binding.webView, webResourceRequest);
            String requestUrl = String.valueOf(webResourceRequest.getUrl());
            // A null result means there is no local copy, so super is used and the web view
            // fetches the request normally.
            if (res == null) {
               LogHelperKt.logValue("BasicWebActivity", "shouldInterceptRequest == false, url: " + requestUrl);
               return super.shouldInterceptRequest(view, webResourceRequest);
            } else {
               LogHelperKt.logValue("BasicWebActivity", "shouldInterceptRequest == true, url: " + requestUrl);
               return res;
            }
         } else {
            LogHelperKt.logValue("BasicWebActivity", "shouldInterceptRequest switch off, enable_use_offline_package = " + useOfflinePackage + ", disableOfflineRes = " + BasicWebActivity.this.disableOfflineRes);
            return super.shouldInterceptRequest(view, webResourceRequest);
         }
      }

      /**
       * Returning true stops the web view from loading the URL, and false lets it load. The checks
       * run in this order: block hook, ofo jump, mailto and tg:join, whatsapp, then the default.
       */
      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, String url) {
         LogHelperKt.logValue("BasicWebActivity", "shouldOverrideUrlLoading, url: " + url);
         if (BasicWebActivity.this.shouldBlockUrl(url)) {
            return true;
         }
         // A failed ofo jump is not treated as handled; the URL goes on through the checks below
         // and ends at the default loader.
         if (url.startsWith("ofo://ofoproject")) {
            try {
               OfficialMessageProvider.Companion.dealOfoJump(url, "", "");
               return true;
            } catch (Exception e) {
               // Falls through to the checks below.
            }
         }
         // mailto and tg:join links are handed to another app through an ACTION_VIEW intent below;
         // if starting it fails, false returns the URL to the web view.
         if (!url.startsWith("mailto:") && !url.startsWith("tg:join")) {
            if (url.startsWith("whatsapp://")) {
               Intent intent;
               ComponentName activityName;
               try {
                  intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                  // Only a failure to build or resolve the intent returns false. After that, true
                  // is returned whether or not an app was found or started.
                  activityName = intent.resolveActivity(BasicWebActivity.this.getPackageManager());
               } catch (Exception e) {
                  return false;
               }
               if (activityName != null) {
                  try {
                     BasicWebActivity.this.startActivity(intent);
                  } catch (Exception e) {
                  }
               }
               return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
         }
         try {
            Intent emailIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            BasicWebActivity.this.startActivity(emailIntent);
            return true;
         } catch (Exception e) {
            return false;
         }
      }
   }
}
