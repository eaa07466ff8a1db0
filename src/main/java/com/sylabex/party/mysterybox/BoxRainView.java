/*
 * Runs a mystery-box rain inside a sky FrameLayout. start() drops a box; each addRainDrop places a
 * pooled or new RainDrop above the top edge along with four coin sprites, animates them downward
 * and posts a runnable 250 ms later. Taps go through the box's click area to BoxOpenClickListener,
 * which updates openCount and hasOpened. When each fall ends, DropAnimationEndListener returns the
 * view to a pool and reports the result once the sky is empty.
 */
package com.sylabex.party.mysterybox;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.app.R;
import com.sylabex.party.redpacket.CoinsRainView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

import app.callback2.DispatchRunnable;

import party.dialog.PartyClickListener;

public class BoxRainView extends FrameLayout {
    public CoinsRainView.OnBoxCountListener onRainStopListener;
    /**
     * Picks the art tier: up to 1999 is tier one, 2000 to 4999 is tier two, and 5000 and above is
     * tier three. For example, 3000 shows the tier-two box.
     */
    public int totalCoins = 0;
    /**
     * Holds each box's fall animator, keyed by its view; coin animators are not stored here.
     */
    public final HashMap animators = new HashMap();
    /**
     * DropAnimationEndListener parks finished RainDrop views here and addRainDrop reuses them, so
     * a rain does not inflate a new view for every box.
     */
    public final LinkedList dropPool = new LinkedList();
    public final LinkedList imagePool = new LinkedList();
    public CoinsRainView.OnBoxCountListener onFirstClickedListener;
    /**
     * Pixels each view travels downward: the view height plus 500. Views that start above the top
     * edge therefore fall clear past the bottom.
     */
    public int fallDistance;
    public int skyWidth;
    public Random random = new Random();
    public final FrameLayout skyLayout;
    public int openCount = 0;
    public int dropCount = 0;
    public boolean hasOpened = false;

    public class RainDrop extends FrameLayout {
        public final ImageView animView;
        public final View clickArea;
        public View.OnClickListener clickListener;

        public RainDrop(@NonNull Context context) {
            super(context);
            LayoutInflater.from(getContext()).inflate(R.layout.view_coins_rain_drop, this);
            this.clickArea = findViewById(R.id.click_area);
            this.animView = (ImageView) findViewById(R.id.iv_anim);
            this.animView.setImageResource(getCloseRes());
            this.clickArea.setOnClickListener(view -> {
                // The click area disables itself before forwarding, so a box can be opened only
                // once per fall. addRainDrop enables it again when a pooled drop is reused.
                this.clickArea.setEnabled(false);
                if (this.clickListener != null) {
                    this.clickListener.onClick(view);
                }
            });
        }
    }

    public int getCloseRes() {
        if (this.totalCoins <= 1999) {
            return R.mipmap.party_mystery_box_close_one;
        } else if (this.totalCoins <= 4999) {
            return R.mipmap.party_mystery_box_close_two;
        } else {
            return R.mipmap.party_mystery_box_close_three;
        }
    }

    public int getOpenRes() {
        if (this.totalCoins <= 1999) {
            return R.mipmap.party_mystery_box_open_one;
        } else if (this.totalCoins <= 4999) {
            return R.mipmap.party_mystery_box_open_two;
        } else {
            return R.mipmap.party_mystery_box_open_three;
        }
    }

    public final void addCoinView() {
        ImageView coinView = this.imagePool.isEmpty() ? new ImageView(getContext()) : (ImageView) this.imagePool.poll();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Coins start 136 to 270 px above the sky's top edge, since nextInt(135) gives 0 to 134.
        // Their left edge stays at least 30 px inside the right edge.
        layoutParams.topMargin = -270 + this.random.nextInt(135);
        layoutParams.leftMargin = this.random.nextInt(this.skyWidth - 30);
        coinView.setLayoutParams(layoutParams);
        coinView.setImageResource(R.mipmap.party_coins_rain_green);
        this.skyLayout.addView(coinView);
        animateFall(coinView, false);
    }

    public BoxRainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_coins_rain, this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_sky);
        this.skyLayout = frameLayout;
        frameLayout.setOnClickListener(new PartyClickListener(this, 8));
    }

    public void setOnFirstClickedListener(CoinsRainView.OnBoxCountListener listener) {
        this.onFirstClickedListener = listener;
    }

    public void setOnRainStopListener(CoinsRainView.OnBoxCountListener listener) {
        this.onRainStopListener = listener;
    }

    /** Starts the rain: drops the first box, which schedules the next ones. */
    public void start() {
        addRainDrop(this);
    }

    public static void addRainDrop(final BoxRainView boxRainView) {
        // Caps the rain at 35 boxes: dropCount values 0 through 34 pass, so 35 boxes and 140 coins
        // are added in all.
        if (boxRainView.dropCount > 34) {
            return;
        }
        // Size is read on the first call where the width is non-zero, so the view must already be
        // laid out. nextInt needs a positive bound, so the sky must be wider than 300 px for the
        // box position below.
        if (boxRainView.skyWidth == 0) {
            boxRainView.skyWidth = boxRainView.getWidth();
            boxRainView.fallDistance = boxRainView.getHeight() + 500;
        }
        RainDrop drop = boxRainView.dropPool.isEmpty() ? boxRainView.new RainDrop(boxRainView.getContext()) : (RainDrop) boxRainView.dropPool.poll();
        drop.clickArea.setEnabled(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every box falls together with four coin sprites
        boxRainView.addCoinView();
        // Boxes start 301 to 500 px above the top edge, higher than the coins. The box's left edge
        // stays at least 300 px from the right edge.
        layoutParams.topMargin = -500 + boxRainView.random.nextInt(200);
        boxRainView.addCoinView();
        layoutParams.leftMargin = boxRainView.random.nextInt(boxRainView.skyWidth - 300);
        boxRainView.addCoinView();
        drop.setLayoutParams(layoutParams);
        boxRainView.addCoinView();
        boxRainView.skyLayout.addView(drop);
        boxRainView.animateFall(drop, true);
        // Set after the drop is added, replacing any listener left over from an earlier fall of a
        // pooled drop.
        drop.clickListener = new BoxOpenClickListener(boxRainView, drop);
        boxRainView.dropCount++;
        // dropCount is raised before this runnable is posted, so the cap check above already
        // counts this drop.
        boxRainView.skyLayout.postDelayed(new DispatchRunnable(boxRainView, 25), 250L);
    }

    public final void animateFall(final View view, boolean isRainBox) {
        // Every view falls from translationY 0 to fallDistance over 2.8 s, speeding up as it goes;
        // DropAnimationEndListener recycles it at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0f, this.fallDistance).setDuration(2800L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new DropAnimationEndListener(this, view));
        if (isRainBox) {
            this.animators.put(view, animator);
        }
        animator.start();
    }
}
