package com.sylabex.party.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util3.AppUtils;
import app.ui2.ViewExtensionsKt;
import app.base.ext.ScreenUtils;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.PartyLevelInfo;
import party.dialog.PartyProfileDialog;
import ui.attrids.AttrIds;

/**
 * Row that shows a single level icon. The whole view is hidden whenever the icon is hidden, so it
 * takes no space for users without a level.
 */
public class LevelIconView extends LinearLayout {

    public final ImageView iconView;
    public final int iconSize;

    public LevelIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.attrIdsF);
        ta.getDimension(1, ScreenUtils.dp(40.0F));
        // The icon height is fixed by attribute index 0, defaulting to 34dp. The width wraps the
        // image, and FIT_CENTER with adjusted bounds keeps the aspect ratio.
        iconSize = (int) ta.getDimension(0, ScreenUtils.dp(34.0F));
        ta.recycle();

        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize
        );
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setAdjustViewBounds(true);
        addView(iconView, params);


    }
    public boolean showLowLevel=false;

    /** Kotlin's showLevel: the same flag as showLowLevel (set before setData). */
    public boolean getShowLevel() {
        return showLowLevel;
    }

    public void setShowLevel(boolean showLevel) {
        showLowLevel = showLevel;
    }

    public ImageView getReceivedIcon() {
        return iconView;
    }
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The user's own level info wins. The virtual user's info is used only when the user's own is
     * null. A null user, or no info at either place, hides the view.
     */
    public void setData(UserInfo userInfo) {
        if (userInfo != null) {
            PartyLevelInfo levelInfo = userInfo.getParty_level_info();
            if (levelInfo == null) {
                levelInfo = userInfo.getVirtual_user_info().getParty_level_info();
                if (levelInfo == null) {
                    setVisibility(GONE);
                    return;
                }
            }
            setVisibility(VISIBLE);
            // The icon is hidden when there is no received level, or when the level is below 1,
            // unless showLowLevel is set. showLowLevel is read only here, so set it before calling
            // setData.
            iconView.setVisibility(levelInfo.received == null ||( !showLowLevel &&levelInfo.received.level < 1) ? GONE : VISIBLE);

            PartyLevelInfo finalLevelInfo = levelInfo;
            if (finalLevelInfo.received != null) {
                Activity activity = AppUtils.findActivity(iconView.getContext());
                if (activity != null) {
                    // Image loading is skipped when no hosting activity is found or it is already
                    // destroyed.
                    if (!activity.isDestroyed()) {
                        ViewExtensionsKt.loadImageSimple(iconView, finalLevelInfo.received.avatar);
                    }
                }
            }

            // The whole view is hidden while the icon is hidden
            if (iconView.getVisibility() == GONE) {
                setVisibility(GONE);
            }
            // The listener is attached even when the view ended up GONE just above.
            setOnClickListener(v -> {
                int stable = PartyProfileDialog.stable;
                PartyProfileDialog.PartyProfileUtils.openCharismaLevelPage(getContext(), userInfo.getVirtual_uid());
            });

        } else {
            setVisibility(GONE);
        }
    }
}
