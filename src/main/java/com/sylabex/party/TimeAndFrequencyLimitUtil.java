/*
 * Judges whether an operation comes too often, keeping all state in a caller-owned
 * FrequencyLimitBean that must be passed on every call. Each isFrequencyLimited call records the
 * current time first, so refused operations count too. It then compares the count with
 * frequencyLimit within a window of timeLimit seconds, and prunes old timestamps only once the
 * oldest has left that window.
 */
package com.sylabex.party;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;

/**
 * 控制频率的工具
 */
public final class TimeAndFrequencyLimitUtil {

    /**
     * 频繁操作限制
     *
     * @param frequencyLimitBean 频率限制消息
     * @return true ：是频繁操作  false：不是频繁操作
     */
    public static boolean isFrequencyLimited(FrequencyLimitBean frequencyLimitBean) {
        // A null bean records nothing and is never limited.
        if (frequencyLimitBean == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        frequencyLimitBean.operationList.add(now);
        frequencyLimitBean.operationNum++;
        if (frequencyLimitBean.operationNum == 1) {
            frequencyLimitBean.lastOnclickTime = frequencyLimitBean.operationList.get(0);
        }
        // timeLimit is in seconds, and 1000L makes the product a long. With the defaults of 5 and
        // 3, calls at 0, 1, 2 and 3 s give counts 1 to 4, so only the fourth call returns true.
        if (now - frequencyLimitBean.lastOnclickTime <= frequencyLimitBean.timeLimit * 1000L) {
            if (frequencyLimitBean.operationNum <= frequencyLimitBean.frequencyLimit) {
                return false;
            }
            return true;
        } else {
            ArrayList<Long> tempOperation = new ArrayList<>();
            for (int j = 0; j < frequencyLimitBean.operationList.size(); j++) {
                // This keeps entries strictly newer than now minus the window. At now = 7 s with
                // entries 0, 1, 2, 3 and 7 s, only 3 s and 7 s remain, the count drops to 2 and
                // the call returns false.
                if (now - frequencyLimitBean.timeLimit * 1000L < frequencyLimitBean.operationList.get(j)) {
                    tempOperation.add(frequencyLimitBean.operationList.get(j));
                }
            }
            frequencyLimitBean.operationList.clear();
            frequencyLimitBean.operationList.addAll(tempOperation);
            frequencyLimitBean.operationNum = frequencyLimitBean.operationList.size();
            if (!frequencyLimitBean.operationList.isEmpty()) {
                frequencyLimitBean.lastOnclickTime = frequencyLimitBean.operationList.get(0);
                if (frequencyLimitBean.operationNum > frequencyLimitBean.frequencyLimit) {
                    return true;
                }
            } else {
                frequencyLimitBean.operationList.add(now);
                frequencyLimitBean.operationNum++;
                frequencyLimitBean.lastOnclickTime = frequencyLimitBean.operationList.get(0);
                return false;
            }
        }
        return false;
    }


    /**
     * Holds the per-caller state that isFrequencyLimited mutates. operationNum matches the list
     * size after pruning, and the list stays in insertion order, so its first entry serves as the
     * window start.
     */
    public static class FrequencyLimitBean implements BaseBean {
        // 上一次点击的时间
        public long lastOnclickTime = 0;
        // 操作的次数
        public int operationNum = 0;
        // 操作列表
        public ArrayList<Long> operationList = new ArrayList<>();

        /**
         * 配置x秒内
         */
        public int timeLimit = 5;
        /**
         * 操作n次
         */
        public int frequencyLimit = 3;
    }
}
