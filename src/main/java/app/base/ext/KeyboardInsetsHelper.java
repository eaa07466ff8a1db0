/*
 * Resizes an activity's content root so that it fits above the soft keyboard. The constructor
 * checks for a navigation bar and, if one is found, remembers the status bar height. It then
 * registers a global layout listener on the first child of the content frame. On each layout pass
 * the listener measures the visible window height. When that height differs from the previous
 * pass, it decides from the shrink whether the keyboard is showing, rewrites the root's layout
 * height and requests a new layout. hasNavigationBar can also be used on its own.
 */
package app.base.ext;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 帮助处理软键盘与底部导航栏的间距 不处理软键盘遮挡的View
 */
public final class KeyboardInsetsHelper {

  /**
   * The content frame's first child; its layout params are the ones resized.
   */
  public final View activityRoot;
  /**
   * This holds the visible height from the last handled pass. It starts at 0, so the first pass
   * always recomputes the height.
   */
  public int usableHeightPrevious;
  public final FrameLayout.LayoutParams frameLayoutParams;
  /**
   * This stays 0 when no navigation bar is found at construction, so adding it later changes
   * nothing.
   */
  public int statusBarHeight;
  public final Activity activity;

  public KeyboardInsetsHelper(final Activity activity) {
    this.activity = activity;

    //有navigation bar时，获得状态栏的高度，之后计算高度时加上
    if (hasNavigationBar(activity)) {
      int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
      statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
    }

    FrameLayout content = activity.findViewById(android.R.id.content);
    activityRoot = content.getChildAt(0);
    activityRoot.getViewTreeObserver().
        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // The bar is checked again on every pass, so the branch taken can change after
            // construction.
            boolean navigationBarShown = hasNavigationBar(activity);
            int usableHeightNow;
            if (navigationBarShown) {
              Rect rect = new Rect();
              activityRoot.getWindowVisibleDisplayFrame(rect);
              int bottom = rect.bottom;
              int top = rect.top;
              usableHeightNow = bottom - top;
            } else {
              Rect rect = new Rect();
              Window window = KeyboardInsetsHelper.this.activity.getWindow();
              View decorView = window.getDecorView();
              decorView.getWindowVisibleDisplayFrame(rect);
              // The top of the decor view's visible frame is used as the status bar height. This
              // local shadows the field.
              int statusBarHeight = rect.top;

              Rect rect2 = new Rect();
              View contentView = activityRoot;
              contentView.getWindowVisibleDisplayFrame(rect2);
              // Adding the status bar back lets this height be compared with the full root view
              // height, which includes the status bar.
              usableHeightNow = statusBarHeight + rect2.bottom - rect2.top;
            }

            // Passes where the visible height did not change are skipped, including the relayout
            // caused by requestLayout below.
            if (usableHeightNow != usableHeightPrevious) {
              int usableHeightSansKeyboard;
              if (navigationBarShown) {
                usableHeightSansKeyboard = activityRoot.getHeight();
              } else {
                View rootView = activityRoot.getRootView();
                usableHeightSansKeyboard = rootView.getHeight();
              }
              int heightDifference = usableHeightSansKeyboard - usableHeightNow;
              int statusBarHeight = KeyboardInsetsHelper.this.statusBarHeight;
              // A shrink of more than a quarter is taken to be the keyboard. Example: a full
              // height of 2000 and a visible height of 1200 give 800, which is above 500, so the
              // height becomes 1200, plus the status bar when a navigation bar is shown. A visible
              // height of 1950 gives 50, so the full height is restored.
              if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                if (navigationBarShown) {
                  frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
                } else {
                  frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
              } else {
                // keyboard probably just became hidden
                if (navigationBarShown) {
                  frameLayoutParams.height = usableHeightNow + statusBarHeight;
                } else {
                  frameLayoutParams.height = usableHeightSansKeyboard;
                }
              }
              activityRoot.requestLayout();
              usableHeightPrevious = usableHeightNow;
            }
          }
        });
    // This is assigned after the listener is registered; the listener reads it only on a later
    // layout pass.
    this.frameLayoutParams = (FrameLayout.LayoutParams) activityRoot.getLayoutParams();
  }

  /**
   * The answer starts from the platform's config_showNavigationBar resource. The qemu.hw.mainkeys
   * system property overrides it: 1 forces false and 0 forces true. Any other value falls back to
   * comparing the real and usable display sizes.
   */
  public static boolean hasNavigationBar(Activity mContext) {
    // 通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
    boolean hasNavigationBar = false;
    Resources rs = mContext.getResources();
    int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
    if (id > 0) {
      hasNavigationBar = rs.getBoolean(id);
    }
    // SystemProperties is reached through reflection. Any exception below leaves the
    // resource-based answer in place.
    try {
      Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method m = systemPropertiesClass.getMethod("get", String.class);
      String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
      if ("1".equals(navBarOverride)) {
        hasNavigationBar = false;
      } else if ("0".equals(navBarOverride)) {
        hasNavigationBar = true;
      } else {
        // 比较屏幕真实尺寸与可用尺寸，有差值说明存在navigation bar
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Any width or height the app cannot use counts as a bar. Example: a real height of 2400
        // against a usable height of 2274.
        hasNavigationBar = realMetrics.widthPixels - displayMetrics.widthPixels > 0
            || realMetrics.heightPixels - displayMetrics.heightPixels > 0;
      }
    } catch (Exception e) {

    }
    return hasNavigationBar;
  }

}
