/*
 * Models a priced party resource such as a gift, frame, effect, chat bubble, profile card or ring,
 * read from JSON and passed between Android components as a Parcelable. Classification helpers
 * read the gift_type and resource_type strings. The lock checks compare the gift's required
 * levels, club flag, exclusive suit and group level against the logged-in user in LoginModel and
 * the current party session. Colorful gifts can save their display and lock fields into originGift
 * before a variant's values are copied in, and restore them later. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sylabex.OfoApp;
import com.sylabex.app.R;
import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.business.login.entity.UserInfo;

import app.party.PartyChatManager;
import app.party.PartySession;
import app.util3.JsonUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Gift implements BaseBean, Parcelable {
    public String create_time;
    /**
     * Read from and written to the JSON key r_id; equals and hashCode compare only this value.
     */
    @SerializedName("r_id")
    public String id;
    public String name;
    public int price;
    public int real_price;
    public String fileid;
    public int recycle_price;
    public String thumbnail;
    public String gift_type;
    public String resource_type;
    public String bid_type;
    public int left_over_time;
    public int gift_num;
    public int num;
    public String md5;
    public boolean now_used;
    public boolean is_show;
    public boolean is_need_load;
    public int combo;
    public int sendCount;
    public boolean isMarriedRing = false;
    /**
     * Transient and not written by writeToParcel, so it is false in any copy rebuilt from a
     * Parcel.
     */
    public transient boolean isSend;
    public boolean is_extravagant = false;
    public boolean is_v_club_resource = false;
    public boolean is_lotto = false;
    public boolean is_colorful_gift;
    /**
     * Variants of a colorful gift, parceled as a typed list of Gift, so each variant goes through
     * this same Parcel layout.
     */
    public List<Gift> colorful_list;
    public String color;
    /**
     * A new Gift starts with an empty string, but reading from a Parcel can set this to null if
     * null was written.
     */
    public String corner_mark = "";
    public BannerInfo banner_info;
    public String rarity;
    public String background_type;
    public int blind_gift_type;
    public FakeBlindGift fakeBlindGift;
    public String record_id;
    public boolean isPartyGift;
    public transient boolean checkGuide;
    public boolean played = false;
    public boolean is_combo_gift = false;
    public int valid_days;
    public boolean showOutfit = false;
    public String suit_id;
    public String exclusive_suit_id;
    public PartySuitGiftInfo wearing_suit;
    public PartySuitGiftInfo current_suit;
    public CurrentUsedResources current_used_resources;
    public float accelerate_value;
    public int charisma_level;
    public int wealth_level;
    public int couple_level;
    public List<ApiGiftMessage.RewardData> rewards;
    public int fly_mic_type;
    public String fly_mic_fileid;
    /**
     * Boxed so it can be absent; the Parcel carries a presence byte before the long value.
     */
    public Long fly_mic_play_second;
    /**
     * Required group level checked by lockByMember, where zero or less means no requirement; it is
     * private, so other code goes through the getter and setter.
     */
    private int group_member_level;
    /**
     * These two are transient and not parceled, so they must be set again after a Parcel round
     * trip.
     */
    public transient UserInfo giftFrom;
    public transient UserInfo giftTo;
    public List<Integer> valid_days_list = new ArrayList<>();
    public List<Float> discount_rate_list = new ArrayList<>();

    /**
     * Holds the fields a colorful variant overwrites; storeColorfulOriginInfo creates it on first
     * use.
     */
    public Gift originGift;
    /**
     * True between a store and its matching restore; it is parceled, so the pairing survives a
     * Parcel round trip.
     */
    public boolean isStoreColorfulOriginInfo = false;

    public Gift() {
    }

    /**
     * True for frame, effect, chat_bubble and profile_card. zone_effect returns false here even
     * though genSubTabName maps it.
     */
    public boolean isNewShopType() {
        return !TextUtils.isEmpty(gift_type) && (
                TextUtils.equals(gift_type, GIFT_TYPE_FRAME) ||
                        TextUtils.equals(gift_type, "effect") ||
                        TextUtils.equals(gift_type, "chat_bubble") ||
                        TextUtils.equals(gift_type, "profile_card"));
    }

    /**
     * Maps gift_type to a tab key. Any value not listed, including null, yields "frame"; for
     * example, "gift" gives "frame".
     */
    public String genSubTabName(){
        String tabName = "frame";
        if(TextUtils.equals(gift_type,"effect")){
            tabName = "entranceEffect";
        } else if(TextUtils.equals(gift_type,"chat_bubble")){
            tabName = "partyChatBubble";
        } else if(TextUtils.equals(gift_type,"profile_card")){
            tabName = "miniProfileCard";
        } else if(TextUtils.equals(gift_type,"zone_effect")){
            tabName = "zoneEffect";
        }
        return tabName;
    }

    public boolean isNormal() {
        return TextUtils.equals(resource_type, "gift");
    }

    /**
     * Returns true for every gift, whatever its type fields hold.
     */
    public boolean isPlayAnimType() {
        return true;
    }

    public boolean isRing() {
        return TextUtils.equals(resource_type, "diamond_ring");
    }

    /**
     * Delegates to the Parcel constructor further down, which reads the fields in writeToParcel's
     * order.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    /**
     * Builds a separate copy by serializing to JSON and parsing it back with Gson. The nested
     * lists and objects in the result are therefore new instances and are not shared with this
     * gift.
     */
    public Gift instanceNew() {
        String str = JsonUtils.toJson2(this);
        return JsonUtils.gson.fromJson(str, Gift.class);
    }

    @Override
    public String toString() {
        // Prints only a subset of fields. Two gifts can print differently and still compare equal,
        // because equality uses id alone.
        return "Gift{" +
                "create_time='" + create_time + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", fileid='" + fileid + '\'' +
                ", recycle_price=" + recycle_price +
                ", thumbnail='" + thumbnail + '\'' +
                ", gift_type='" + gift_type + '\'' +
                ", gift_num=" + gift_num +
                ", sendCount=" + sendCount +
                ", now_used=" + now_used +
                '}';
    }

    /**
     * Values stored in gift_type or resource_type. GIFT_TYPE_RING and GIFT_TYPE_NORMAL equal the
     * strings that isRing and isNormal test against resource_type.
     */
    public static final String GIFT_TYPE_GIFT_FREE = "free_gift";
    public static final String GIFT_TYPE_FRAME = "frame";
    public static final String GIFT_TYPE_RING = "diamond_ring";
    public static final String GIFT_TYPE_PRIVILEGE = "privilege";
    public static final String GIFT_TYPE_CUSTOM_PARTY_CHALLENGE = "party_challenge";
    public static final String GIFT_TYPE_NORMAL = "gift";
    public static final String GIFT_TYPE_ZONE_EFFECT = "zone_effect";

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public boolean equals(Object o) {
        // Instances of Gift subclasses with the same id also compare equal, and two gifts whose
        // ids are both null are equal.
        if (this == o) return true;
        if (!(o instanceof Gift)) return false;
        Gift gift = (Gift) o;
        return Objects.equals(id, gift.id);
    }

    public boolean isChallengeGift() {
        return !TextUtils.isEmpty(gift_type) && TextUtils.equals(gift_type, GIFT_TYPE_CUSTOM_PARTY_CHALLENGE);
    }

    public boolean isZoneEffect() {
        return TextUtils.equals(gift_type, GIFT_TYPE_ZONE_EFFECT);
    }

    /**
     * Three-field parcelable. writeToParcel and CREATOR both use the order firstText, secondText,
     * intValue.
     */
    public static class FakeBlindGift implements Parcelable {
        public String firstText;
        public String secondText;
        public int intValue;

        public FakeBlindGift() {
        }

        /**
         * The argument is ignored. CREATOR calls this constructor and then sets every field
         * itself.
         */
        public FakeBlindGift(int i) {
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstText);
            dest.writeString(secondText);
            dest.writeInt(intValue);
        }

        @Override
        public final int describeContents() {
            return 0;
        }


        public static final Creator<FakeBlindGift> CREATOR = new Creator<FakeBlindGift>() {
            @Override
            public FakeBlindGift createFromParcel(Parcel in) {
                FakeBlindGift gift = new FakeBlindGift(0);
                gift.firstText = in.readString();
                gift.secondText = in.readString();
                gift.intValue = in.readInt();
                return gift;
            }

            @Override
            public FakeBlindGift[] newArray(int size) {
                return new FakeBlindGift[size];
            }
        };
    }

    /**
     * Parcels five strings in the order fileid, url, banner_type, h5_height, name. userInfo is not
     * parceled and comes back null.
     */
    public static class BannerInfo implements BaseBean, Parcelable {
        public UserInfo userInfo;

        public BannerInfo() {
        }

        public BannerInfo(Parcel in) {
            fileid = in.readString();
            url = in.readString();
            banner_type = in.readString();
            h5_height = in.readString();
            name = in.readString();
        }

        public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
            @Override
            public BannerInfo createFromParcel(Parcel in) {
                return new BannerInfo(in);
            }

            @Override
            public BannerInfo[] newArray(int size) {
                return new BannerInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(fileid);
            dest.writeString(url);
            dest.writeString(banner_type);
            dest.writeString(h5_height);
            dest.writeString(name);
        }

        public String fileid;
        public String url;
        public String banner_type;
        public String h5_height;
        public String name;
    }

    /**
     * Reads each field in exactly writeToParcel's order and with the same type. A new field must
     * be added at the same position in both methods, or every later field is read from the wrong
     * bytes. Booleans are single bytes, where any nonzero value means true.
     */
    public Gift(Parcel in) {
        create_time = in.readString();
        id = in.readString();
        name = in.readString();
        price = in.readInt();
        real_price = in.readInt();
        fileid = in.readString();
        recycle_price = in.readInt();
        thumbnail = in.readString();
        gift_type = in.readString();
        resource_type = in.readString();
        bid_type = in.readString();
        left_over_time = in.readInt();
        gift_num = in.readInt();
        num = in.readInt();
        md5 = in.readString();
        now_used = in.readByte() != 0;
        is_show = in.readByte() != 0;
        is_need_load = in.readByte() != 0;
        combo = in.readInt();
        sendCount = in.readInt();
        isMarriedRing = in.readByte() != 0;
        is_extravagant = in.readByte() != 0;
        is_v_club_resource = in.readByte() != 0;
        is_lotto = in.readByte() != 0;
        is_colorful_gift = in.readByte() != 0;
        colorful_list = in.createTypedArrayList(Gift.CREATOR);
        color = in.readString();
        corner_mark = in.readString();
        banner_info = in.readParcelable(BannerInfo.class.getClassLoader());
        rarity = in.readString();
        background_type = in.readString();
        blind_gift_type = in.readInt();
        fakeBlindGift = in.readParcelable(FakeBlindGift.class.getClassLoader());
        record_id = in.readString();
        isPartyGift = in.readByte() != 0;
        played = in.readByte() != 0;
        is_combo_gift = in.readByte() != 0;
        valid_days = in.readInt();
        showOutfit = in.readByte() != 0;
        suit_id = in.readString();
        exclusive_suit_id = in.readString();
        wearing_suit = in.readParcelable(PartySuitGiftInfo.class.getClassLoader());
        current_suit = in.readParcelable(PartySuitGiftInfo.class.getClassLoader());
        current_used_resources = in.readParcelable(CurrentUsedResources.class.getClassLoader());
        accelerate_value = in.readFloat();
        charisma_level = in.readInt();
        wealth_level = in.readInt();
        couple_level = in.readInt();
        rewards = in.createTypedArrayList(ApiGiftMessage.RewardData.CREATOR);
        fly_mic_type = in.readInt();
        fly_mic_fileid = in.readString();
        // Mirrors the presence byte that writeToParcel writes: 0 means null, and anything else
        // means a long follows.
        if (in.readByte() == 0) {
            fly_mic_play_second = null;
        } else {
            fly_mic_play_second = in.readLong();
        }
        group_member_level = in.readInt();
        // originGift is a full Gift, so its own originGift and colorful_list are read recursively
        // through this constructor.
        originGift = in.readParcelable(Gift.class.getClassLoader());
        isStoreColorfulOriginInfo = in.readByte() != 0;
    }

    /**
     * Zero or less means no requirement. Otherwise the gift is locked when the user's received
     * level info is missing or lower. For example, charisma_level 5 against received.level 3 is
     * locked, and against 5 it is not.
     */
    public boolean lockByCharm() {
        if (charisma_level <= 0) return false;
        return LoginModel.userInfo.getParty_level_info() == null ||
                LoginModel.userInfo.getParty_level_info().received == null ||
                charisma_level > LoginModel.userInfo.getParty_level_info().received.level;
    }

    /**
     * Same rule as lockByCharm, but checked against the sent level. For example, wealth_level 2
     * against sent.level 2 is unlocked.
     */
    public boolean lockByWealth() {
        if (wealth_level <= 0) return false;
        return LoginModel.userInfo.getParty_level_info() == null ||
                LoginModel.userInfo.getParty_level_info().sent == null ||
                wealth_level > LoginModel.userInfo.getParty_level_info().sent.level;
    }

    /**
     * Locks only club resources, and only while the logged-in user is not in the club.
     */
    public boolean lockByR() {
        return is_v_club_resource && !LoginModel.userInfo.is_in_v_club();
    }

    /**
     * A gift without exclusive_suit_id is never locked here. With one, a null suit list counts as
     * not owning the suit.
     */
    public boolean lockBySuit() {
        List<String> user_suits = LoginModel.userInfo.getUser_suits();
        if (user_suits == null) {
            return exclusive_suit_id != null;
        }
        return exclusive_suit_id != null && !LoginModel.userInfo.getUser_suits().contains(exclusive_suit_id);
    }

    /**
     * Zero or less means no requirement. A missing lover record locks the gift, as does a lover
     * level below couple_level, such as 2 against 3.
     */
    public boolean lockByCP() {
        if (couple_level <= 0) return false;
        return LoginModel.userInfo.getLover_info() == null || couple_level > LoginModel.userInfo.getLover_info().getLevel();
    }

    /**
     * Short-circuits in this order. lockBySuit always dereferences LoginModel.userInfo, so that
     * must be non-null whenever the earlier checks pass.
     */
    public boolean locked() {
        // Any single reason locks the gift. lockByMember is the only check here that reads the
        // party session rather than the logged-in user.
        return lockByR()
                || lockByCharm()
                || lockByWealth()
                || lockByMember()
                || lockBySuit()
                || lockByCP();
    }

    public int getGroup_member_level() {
        return group_member_level;
    }

    public void setGroup_member_level(int group_member_level) {
        this.group_member_level = group_member_level;
    }

    /**
     * With no party session the gift is locked, and the host is never locked. Otherwise the room
     * must be in a group whose level reaches the requirement; for example, required 3 against
     * in_group_level 2 is locked.
     */
    public boolean lockByMember() {
        if (group_member_level <= 0) return false;
        PartySession partySession = PartyChatManager.getInstance().session;
        if (partySession != null) {
            if (partySession.isHostSelf()) return false;
            EvbeRo room = partySession.room;
            return !room.in_group || room.in_group_level < group_member_level;
        }
        return true;
    }

    /**
     * Does nothing for a non-colorful gift or when a snapshot is already held, so a second call
     * after a variant's values were applied cannot overwrite the original values. Call it before
     * copying a variant in, and call restoreColorfulOriginInfo afterwards.
     */
    public void storeColorfulOriginInfo() {
        if (!is_colorful_gift) return;
        if (isStoreColorfulOriginInfo) return;
        if (originGift == null) {
            originGift = new Gift();
        }
        isStoreColorfulOriginInfo = true;
        originGift.price = price;
        originGift.group_member_level = group_member_level;
        originGift.is_v_club_resource = is_v_club_resource;
        originGift.charisma_level = charisma_level;
        originGift.wealth_level = wealth_level;
        originGift.exclusive_suit_id = exclusive_suit_id;
        originGift.thumbnail = thumbnail;
        originGift.corner_mark = corner_mark;
        originGift.fileid = fileid;
    }

    /**
     * Copies back the same nine fields that the store saved and clears the flag, so the next store
     * takes a fresh snapshot. Without a prior store it does nothing.
     */
    public void restoreColorfulOriginInfo() {
        if (!is_colorful_gift) return;
        if (originGift == null) return;
        if (!isStoreColorfulOriginInfo) return;
        isStoreColorfulOriginInfo = false;
        price = originGift.price;
        group_member_level = originGift.group_member_level;
        is_v_club_resource = originGift.is_v_club_resource;
        charisma_level = originGift.charisma_level;
        wealth_level = originGift.wealth_level;
        exclusive_suit_id = originGift.exclusive_suit_id;
        thumbnail = originGift.thumbnail;
        corner_mark = originGift.corner_mark;
        fileid = originGift.fileid;
    }

    /**
     * type must not be null, because switching on a null String throws NullPointerException.
     * Values not listed, such as zone_effect, are returned unchanged as the label.
     */
    public static String getShowResType(String type) {
        switch (type){
            case "gift":
                return OfoApp.appContext.getString(R.string.gift);
            case "frame":
                return OfoApp.appContext.getString(R.string.frame);
            case "diamond_ring":
                return OfoApp.appContext.getString(R.string.ring);
            case "effect":
                return OfoApp.appContext.getString(R.string.entrance_effect);
            case "gift_ribbon":
                return OfoApp.appContext.getString(R.string.gift_banner);
            case "background":
                return OfoApp.appContext.getString(R.string.party_background);
            case "suit":
                return OfoApp.appContext.getString(R.string.party_outfit);
            case "chat_bubble":
                return OfoApp.appContext.getString(R.string.chat_bubble);
            case "profile_card":
                return OfoApp.appContext.getString(R.string.profile_costume);
        }
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(create_time);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(real_price);
        dest.writeString(fileid);
        dest.writeInt(recycle_price);
        dest.writeString(thumbnail);
        dest.writeString(gift_type);
        dest.writeString(resource_type);
        dest.writeString(bid_type);
        dest.writeInt(left_over_time);
        dest.writeInt(gift_num);
        dest.writeInt(num);
        dest.writeString(md5);
        dest.writeByte((byte) (now_used ? 1 : 0));
        dest.writeByte((byte) (is_show ? 1 : 0));
        dest.writeByte((byte) (is_need_load ? 1 : 0));
        dest.writeInt(combo);
        dest.writeInt(sendCount);
        dest.writeByte((byte) (isMarriedRing ? 1 : 0));
        dest.writeByte((byte) (is_extravagant ? 1 : 0));
        dest.writeByte((byte) (is_v_club_resource ? 1 : 0));
        dest.writeByte((byte) (is_lotto ? 1 : 0));
        dest.writeByte((byte) (is_colorful_gift ? 1 : 0));
        dest.writeTypedList(colorful_list);
        dest.writeString(color);
        dest.writeString(corner_mark);
        dest.writeParcelable(banner_info, flags);
        dest.writeString(rarity);
        dest.writeString(background_type);
        dest.writeInt(blind_gift_type);
        dest.writeParcelable(fakeBlindGift, flags);
        dest.writeString(record_id);
        dest.writeByte((byte) (isPartyGift ? 1 : 0));
        dest.writeByte((byte) (played ? 1 : 0));
        dest.writeByte((byte) (is_combo_gift ? 1 : 0));
        dest.writeInt(valid_days);
        dest.writeByte((byte) (showOutfit ? 1 : 0));
        dest.writeString(suit_id);
        dest.writeString(exclusive_suit_id);
        dest.writeParcelable(wearing_suit, flags);
        dest.writeParcelable(current_suit, flags);
        dest.writeParcelable(current_used_resources, flags);
        dest.writeFloat(accelerate_value);
        dest.writeInt(charisma_level);
        dest.writeInt(wealth_level);
        dest.writeInt(couple_level);
        dest.writeTypedList(rewards);
        dest.writeInt(fly_mic_type);
        dest.writeString(fly_mic_fileid);
        if (fly_mic_play_second == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fly_mic_play_second);
        }
        dest.writeInt(group_member_level);
        dest.writeParcelable(originGift, flags);
        dest.writeByte((byte) (isStoreColorfulOriginInfo ? 1 : 0));
    }
}
