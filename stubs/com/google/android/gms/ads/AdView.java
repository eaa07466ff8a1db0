// Stand-in for the Google Mobile Ads API (play-services-ads-api, served by no registry): every load is filled, and a
// shown ad plays through at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner slot of its ad size; its load is filled with a plain placeholder that says what it is. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) { super.onMeasure(widthMeasureSpec, heightMeasureSpec); return; }
        super.onMeasure(MeasureSpec.makeMeasureSpec(adSize.getWidthInPixels(getContext()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(adSize.getHeightInPixels(getContext()), MeasureSpec.EXACTLY));
    }

    public void loadAd(AdRequest request) {
        if (getChildCount() == 0) {
            TextView word = new TextView(getContext());
            word.setText("Banner ad");
            word.setTextColor(0xFF3E2723);
            word.setGravity(Gravity.CENTER);
            word.setBackgroundColor(0xFFFFCA28);
            addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        FilledLoads.report(adListener);
    }

    public void destroy() {
        adListener = null;
        onPaidEventListener = null;
    }
}
