package attrs;

/** The attributes LitCornerImageView reads, by index (res/values/java7_attrs.xml keeps the order). */
public final class CornerImageAttrs {
    public static final int[] LIT_CORNER_IMAGE_VIEW = com.sylabex.app.R.styleable.LitCornerImageView;

    private CornerImageAttrs() {
    }
}
