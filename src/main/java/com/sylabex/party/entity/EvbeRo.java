/*
 * Models one party room as a data bean. Most fields are public and filled directly. Some are
 * private (id, name, host, mute, created, custom, description and others) and sit behind getters
 * and setters. Nested static classes hold grouped sub-data such as the host, room level, extension
 * settings and admin privileges. The static toMicStatusMap turns the raw per-seat map into
 * MicStatus objects under the same seat keys. A room's identity rests on id alone: equals,
 * hashCode and genRoute all read only that field. getItemType satisfies PartyListItem by returning
 * the type field.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.rankresponse.RankInfo;
import com.sylabex.party.redpacket.PartyMatchInfo;

import network.api.ApiService;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvbeRo implements BaseBean, PartyListItem, ApiService {
    public UserInfo friend_info;

    public String rec_reason;

    public String rec_reason_desc;

    /**
     * 标签
     */
    public List<LabelInfo> label_list;

    public String rec_source;

    /**
     * 关注用户数量
     */
    public int follower_num;
    /**
     * 房间内仅人数
     */
    public int watchMemberCount;

    /**
     * Starts as an empty list, like admins below and local_rank_top_3, so it can be iterated
     * without a null check unless null is assigned later.
     */
    public List<String> avatars = new ArrayList<>();

    /**
     * 管理员
     */
    public List<String> admins = new ArrayList<>();


    public long now;

    public String mode;

    public ActivityCoinsRain activity_coins_rain;

    public TopUserInfo admin_info;

    public TopUserInfo follower_info;

    /**
     * Starts true on a new instance; every other boolean field in this class starts false.
     */
    public boolean is_first_follow = true;

    public boolean is_followed;

    public HeatingInfo heating_info;

    public boolean is_heating_room_today;

    public String privilege_level;

    public UserInfo first_mic_user_info;

    public boolean upcoming_activity;

    public int user_active_level;

    public int membership_fee;

    public boolean block_chat;

    public boolean blockAnimation;

    public String lock_pwd;

    public List<TagInfo> tag_info_list;

    public ArrayList<Integer> filter_tags;

    public String party_white_list_user_warn_msg;

    public boolean is_new;

    /**
     * Starts at 1 rather than 0 on a new instance.
     */
    public int room_mode = 1;

    public int in_group_level;

    public boolean in_group;

    /**
     * Private, so it is read and written only through isMute and setMute.
     */
    private boolean mute;

    public DiamondRainNoticeRzt countdown_diamonds_rain_info;

    public boolean mc;

    public int active_days;

    public int room_point;

    public ExtInfo ext_info;

    public boolean heating = false;

    public boolean hasImpressionTrack;

    public String party_rule;

    /** The room's default activity image; null when the room JSON leaves it out. */
    public String hrp_image_default;

    public String announcement;

    public boolean show_hold_party = false;

    public String member_group_name;

    public boolean is_in_v_club = false;

    /**
     * Starts at -1 on a new instance, so it differs from any zero or positive value the data
     * supplies.
     */
    public int daily_check_in = -1;

    public int group_members_num;

    public boolean is_new_user = false;

    public boolean show_new_user = false;

    public List<RankInfo> local_rank_top_3 = new ArrayList<>();

    public SlideCardInsertInfo slide_card_insert_info;

    public String background_type;

    public long invite_all_time;

    public String party_background_fileid;

    public PartySuitGiftInfo wearing_suit;

    public boolean is_party_newcomer;

    public boolean is_active;

    public RoomLevelInfo room_level_info;

    /**
     * Raw seat data keyed by seat index, with no default, so it may be null. Pass it to
     * toMicStatusMap, which turns null into an empty map.
     */
    public Map<Integer, PartyMicInfo> mic_info;

    public String token;
    public String rtc_token;
    public String rtm_token;

    private int affiliations_count;
    private long created;
    private String custom;
    private String description;

    /**
     * Sole input to equals, hashCode and genRoute. Changing it on an instance already stored in a
     * hash-based set or map makes that instance unreachable there.
     */
    private String id;

    private Host host;

    private String name;

    public boolean is_locked;
    /** The host's virtual uid. */
    public String host_id;
    /** Whether the room is on air now. */
    public boolean is_live;
    public String title;

    private PartyChallengeBean party_challenge_info;

    /**
     * Returned by getItemType; starts at -10000 on a new instance.
     */
    public int type = -10000;

    // 本地用的,房间内用户个数
    public int localCalMicNum;

    // 麦位引导
    public int micGuideIndex = -1;
    public PartyMatchInfo party_match_info;
    public String show_id;

    /**
     * Builds a fresh HashMap with one new MicStatus per entry, and returns an empty map for a null
     * argument. Every value in data must be non-null, since each item's fields are read directly.
     * The MicStatus fields with no counterpart here (isRemoteMute, isSpeaking, uid and withMusic)
     * keep their defaults.
     */
    public static Map<Integer, MicStatus> toMicStatusMap(Map<Integer, PartyMicInfo> data) {
        Map<Integer, MicStatus> result = new HashMap<>();
        if (data == null) {
            return result;
        }
        // Keys are copied unchanged, so seat numbering in the result matches the input; for
        // example, seats 0 to 7 stay 0 to 7.
        for (Integer key : data.keySet()) {
            PartyMicInfo item = data.get(key);
            MicStatus micStatus = new MicStatus();
            micStatus.userInfo = item.user_info;
            // A locked seat is disabled: locked true gives isEnable false, and locked false gives
            // true.
            micStatus.isEnable = !item.locked;
            micStatus.joinTime = item.up_time;
            // Only the value 1 counts as muted; mute 0 or mute 2 both give isMute false.
            micStatus.isMute = item.mute == 1;
            micStatus.admin_mute = item.admin_mute;
            micStatus.show_score = item.show_score;
            micStatus.time_info = item.time_info;
            micStatus.calculator_score = item.calculator_score;
            micStatus.hat_file_id = item.hat_file_id;
            micStatus.couple_uid = item.couple_uid;
            result.put(key, micStatus);
        }
        return result;
    }

    /**
     * Appends the id as it is to a fixed route prefix, with no encoding; a null id is concatenated
     * as the text null.
     */
    public String genRoute() {
        return "partyapp://app.example/party/room?id=" + id;
    }

    /**
     * The private fields below are exposed through plain getters and setters that have no checks
     * or side effects.
     */
    public int getAffiliations_count() {
        return affiliations_count;
    }

    public void setAffiliations_count(int affiliations_count) {
        this.affiliations_count = affiliations_count;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Getter for the public ext_info field; there is no matching setter, so writes go to the field
     * directly.
     */
    public ExtInfo getExt_info() {
        return ext_info;
    }

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getIn_group_level() {
        return in_group_level;
    }

    public void setIn_group_level(int in_group_level) {
        this.in_group_level = in_group_level;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PartyChallengeBean getParty_challenge_info() {
        return party_challenge_info;
    }

    public void setParty_challenge_info(PartyChallengeBean party_challenge_info) {
        this.party_challenge_info = party_challenge_info;
    }

    public boolean isIn_group() {
        return in_group;
    }

    public void setIn_group(boolean in_group) {
        this.in_group = in_group;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Two rooms are equal when their ids match, whatever else differs. Two null ids also match.
     * Because of the getClass check, a subclass instance never equals a EvbeRo.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        EvbeRo evbeRo = (EvbeRo) object;
        return Objects.equals(id, evbeRo.id);
    }

    /**
     * Hashes id only, in line with equals, so rooms with equal ids always share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * True only when countdown data is present and its total_count is positive; an object with
     * total_count 0 gives false.
     */
    public boolean hasDiamondsRain() {
        return countdown_diamonds_rain_info != null && countdown_diamonds_rain_info.total_count > 0;
    }

    public static class LabelInfo implements BaseBean {
        public String label_name;
        public boolean bg_color;
    }

    public static class HeatingInfo implements BaseBean {
        public int num;
        public int total_exposure;
        public int exposure_num;
        public boolean has_unused_card;
    }

    public static class RoomLevelInfo implements BaseBean {
        public int cur_level;
        public int next_level;
        public long cur_score;
        public long level_up_score;
    }

    /**
     * Host profile. fromUserInfo fills part of it; lit_id, huanxin_id, v_country, v_country_emoji,
     * is_vip and removed are not touched there.
     */
    public static class Host implements BaseBean {
        private String user_id;
        private String lit_id;
        private String nickname;
        private String gender;
        private String birthdate;
        private int age;
        private String avatar;
        private String huanxin_id;

        public String frame;

        public String v_country;

        public String v_country_emoji;

        public boolean is_vip;
        public String virtual_uid;
        public boolean removed;

        /**
         * Copies user id, age, birthdate, gender, nickname and avatar through the setters, then
         * frame from the virtual user info and the virtual uid. Both userInfo and its virtual user
         * info must be non-null, because each is dereferenced.
         */
        public static Host fromUserInfo(UserInfo userInfo) {
            Host host = new Host();
            host.setUser_id(userInfo.getUser_id());
            host.setAge(userInfo.getAge());
            host.setBirthdate(userInfo.getBirthdate());
            host.setGender(userInfo.getGender());
            host.setNickname(userInfo.getNickname());
            host.setAvatar(userInfo.getAvatar());
            host.frame = userInfo.getVirtual_user_info().getFrame();
            host.virtual_uid = userInfo.getVirtual_uid();
            return host;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHuanxin_id() {
            return huanxin_id;
        }

        public void setHuanxin_id(String huanxin_id) {
            this.huanxin_id = huanxin_id;
        }

        public String getLit_id() {
            return lit_id;
        }

        public void setLit_id(String lit_id) {
            this.lit_id = lit_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getV_country() {
            return v_country;
        }

        public void setV_country(String v_country) {
            this.v_country = v_country;
        }

        public String getV_country_emoji() {
            return v_country_emoji;
        }

        public void setV_country_emoji(String v_country_emoji) {
            this.v_country_emoji = v_country_emoji;
        }
    }

    public static class PartyChallengeBean implements BaseBean {
        public long score;
        public int level;
        public String icon;
        public long next_level_score;
        public boolean is_challenge_open;
    }

    public static class ExtInfo implements BaseBean {

        public boolean is_game_together_open;
        public boolean open_avatar_under_mic;
        public boolean hat_game;
        public boolean show_calculator;
        public long calculator_start_ts;
        public long calculator_duration_ts;
        public AdminPrivileges admin_privileges;

        public boolean auto_lock_mic;

        public boolean block_sound_effects;

        /** 0 when the room JSON leaves it out. */
        public int room_hrp_max_version;
    }

    /**
     * On a new instance every one of the 18 flags reads true.
     */
    public static class AdminPrivileges implements BaseBean {
        public boolean manage_activity_notice = true;
        public boolean start_random_wheel = true;
        public boolean start_vote = true;
        public boolean use_stopwatch = true;
        public boolean use_timer = true;
        public boolean start_charisma_counter = true;
        public boolean recall_followers = true;
        public boolean upgrade_room = true;
        public boolean change_background = true;
        public boolean change_room_mode = true;
        public boolean lock_the_room = true;
        public boolean block_off_mic_emoji = true;
        public boolean send_picture_in_room = true;
        public boolean auto_lock_mic = true;
        public boolean block_sound_effects = true;
        public boolean use_treasure_box = true;
        public boolean start_bomb_number = true;
        public boolean start_game_together = true;
    }

    public static class TagInfo implements BaseBean {
        public String name;
        public boolean has_back_color;
    }

    public static class SlideCardInsertInfo implements BaseBean {
        public int position;
    }

    /**
     * Only an all-arguments constructor is declared; it stores each argument in the field of the
     * same name, and no no-argument constructor exists.
     */
    public static class ActivityCoinsRain implements BaseBean {

        public String thumbnail;
        public int next_num;
        public int current_num;
        public int max_num;
        public int coins;
        public String activity_name;
        public boolean is_last_day;
        public int itemType;

        public ActivityCoinsRain(String thumbnail, int next_num, int current_num, int max_num,
                                 int coins, String activity_name, boolean is_last_day, int itemType) {
            this.thumbnail = thumbnail;
            this.next_num = next_num;
            this.current_num = current_num;
            this.max_num = max_num;
            this.coins = coins;
            this.activity_name = activity_name;
            this.is_last_day = is_last_day;
            this.itemType = itemType;
        }
    }
}
