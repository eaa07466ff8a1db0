// The route table that DRouter's build plugin writes into the app from the @Router annotations of its screens (the
// plugin is not run here; see README). RouterStore loads it by this name when the first route is asked for. Every
// route of the app matches any scheme and host (".*"), so all of them go to the regex table.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * Holds only activity routes: each of its 26 entries is built with RouterMeta.ACTIVITY, so every
 * path here starts a screen rather than calling a handler or a service.
 */
public class RouterLoader extends MetaLoader {
    /**
     * Every path here uses only letters, digits, underscores and slashes, so inside its regex key
     * it matches itself literally; a new path containing a regex character such as "." or "?"
     * would be read as a pattern.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(Map data) {
        // Each key is the scheme, "://", the host and the path joined in that order, so a key and
        // the first three assembleRouter arguments must change together: ".*" + "://" + ".*" +
        // "/activity_center/rewarded_ad" gives the key on this line. Every route passes null,
        // null, null, 0, 0, false for the remaining arguments, so none adds its own proxy or
        // interceptors beyond the global ones.
        put(".*://.*/activity_center/rewarded_ad", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/activity_center/rewarded_ad", com.valdator.app.ad.ui.PartyACRewardedAdActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/browser", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/browser", com.sylabex.ofo.business.BasicWebActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/change/language", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/change/language", com.sylabex.ofo.business.change.ChangeLanguageActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/findmyone/home", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/findmyone/home", com.sylabex.party.findmyone.FindMyOneHomeActivity.class, null, null, null, 0, 0, false), data);
        // /getNewFriend, /getNewFriend1 and /getNewFriend2 open three separate activities, and
        // their suffixes are offset by one: the path ending in 1 opens GetNewFriendActivity2 and
        // the one ending in 2 opens GetNewFriendActivity3.
        put(".*://.*/getNewFriend", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/getNewFriend", com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/getNewFriend1", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/getNewFriend1", com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2.class, null, null, null, 0, 0, false), data);
        put(".*://.*/getNewFriend2", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/getNewFriend2", com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3.class, null, null, null, 0, 0, false), data);
        put(".*://.*/heartbeat_footprints", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/heartbeat_footprints", com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/home/personal", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/home/personal", com.sylabex.ofo.business.profile.ProfileActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/match", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/match", com.sylabex.ofo.business.match.MatchHostActivity.class, null, null, null, 0, 0, false), data);
        // /official_msg/ad and /activity_center/rewarded_ad are separate entries leading to two
        // different rewarded-ad activities, so changing one route leaves the other untouched.
        put(".*://.*/official_msg/ad", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/official_msg/ad", com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/activityNoticePoster", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/activityNoticePoster", com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/admin/permission", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/admin/permission", com.sylabex.party.PartyAdminPermissionActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/dailytask/list", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/dailytask/list", com.sylabex.party.dailytask.PartyDailyTaskListActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/edit/coverphoto", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/edit/coverphoto", com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity.class, null, null, null, 0, 0, false), data);
        // /party/edit/coverphoto and /party/editProfile are unrelated keys despite the shared
        // prefix: one opens PartyEditCoverPhotoActivity, the other PartyProfileEditActivity, and a
        // request for /party/edit alone matches neither.
        put(".*://.*/party/editProfile", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/editProfile", com.sylabex.party.PartyProfileEditActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/heatroom", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/heatroom", com.sylabex.party.heat.PartyHeatRoomActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/homesearch", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/homesearch", com.sylabex.party.search.PartyHomeSearchActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/jalsaZo", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/jalsaZo", com.sylabex.party.jalsazo.PartyJalsaZoActivity.class, null, null, null, 0, 0, false), data);
        // /party/room resolves to PartyChatActivity, but the global interceptors from
        // InterceptorLoader receive every request for it first, before this entry's target is
        // matched.
        put(".*://.*/party/room", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/room", com.sylabex.party.PartyChatActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/party/user", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/party/user", com.sylabex.party.PartyUserDetailActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/pay/coupon", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/pay/coupon", com.sylabex.bill.coupon.BillCouponActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/pay/history", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/pay/history", com.sylabex.bill.DiamondDetailActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/report", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/report", com.sylabex.ofo.business.home.report.ReportActivity.class, null, null, null, 0, 0, false), data);
        put(".*://.*/user/account", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/user/account", com.sylabex.ofo.business.more.AccountActivity.class, null, null, null, 0, 0, false), data);
        // Paths and class names often differ (/home/personal opens ProfileActivity, /pay/history
        // DiamondDetailActivity, /user/contact FriendListActivity), so look routes up by path;
        // renaming a class keeps its route, while changing a path string breaks every caller that
        // asks for the old one.
        put(".*://.*/user/contact", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(
                ".*", ".*", "/user/contact", com.sylabex.ofo.business.timeline.FriendListActivity.class, null, null, null, 0, 0, false), data);
    }
}
