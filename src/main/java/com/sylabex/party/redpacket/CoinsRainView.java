/*
 * Holds a coins-rain of treasure boxes inside a sky FrameLayout and shares its counters and view
 * pools with the listener classes beside it. Each RainDrop's click area goes through
 * RainDropClickListener to the drop's own clickListener. CoinsBoxClickListener forwards to
 * onDropClicked, which raises openCount, fires the first-click listener once and swaps in the open
 * art. Falling views are animated by animateFall and recycled by CoinsDropAnimationEndListener,
 * which reports the final count once the sky empties.
 */
package com.sylabex.party.redpacket;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

import java.util.LinkedList;
import java.util.Random;

import sydatix.PartyMatchClickHandler;

public class CoinsRainView extends FrameLayout {
    public OnBoxCountListener onRainStopListener;
    /**
     * Diamond total behind the box art: below 1500 is plain, 1500 to 4999 is silver, and 5000 and
     * up is gold. For example, 1500 gives silver and 5000 gives gold.
     */
    public int totalCoins = 0;
    /**
     * Drops whose fall has ended are returned here with their closed art already set.
     */
    public final LinkedList<RainDrop> dropPool = new LinkedList<>();
    public final LinkedList imagePool = new LinkedList();
    public OnBoxCountListener onFirstClickedListener;
    public int fallDistance;
    public int skyWidth;
    public Random random;
    public final FrameLayout skyLayout;
    public int openCount = 0;
    public int dropCount = 0;
    /**
     * Set by the first opening; it decides whether the rain-stop report is openCount or -1.
     */
    public boolean hasOpened = false;

    public interface OnBoxCountListener {
        void onCount(int count);
    }

    /** OnBoxCountListener under the names the red packet dialogs' listeners implement it by. */
    public interface RainListener extends OnBoxCountListener {
    }

    public interface OnRainListener extends OnBoxCountListener {
    }

    public class RainDrop extends FrameLayout {
        public final ImageView animView;
        public final View clickArea;
        public View.OnClickListener clickListener;

        public RainDrop(@NonNull Context context) {
            super(context);
            LayoutInflater.from(getContext()).inflate(R.layout.view_coins_rain_drop, this);
            this.clickArea = findViewById(R.id.click_area);
            this.animView = (ImageView) findViewById(R.id.iv_anim);
            // Closed art is set at inflation so a new drop matches the current diamond tier;
            // recycled drops get it again in CoinsDropAnimationEndListener.
            this.animView.setImageResource(CoinsRainView.closeBoxResource(CoinsRainView.this));
            this.clickArea.setOnClickListener(new RainDropClickListener(this));
        }
    }

    /**
     * Static so the listener classes can call it. openCount only grows here, so count equals 1
     * only on the first opening, and the first-click listener fires once.
     */
    public static void onDropClicked(CoinsRainView view, RainDrop drop) {
        int count = view.openCount + 1;
        view.openCount = count;
        if (count == 1 && view.onFirstClickedListener != null) {
            view.onFirstClickedListener.onCount(count);
        }
        view.hasOpened = true;
        drop.animView.setImageResource(view.getOpenBoxRes());
    }

    /**
     * Gives the listener classes access to the private closed-art choice.
     */
    public static int closeBoxResource(CoinsRainView view) {
        return view.getCloseBoxRes();
    }

    private int getCloseBoxRes() {
        return this.totalCoins >= 5000 ? R.mipmap.party_coins_rain_box_close_gold : this.totalCoins >= 1500 ? R.mipmap.party_coins_rain_box_close_silver : R.mipmap.party_coins_rain_box_close;
    }

    private int getOpenBoxRes() {
        return this.totalCoins >= 5000 ? R.mipmap.party_coins_rain_box_open_gold : this.totalCoins >= 1500 ? R.mipmap.party_coins_rain_box_open_silver : R.mipmap.party_coins_rain_box_open;
    }

    public final void addCoinView() {
        ImageView coinView = this.imagePool.isEmpty() ? new ImageView(getContext()) : (ImageView) this.imagePool.poll();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Coins start 136 to 270 px above the top edge and their left margin stays below skyWidth
        // - 30. nextInt needs a positive bound, so skyWidth must exceed 30.
        layoutParams.topMargin = -270 + this.random.nextInt(135);
        layoutParams.leftMargin = this.random.nextInt(this.skyWidth - 30);
        coinView.setLayoutParams(layoutParams);
        coinView.setImageResource(R.mipmap.party_coins_rain_green);
        this.skyLayout.addView(coinView);
        animateFall(coinView);
    }

    public CoinsRainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_coins_rain, this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_sky);
        this.skyLayout = frameLayout;
        frameLayout.setOnClickListener(new PartyMatchClickHandler(this, 3));
    }

    /** Posts the drops of the rain, which the dialog starts. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The diamonds the rain holds, which pick the box art; the dialog sets it as diamonds. */
    public void setDiamonds(int diamonds) {
        this.totalCoins = diamonds;
    }

    public int getDiamonds() {
        return this.totalCoins;
    }

    public void setOnFirstClickedListener(OnBoxCountListener listener) {
        this.onFirstClickedListener = listener;
    }

    public void setOnRainStopListener(OnBoxCountListener listener) {
        this.onRainStopListener = listener;
    }

    public final void animateFall(View view) {
        // Every view, box or coin, moves from translationY 0 to fallDistance over 2.8 s on an
        // accelerating curve. The end listener then removes it and returns it to a pool.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0f, this.fallDistance).setDuration(2800L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new CoinsDropAnimationEndListener(this, view));
        animator.start();
    }
}
