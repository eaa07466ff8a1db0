/*
 * Shows a user's avatar as a ViewGroup. The bitmap comes from a Glide request into a private
 * target and is drawn inset by paddingRatio, with a circle in placeholderColor until it arrives
 * and an optional grayscale paint. Three children sit above it in add order: a crown ImageView, a
 * party ImageView and an InnerView that paints the party flag and online-dot icons from the outer
 * flags. bind works out those flags from the user info and the from tag. While the party state is
 * on, a ripple drawable is installed as the background and animated. onSizeChanged builds every
 * target rect and sizes the ripple, so drawing depends on a size having been assigned first.
 */
package com.sylabex.party.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.app.R;
import com.sylabex.ofo.business.login.entity.UserInfo;

import ui.attrids.AttrIds;
import app.party.LoadingDotDrawable;
import app.base.ext.ScreenUtils;

@Keep
public class KingAvatarView2 extends ViewGroup {
    /**
     * bind compares its from argument against these: FROM_PARTY_CHAT and FROM_PARTY_CHAT_MINI keep
     * the party state off, FROM_PARTY_CHAT also ends bind before the online-dot decision, and
     * FROM_CHAT leaves the dot off.
     */
    public static final String FROM_HOME = "home";
    public static final String FROM_FRIEND_LIST = "rec_party_home";
    public static final String FROM_ME = "me";
    public static final String FROM_PARTY_CHAT = "party_chat";
    public static final String FROM_PARTY_CHAT_MINI = "party_mini_profile";
    public static final String FROM_CHAT = "chat";
    public static final String FROM_CONTACT = "contact";
    public static final String FROM_CHAT_HEADER_LIST = "chat_list_header";
    private static final String TAG = "KingAvatarView";
    public static final String FROM_BROAD_CAST = "broad_cast";
    public static final String FROM_GROUP_CHAT = "group_chat";
    public static final String CLICK_AVATAR_TYPE_VIEW_PARTY = "view_party_avatar";
    public static final String CLICK_AVATAR_TYPE_MIC = "click_mic_avatar";
    public boolean showParty, showVip, showOnlineDot;
    private Drawable defaultCrown;
    /**
     * Set in onSizeChanged; realWidth and realHeight are the view size minus circlePadding.
     */
    protected int mHeight, mWidth, realWidth, realHeight;
    private Bitmap avatar;
    protected Paint mPaint, placeholderPaint, grayPaint;
    /**
     * Built in onSizeChanged and null before it; onDraw and showPartyEffect read avatarTarget, so
     * drawing needs a size first.
     */
    protected Rect partyTarget, onlineTarget, crownTarget, partyImageTarget;
    protected Rect avatarSrc, onlineSrc, avatarTarget;
    protected Bitmap onlineIcon, partyIcon, partyAudienceIcon, partyAvatarBg, partyLockIcon;
    protected float partySize, partyCircleWidth;
    protected int circlePadding;
    private InnerView innerView;
    private ImageView partyImageView, crownImageView;
    private LoadingDotDrawable rippleEffect;
    private Drawable lottieDrawable;
    private boolean grayAvatar;
    private int placeholderColor;
    private boolean cleanModeCrown;


    /**
     * Only hidePartyFlagIcon changes this and nothing sets it back, so once hidden the flag icon
     * stays hidden for this view.
     */
    private boolean showPartyFlagIcon = true;
    private String crownUrl = "";
    /**
     * The URL as last passed to setAvatar, before any base is prefixed; setAvatar skips a request
     * equal to it, and an empty string means no avatar.
     */
    private String avatarUrl = "";
    private UserInfo info;
    private String from;
    private int idx;
    private boolean highQualityAvatar = false;
    private boolean cleanMode = false;

    private boolean withPartyEffect = false;

    /**
     * The single Glide destination for every load here. Only BitmapDrawable results replace the
     * avatar, together with a full-size source rect; other drawables are ignored.
     */
    private com.bumptech.glide.request.target.Target<Drawable> target = new com.bumptech.glide.request.target.CustomTarget() {
        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
            Drawable drawable = (Drawable) resource;
            if (drawable instanceof BitmapDrawable) {
                avatar = ((BitmapDrawable) drawable).getBitmap();
                avatarSrc = new Rect(0, 0, avatar.getWidth(), avatar.getHeight());
                postInvalidate();
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }


    };
    private String viewpage_tab;
    private String clickAvatarType = null;
    private boolean blockEnterDetail = false;
    /**
     * Fraction of the width inset on every side of the avatar; with 0.2, a 100-pixel view draws
     * the avatar from 20 to 80.
     */
    private float paddingRatio = 0.2f;

    public KingAvatarView2(Context context) {
        this(context, null);
    }

    /**
     * The three-argument constructor already calls initAttrs, so this path runs it twice, and the
     * second run rebuilds the three children and the ripple drawable.
     */
    public KingAvatarView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);

    }

    public KingAvatarView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Reads attributes by position in AttrIds.kingAvatarView, so the indexes must follow that
     * array's order. setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.kingAvatarView);
        defaultCrown = ta.getDrawable(2);
        partySize = ta.getDimension(6, ScreenUtils.dpToPx(20f));
        partyCircleWidth = ta.getDimension(5, ScreenUtils.dpToPx(2f));
        highQualityAvatar = ta.getBoolean(3, false);
        cleanMode = ta.getBoolean(0, false);
        cleanModeCrown = ta.getBoolean(1, false);
        placeholderColor = ta.getColor(7, Color.parseColor("#4DE0E0E0"));
        withPartyEffect = ta.getBoolean(8, false);
        paddingRatio = ta.getFloat(4, 0.2f);
        ta.recycle();
        circlePadding = ScreenUtils.dpToPx(1f);
        // Configured field by field with one radius and alpha slot; maxRadius and dotSize stay
        // zero until onSizeChanged and showPartyEffect set them from the view size.
        LoadingDotDrawable effect = new LoadingDotDrawable();
        effect.radii = new float[1];
        effect.alphas = new float[1];
        effect.maxRadius = 0f;
        effect.dotSize = 0f;
        effect.extraRadius = 0f;
        effect.context = context;
        Paint paint = new Paint();
        effect.paint = paint;
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        effect.extraRadius = ScreenUtils.dpToPx(2f);
        rippleEffect = effect;
        // The children must exist before initDefaultCrown, which puts the crown drawable into
        // crownImageView.
        addPlaceView();
        initDefaultCrown();
    }


    private void addPlaceView() {
        // Clearing first keeps repeated initAttrs runs from stacking duplicate children; InnerView
        // is added last so its icons draw above the crown and party images.
        removeAllViews();
        crownImageView = new ImageView(getContext());
        addView(crownImageView);
        partyImageView = new ImageView(getContext());
        addView(partyImageView);
        innerView = new InnerView(getContext());
        addView(innerView);
    }

    private void initDefaultCrown() {
        // Only a BitmapDrawable crown is applied; other drawable types leave the crown view empty.
        if ((defaultCrown instanceof BitmapDrawable) && (crownImageView != null)) {
            crownImageView.setImageDrawable(defaultCrown);
        }
    }


    public void hidePartyFlagIcon() {
        showPartyFlagIcon = false;
    }

    private Bitmap getPartyAvatarBg() {
        return partyAvatarBg;
    }

    /**
     * Draws partyAvatarBg over the avatar rect. It puts lottieDrawable into partyImageView only
     * while that view is empty, and bind empties it again whenever the party state goes off.
     */
    private void drawParty(Canvas canvas) {
        showPartyEffect();
        Rect r = new Rect(0, 0, partyAvatarBg.getWidth(), partyAvatarBg.getHeight());
        canvas.drawBitmap(getPartyAvatarBg(), r, avatarTarget, getPaint());
        if (partyImageView.getDrawable() == null) {
            partyImageView.setImageDrawable(lottieDrawable);
            if (lottieDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) lottieDrawable).start();
            }
        }
    }

    private Bitmap getPartyIcon() {
        return null;
    }

    private Paint getPlaceholderPaint() {
        if (placeholderPaint == null) {
            placeholderPaint = new Paint();
            placeholderPaint.setColor(placeholderColor);
        }
        return placeholderPaint;
    }

    /**
     * Saturation 0 in the colour matrix turns the avatar grey; the paint is built once and reused.
     */
    private Paint getGrayPaint() {
        if (grayPaint == null) {
            grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            grayPaint.setColorFilter(filter);
        }
        return grayPaint;
    }

    private Paint getPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
        return mPaint;
    }

    private Bitmap getOnlineIcon() {
        if (onlineIcon == null) {
            // onlineSrc is only set here, so getOnlineIcon must be called before onlineSrc is
            // read.
            onlineIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.online_status_pre);
            onlineSrc = new Rect(0, 0, onlineIcon.getWidth(), onlineIcon.getHeight());
        }
        return onlineIcon;
    }

    /**
     * Draw order is avatar or placeholder, then the ripple start, then the party background;
     * children, InnerView included, are drawn after this. With a 100x100 view and a ratio of 0.2,
     * the placeholder circle has radius 30 at (50, 50).
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (avatar != null && !avatar.isRecycled()) {
            canvas.drawBitmap(avatar, avatarSrc, avatarTarget, grayAvatar ? getGrayPaint() : getPaint());
        } else {
            canvas.drawCircle(mWidth / 2f, mHeight / 2f, avatarTarget.width() / 2f, getPlaceholderPaint());
        }
        if (withPartyEffect) {
            showPartyEffect();
        }
        if (showParty) {
            drawParty(canvas);
        }
        if (innerView != null) {
            // InnerView is invalidated so its icons are redrawn from the flags that bind last set.
            innerView.invalidate();
        }

    }

    public void bind(UserInfo info, String avatarUrl, String from, boolean withClick) {
        this.bind(info, avatarUrl, from);
        if (withClick) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public void bind(UserInfo info, String avatar, String from, @Nullable OnClickListener listener) {
        this.bind(info, avatar, from);
        // A null listener leaves any current click listener in place.
        if (listener != null) {
            setOnClickListener(listener);
        }
    }


    /**
     * Resolves the avatar URL, falling back to info.getAvatar() when the argument is empty, then
     * resets every flag and recomputes it from info and from. Example: from "home" with a
     * non-empty new_party gives showParty true and showOnlineDot false. The same user without
     * new_party and online gives showParty false and showOnlineDot true.
     */
    public void bind(UserInfo info, String avatarUrl, String from) {
        this.info = info;
        this.from = from;
        String avatarButTwo = avatarUrl;
        if (TextUtils.isEmpty(avatarButTwo) && info != null) {
            avatarButTwo = info.getAvatar();
        }
        setAvatar(avatarButTwo);

        showVip = false;
        showParty = false;
        showOnlineDot = false;
        clickAvatarType = null;
        if (cleanMode) {
            invalidate();
            return;
        }
        // Unlike cleanMode, this returns without invalidate and relies on setAvatar having redrawn
        // if the URL changed.
        if (cleanModeCrown) {
            return;
        }
        if (info != null && !TextUtils.isEmpty(info.getNew_party())) {
            if (!TextUtils.equals(from, FROM_PARTY_CHAT) && !TextUtils.equals(from, FROM_PARTY_CHAT_MINI)) {
                showParty = true;
            }
        }

        // Without the party state, the party image, any background (the ripple included) and a
        // running ripple animation are all removed.
        if (!showParty) {
            partyImageView.setImageDrawable(null);
            if (getBackground() != null) {
                setBackground(null);
            }
            if (rippleEffect != null && rippleEffect.isAnimating()) {
                // Stop the ripple animation and redraw the drawable
                if (rippleEffect.isAnimating()) {
                    AnimatorSet animatorSet = rippleEffect.animatorSet;
                    if (animatorSet != null) {
                        if (animatorSet.isRunning()) {
                            rippleEffect.animatorSet.cancel();
                        }
                        rippleEffect.invalidateSelf();
                    }
                }
            }
        }

        if (TextUtils.equals(from, FROM_PARTY_CHAT)) {
            return;
        }
        // For FROM_CHAT the dot keeps the false set above; for other tags it shows only when there
        // is no party and the user is online.
        if (!TextUtils.equals(FROM_CHAT, from)) {
            if (info != null && !TextUtils.isEmpty(info.getNew_party())) {
                showOnlineDot = false;
            } else {
                showOnlineDot = (info != null && info.getOnline());
            }
        }
        invalidate();

    }


    public void setBlockEnterDetail(boolean b) {
        blockEnterDetail = b;
        // Blocking also makes the view non-clickable, and unblocking makes it clickable again.
        setClickable(!b);
    }



    /**
     * Runs on every draw while the party state or withPartyEffect is on, so it sets the ripple as
     * the background only when there is none and starts it only when idle. The dot size follows
     * the avatar rect: a 60-pixel avatar gives an extraRadius of 3.
     */
    private void showPartyEffect() {
        if (getBackground() == null) {
            setBackground(rippleEffect);
        }

        rippleEffect.dotSize = avatarTarget.width();
        rippleEffect.extraRadius = rippleEffect.dotSize / 20f;
        if (!rippleEffect.isAnimating()) {
            if (!rippleEffect.isAnimating()) {
                rippleEffect.startAnimation();
            }
        }
    }


    public void grayAvatar(boolean gray) {
        grayAvatar = gray;
        invalidate();
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cleanModeCrown) {
                    boolean blocked = blockEnterDetail;
                }

            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with their layout params, which onSizeChanged updates; the view's
        // own size comes from the default View measuring.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skipped until onSizeChanged has built the rects; children are placed by these rects, not
        // by their measured sizes.
        if (crownImageView != null && crownTarget != null) {
            crownImageView.layout(crownTarget.left, crownTarget.top, crownTarget.right, crownTarget.bottom);
            partyImageView.layout(partyImageTarget.left, partyImageTarget.top, partyImageTarget.right, partyImageTarget.bottom);
            innerView.layout(0, 0, mWidth, mHeight);
        }
    }


    public void setIdx(int idx) {
        this.idx = idx;
    }

    /**
     * Example for 100x100 with a ratio of 0.2: offset 20, avatarTarget (20, 20, 80, 80), crown
     * layout params 140x140 and ripple maxRadius about 66.7. partyTarget is a partySize square
     * ending at the real size, and onlineTarget is a 12dp square in the bottom-right corner.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        realWidth = mWidth - circlePadding;
        realHeight = mHeight - circlePadding;
        int offset = (int) (mWidth * paddingRatio);
        avatarTarget = new Rect(offset, offset, mWidth - offset, mHeight - offset);
        // Both names point at one Rect, so changing one moves the other.
        partyImageTarget = crownTarget = new Rect(0, 0, mWidth, mHeight);
        partyTarget = new Rect((int) (realWidth - partySize), (int) (realHeight - partySize), realWidth, realHeight);
        onlineTarget = new Rect(mWidth - ScreenUtils.dpToPx(12f), mHeight - ScreenUtils.dpToPx(12f), mWidth, mHeight);
        if (crownImageView != null) {
            LayoutParams params = crownImageView.getLayoutParams();
            params.width = mWidth + offset * 2;
            params.height = mHeight + offset * 2;
            crownImageView.setLayoutParams(params);
        }
        if (innerView != null) {
            LayoutParams params = innerView.getLayoutParams();
            params.width = realWidth;
            params.height = realHeight;
            innerView.setLayoutParams(params);
        }
        rippleEffect.width = mWidth;
        rippleEffect.height = mHeight;
        rippleEffect.maxRadius = rippleEffect.width * 2f / 3f;
        // The running state is read before cancel() so the restart decision reflects it; the set
        // is nulled whether or not it restarts.
        boolean isAnimation = rippleEffect.isAnimating();
        // Restart a running animation so it picks up the new size
        AnimatorSet animatorSet = rippleEffect.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            rippleEffect.animatorSet = null;
            if (isAnimation) {
                rippleEffect.startAnimation();
            }
        }
    }
    public String getClickAvatarType() {
        return clickAvatarType;
    }

    /**
     * Compares the raw argument with the last one, so the same URL never reloads; an empty
     * argument clears the bitmap and the Glide request. A relative path gets the ofo.base_url
     * system property (or its default) and the simage API path prefixed.
     */
    public void setAvatar(String newUrl) {
        if (TextUtils.equals(newUrl, avatarUrl)) {
            return;
        }
        if (TextUtils.isEmpty(newUrl)) {
            avatar = null;
            avatarUrl = "";
            com.bumptech.glide.Glide.with(this).clear(target);
            invalidate();
            return;
        }
        String fullUrl;
        // Relative paths are resolved against the image server
        if (!newUrl.startsWith("http")) {
            fullUrl = System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/".concat(newUrl);
        } else {
            fullUrl = newUrl;
        }
        avatarUrl = newUrl;
        try {
            // The old bitmap is dropped and the old request cleared first, so the placeholder
            // shows while loading and a late result for the old URL cannot reach target.
            avatar = null;
            invalidate();
            com.bumptech.glide.Glide.with(this).clear(target);
            com.bumptech.glide.RequestBuilder<Drawable> original = com.bumptech.glide.Glide.with(this).load(fullUrl)
                    .priority(com.bumptech.glide.Priority.HIGH);
            if (highQualityAvatar) {
                // The thumbnail is a second, center-cropped request for the same URL, shown until
                // the main result arrives.
                original.thumbnail(com.bumptech.glide.Glide.with(this)
                        .load(fullUrl).centerCrop()).into(target);
            } else {
                original.into(target);
            }
        } catch (Exception e) {
            // A failure while building the request is printed and swallowed, which leaves the
            // placeholder showing.
            e.printStackTrace();
        }

    }

    /**
     * avatarUrl is left unchanged, so a later setAvatar with that same URL is skipped even though
     * a resource is now shown.
     */
    public void setDefaultAvatar(int drawableId) {
        crownImageView.setImageResource(0);
        com.bumptech.glide.Glide.with(this).clear(target);
        com.bumptech.glide.Glide.with(this).load(drawableId).into(target);
    }

    public void setImageResource(int resId) {
        com.bumptech.glide.Glide.with(this).load(resId).into(target);
    }

    /**
     * Full-size overlay child that draws the party flag and online icons from the outer view's
     * flags and rects, above everything the outer view draws.
     */
    @Keep
    public class InnerView extends View {
        Rect srcRect;

        public InnerView(Context context) {
            super(context);
        }

        public InnerView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public InnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (showParty && showPartyFlagIcon) {
                Bitmap bmp = getPartyIcon();
                // srcRect is rebuilt only when the icon's size differs from the cached one.
                if (srcRect == null || srcRect.right != bmp.getWidth() || srcRect.bottom != bmp.getHeight()) {
                    srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                }
                canvas.drawBitmap(getPartyIcon(), srcRect, partyTarget, getPaint());
            }
            if (showOnlineDot) {
                Bitmap bitmap = getOnlineIcon();
                canvas.drawBitmap(bitmap, onlineSrc, onlineTarget, getPaint());
            }
        }

    }
}
