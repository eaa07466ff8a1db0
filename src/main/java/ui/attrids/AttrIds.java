/*
 * Groups fixed arrays of attribute resource ids for reading styled attributes, alongside fields
 * that point at generated styleable arrays. Every literal array here lists its ids in ascending
 * order. The position of an id in its array is the index at which its value appears in the
 * TypedArray read with that array.
 */
package ui.attrids;

/** Attribute id arrays used to read styled attributes. */
public final class AttrIds {

    /**
     * Declaring the field final fixes only the reference. The elements stay writable by any code,
     * and a change here is seen by every reader of the array.
     */
    public static final int[] attrIdsA =  {
  2130968800,
  2130968911,
  2130968912,
};

/**
 * These are eleven consecutive ids, so indices 0 to 10 map one to one onto them in order.
 */
public static final int[] attrIdsB =  {
  2130968896,
  2130968897,
  2130968898,
  2130968899,
  2130968900,
  2130968901,
  2130968902,
  2130968903,
  2130968904,
  2130968905,
  2130968906,
};

public static final int[] attrIdsC =  {
  2130969083,
  2130969084,
};

public static final int[] attrIdsD =  {
  2130968709,
  2130968710,
  2130969112,
  2130970069,
};

public static final int[] attrIdsE =  {
  2130968919,
  2130968920,
  2130969113,
  2130969341,
  2130969787,
  2130969797,
  2130969798,
  2130969837,
  2130970478,
};

public static final int[] attrIdsF =  {
  2130969354,
  2130969363,
};

public static final int[] attrIdsG =  {
  2130969678,
};

public static final int[] attrIdsH =  {
  2130969671,
};

public static final int[] attrIdsI =  {
  2130969175,
  2130969767,
};

/**
 * This is the longest array, with 47 entries. The run of ids is not contiguous, so an entry's
 * index cannot be computed as its id minus the first id.
 */
public static final int[] attrIdsJ =  {
  2130969908,
  2130969909,
  2130969910,
  2130969911,
  2130969912,
  2130969913,
  2130969914,
  2130969915,
  2130969916,
  2130969917,
  2130969918,
  2130969919,
  2130969920,
  2130969922,
  2130969923,
  2130969924,
  2130969925,
  2130969926,
  2130969927,
  2130969929,
  2130969930,
  2130969931,
  2130969932,
  2130969933,
  2130969934,
  2130969935,
  2130969936,
  2130969937,
  2130969938,
  2130969939,
  2130969940,
  2130969941,
  2130969942,
  2130969943,
  2130969944,
  2130969945,
  2130969946,
  2130969947,
  2130969948,
  2130969949,
  2130969950,
  2130969951,
  2130969953,
  2130969954,
  2130969955,
  2130969956,
  2130969957,
};

public static final int[] attrIdsK =  {
  2130969883,
  2130969884,
  2130969885,
  2130969886,
  2130969887,
};

public static final int[] attrIdsL =  {
  2130969179,
  2130969392,
  2130969695,
  2130970024,
  2130970025,
  2130970026,
  2130970166,
};

public static final int[] attrIdsM =  {
  2130970155,
  2130970156,
  2130970157,
  2130970158,
  2130970159,
  2130970160,
  2130970161,
  2130970162,
};

public static final int[] attrIdsN =  {
  2130969310,
};

public static final int[] attrIdsO =  {
  2130970424,
  2130970425,
  2130970426,
  2130970427,
  2130970428,
  2130970429,
  2130970430,
};

/** The attributes ShineTextView reads, by index: start colour, shining, highlight colour, repeat count, duration, mode, end colour. */
public static final int[] ShineTextView_shining = com.sylabex.app.R.styleable.ShineTextView;

/** The attributes KingAvatarView2, CircleCameraLayout and CountTextView read, by index (res/values/java7_attrs.xml). */
public static final int[] kingAvatarView = com.sylabex.app.R.styleable.KingAvatarView2;
/**
 * Like the line above, this assigns a reference, so this field and R.styleable.CircleCameraLayout
 * are one array, and writing an element through either changes both.
 */
public static final int[] circleCameraLayout = com.sylabex.app.R.styleable.CircleCameraLayout;
public static final int[] countTextView = com.sylabex.app.R.styleable.CountTextView;

}
