/*
 * Keeps a single floating magnet view over the app's screens and moves it into the content layout
 * of each BaseActivity that resumes. showFloating records the page key and creates the view type
 * for that key, adding it to the remembered parent layout if one is known. detachFloating clears
 * the page and posts a DetachFloatingTask to the main looper, which removes the view and forgets
 * it. addPageActivity lists activity class names per page, and resuming one of those leaves the
 * view where it is. The lifecycle callbacks are registered in the constructor, so tracking starts
 * only once getInstance has been called.
 */
package app.floating;

import com.blankj.utilcode.util.Utils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sylabex.OfoApp;
import com.sylabex.compat.BaseActivity;
import com.sylabex.third.floatingview.FloatingMagnetView;
import com.sylabex.third.floatingview.MatchFloatingView;
import com.sylabex.third.floatingview.PartyChatFloatingView;
import com.sylabex.third.floatingview.VoiceCallFloatingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import app.base.ext.ScreenUtils;

import view.ViewPropertyRegistry;
import ui.view.ViewPropertyState;

public final class FloatingViewManager {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile FloatingViewManager instance;
    /**
     * Content layout of the most recently resumed BaseActivity that was not excluded. It is set to
     * null when that activity is destroyed, or when the layout lookup fails.
     */
    public FrameLayout parentLayout;

    /**
     * Key from the last showFloating call; detachFloating sets it to null.
     */
    public String currentPage = null;

    /**
     * At most one floating view exists at a time, because each show path creates one only while
     * this is null.
     */
    public FloatingMagnetView floatingView = null;
    /**
     * Maps a page key to the class names of activities that must not take the floating view while
     * that page is current.
     */
    public final HashMap<String, List<String>> pageActivities = new HashMap<>();

    /**
     * Returns the frame behind android.R.id.content in the activity's window, or null for a null
     * activity or when the lookup or cast throws.
     */
    public static FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public FloatingViewManager() {
        // Moves the floating view along with the visible activity's content layout.
        com.blankj.utilcode.util.ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override // com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks
            public final void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof BaseActivity) {
                    String page = FloatingViewManager.this.currentPage;
                    // A resumed activity listed for the current page changes nothing: neither the
                    // view nor parentLayout moves.
                    if (page != null && FloatingViewManager.this.pageActivities.get(page) != null && ((List) FloatingViewManager.this.pageActivities.get(FloatingViewManager.this.currentPage)).contains(activity.getClass().getName())) {
                        return;
                    }
                    FrameLayout findContentLayout = FloatingViewManager.findContentLayout(activity);
                    if (findContentLayout != null && FloatingViewManager.this.floatingView != null) {
                        // The view already sits in this activity's layout, so there is nothing to
                        // do.
                        if (FloatingViewManager.this.floatingView.getParent() == findContentLayout) {
                            return;
                        }
                        // A view may have only one parent, and addView throws if the view still
                        // has one, so it is detached from the previous activity's layout first.
                        if (FloatingViewManager.this.floatingView.getParent() != null) {
                            ((ViewGroup) FloatingViewManager.this.floatingView.getParent()).removeView(FloatingViewManager.this.floatingView);
                        }
                        FloatingViewManager.this.parentLayout = findContentLayout;
                        findContentLayout.addView(FloatingViewManager.this.floatingView);
                        return;
                    }
                    // With no view yet, only the layout is remembered so a later show call can add
                    // into it. A failed lookup stores null here.
                    FloatingViewManager.this.parentLayout = findContentLayout;
                }
            }

            @Override // com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks
            public final void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof BaseActivity) {
                    ViewGroup findContentLayout = FloatingViewManager.findContentLayout(activity);
                    View view = FloatingViewManager.this.floatingView;
                    if (view != null && findContentLayout != null) {
                        WeakHashMap<View, ViewPropertyState> weakHashMap = ViewPropertyRegistry.states;
                        // The view is removed only while it is attached to a window, and a removal
                        // failure is printed rather than thrown.
                        if (view.isAttachedToWindow()) {
                            try {
                                findContentLayout.removeView(FloatingViewManager.this.floatingView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The layout is forgotten only if it belongs to the destroyed activity. A
                    // newer activity that has already resumed keeps its layout.
                    if (FloatingViewManager.this.parentLayout == findContentLayout) {
                        FloatingViewManager.this.parentLayout = null;
                    }
                }
            }
        });
    }

    /**
     * Double-checked locking: the class lock is taken only while no instance exists.
     */
    public static FloatingViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }

    public static FrameLayout.LayoutParams createLayoutParams() {
        // The defaults are no end margin and 60dp from the bottom, converted to pixels.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-right gravity makes the right and bottom margins offsets from that corner: 0 px
        // from the right and dp2px(60) from the bottom.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.setMargins(0, layoutParams.topMargin, ScreenUtils.dp2px(0.0f), ScreenUtils.dp2px(60.0f));
        return layoutParams;
    }

    /**
     * Only the keys float_party, voice_call and float_match create a view; any other key, null
     * included, just sets currentPage. No view is created while one already exists, so switching
     * keys without detachFloating keeps the old view type.
     */
    public final void showFloating(String page) {
        this.currentPage = page;
        if (TextUtils.equals(page, "float_party")) {
            Application application = OfoApp.app;
            Context context = OfoApp.Companion.getApp();
            // Uses the same lock as the match and voice-call methods, so concurrent show calls
            // cannot create two views.
            synchronized (this) {
                if (this.floatingView == null) {
                    // Built from the application context rather than an activity, since the view
                    // moves between activities.
                    this.floatingView = new PartyChatFloatingView(context.getApplicationContext());
                    FrameLayout.LayoutParams createLayoutParams = createLayoutParams();
                    // The party view replaces the default margins with 10dp from the right and
                    // 110dp from the bottom, instead of 0 and 60dp.
                    createLayoutParams.setMargins(0, createLayoutParams.topMargin, ScreenUtils.dp2px(10.0f), ScreenUtils.dp2px(110.0f));
                    this.floatingView.setLayoutParams(createLayoutParams);
                    ViewGroup viewGroup = this.parentLayout;
                    // If no BaseActivity has resumed yet, the view stays detached until the next
                    // resume adds it.
                    if (viewGroup != null) {
                        viewGroup.addView(this.floatingView);
                    }
                }
            }
        }
        if (TextUtils.equals(page, "voice_call")) {
            Application application = OfoApp.app;
            showVoiceCallFloating(OfoApp.Companion.getApp());
        }
        if (TextUtils.equals(page, "float_match")) {
            Application application = OfoApp.app;
            showMatchFloating(OfoApp.Companion.getApp());
        }
    }

    /**
     * Creates a MatchFloatingView with the default bottom-right layout only when no floating view
     * exists, and adds it to the remembered layout if there is one.
     */
    public final void showMatchFloating(Application application) {
        synchronized (this) {
            if (this.floatingView == null) {
                this.floatingView = new MatchFloatingView(application.getApplicationContext());
                this.floatingView.setLayoutParams(createLayoutParams());
                ViewGroup viewGroup = this.parentLayout;
                if (viewGroup != null) {
                    viewGroup.addView(this.floatingView);
                }
            }
        }
    }

    /**
     * Same as showMatchFloating, but creates a VoiceCallFloatingView.
     */
    public final void showVoiceCallFloating(Application application) {
        synchronized (this) {
            if (this.floatingView == null) {
                this.floatingView = new VoiceCallFloatingView(application.getApplicationContext());
                this.floatingView.setLayoutParams(createLayoutParams());
                ViewGroup viewGroup = this.parentLayout;
                if (viewGroup != null) {
                    viewGroup.addView(this.floatingView);
                }
            }
        }
    }

    // Activities listed for a page do not get the floating view attached.
    public final void addPageActivity(Class cls, String page) {
        // The list for a page is created on first use.
        if (this.pageActivities.get(page) == null) {
            this.pageActivities.put(page, new ArrayList<>());
        }
        // A class already listed is not added again, so each name appears once per page.
        if (this.pageActivities.get(page).contains(cls.getName())) {
            return;
        }
        this.pageActivities.get(page).add(cls.getName());
    }

    /**
     * currentPage is cleared at once, but removal waits for the posted task. A show call made
     * before the task runs finds floatingView still set and creates nothing, and the task then
     * removes and clears that view.
     */
    public final void detachFloating() {
        this.currentPage = null;
        new Handler(Looper.getMainLooper()).post(new DetachFloatingTask(this));
    }
}
