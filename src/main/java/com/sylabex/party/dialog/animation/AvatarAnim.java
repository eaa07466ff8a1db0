package com.sylabex.party.dialog.animation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One avatar expression (api/sns/v1/ofo/party/avatar_expressions) and, once played, the result it
 * landed on. Sent as JSON in the room's avatar-anim messages, so the result fields travel with it.
 * A local expression draws its result on the sender's device (getRandomIndex); its result image is a
 * server file id for the dice2, lottery-pro and fifteen-dice kinds and a bundled drawable otherwise.
 */
public class AvatarAnim implements Serializable {
    public static final String DICE2 = "dice2";
    public static final String LOTTERY_PRO = "lottery_pro";
    public static final String FIFTEEN_DICE = "fifteen_dice";

    /** Result file ids, indexed by resultIndex. None are named, so they start empty. */
    public static final List<String> DICE2_RESULT = new ArrayList<>();
    public static final List<String> LOTTERY_PRO_RESULT = new ArrayList<>();
    public static final List<String> FIFTEEN_DICE_RESULT = new ArrayList<>();
    /** Bundled result drawables of the other local expressions, by expression_name. */
    public static final Map<String, int[]> LOCAL_RESULT_IDS = new HashMap<>();

    private static final Random RANDOM = new Random();

    public String name;
    public String expression_name;
    public String fileid;
    public String md5;
    public String thumbnail;
    public int price;
    /** 1 original, 2 v club, 3 paid (the tabs of EmojiAnimFragment). */
    public int avatar_type;
    /** Whether the animation is listed in the under-mic (off mic) panel. */
    public boolean is_show_under_mic;
    public String r_id;

    public int resultIndex;
    public String resultFileId;
    public int[] localAnimationResultIds = new int[0];

    public String getName() {
        return name;
    }

    public String getExpression_name() {
        return expression_name;
    }

    public String getFileid() {
        return fileid;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public String getResultFileId() {
        return resultFileId;
    }

    public void setResultFileId(String resultFileId) {
        this.resultFileId = resultFileId;
    }

    public int[] getLocalAnimationResultIds() {
        return localAnimationResultIds;
    }

    public boolean isDice2() {
        return DICE2.equals(expression_name);
    }

    public boolean isLotteryPro() {
        return LOTTERY_PRO.equals(expression_name);
    }

    public boolean isFifteenDice() {
        return FIFTEEN_DICE.equals(expression_name);
    }

    public boolean isLocal() {
        return isDice2() || isLotteryPro() || isFifteenDice() || LOCAL_RESULT_IDS.containsKey(expression_name);
    }

    /** Fills the bundled result drawables of this expression; a remote one keeps an empty array. */
    public void fillLocal() {
        int[] ids = LOCAL_RESULT_IDS.get(expression_name);
        localAnimationResultIds = ids != null ? ids : new int[0];
    }

    /** A random result of the named expression; 0 when it has no results. */
    public int getRandomIndex(String expressionName) {
        int count = resultsOf(expressionName).size();
        return count > 0 ? RANDOM.nextInt(count) : 0;
    }

    private static List<?> resultsOf(String expressionName) {
        if (DICE2.equals(expressionName)) return DICE2_RESULT;
        if (LOTTERY_PRO.equals(expressionName)) return LOTTERY_PRO_RESULT;
        if (FIFTEEN_DICE.equals(expressionName)) return FIFTEEN_DICE_RESULT;
        int[] ids = LOCAL_RESULT_IDS.get(expressionName);
        if (ids == null) return Collections.emptyList();
        List<Integer> list = new ArrayList<>();
        for (int id : ids) list.add(id);
        return list;
    }
}
