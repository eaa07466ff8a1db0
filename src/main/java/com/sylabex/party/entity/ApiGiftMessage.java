/*
 * Carries one gift-send message: gift, count, sender, per-receiver entries, rewards, suit and
 * resource state, and nested messages. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same order,
 * and each nested type does the same with its own fields. msg_list holds further ApiGiftMessage
 * objects, which are read back through the outer CREATOR. calculator_info and sender_reward are
 * not written, so a copy read from a parcel has them null.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApiGiftMessage implements BaseBean, Parcelable {
    /**
     * newArray returns a real ApiGiftMessage[] of the requested size, so Parcel's array helpers
     * get the correct element type.
     */
    public static final Parcelable.Creator<ApiGiftMessage> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new ApiGiftMessage(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i2) {
            return new ApiGiftMessage[i2];
        }
    };
    public float accelerate_value;
    public Map<String, Long> calculator_info;
    public int charm_value;
    public PartySuitGiftInfo current_suit;
    public CurrentUsedResources current_used_resources;
    public Gift gift_info;
    public int gift_num;
    public boolean is_all_mic;
    public boolean is_send_to_all;
    public List<RewardData> rewards;
    public String send_id;
    public UserInfo sender_info;
    public Gift ring_info;
    public long ts;
    public String type;
    public PartySuitGiftInfo wearing_suit;
    /**
     * The empty-list initializer runs before the constructor body, which then replaces res with
     * whatever was read from the parcel.
     */
    public List<Data> res = new ArrayList();
    public List<ApiGiftMessage> msg_list;
    public SenderRewardData sender_reward;
    public int nreceivers;
    public int real_price;
    public int blind_gift_type;
    public boolean npc_exist;
    public NPCAutoThank npc_auto_thank;

    /**
     * Unlike the other nested types, Data also has a public no-argument constructor besides the
     * Parcel one.
     */
    public static class Data implements BaseBean, Parcelable {
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator() {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel parcel) {
                return new Data(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int i2) {
                return new Data[i2];
            }
        };
        public int combo;
        public int lucky_id;
        public int recycle_diamonds;
        public UserInfo receiver_info;
        public String words;

        /**
         * 0 means the parcel carries no file descriptors; every describeContents here returns the
         * same.
         */
        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public Data() {
        }

        @Override // android.os.Parcelable
        public void writeToParcel(@NonNull Parcel parcel, int i2) {
            // This order (receiver_info, lucky_id, recycle_diamonds, words, combo) must match the
            // Parcel constructor; swapping two int writes would silently swap their values.
            parcel.writeParcelable(this.receiver_info, i2);
            parcel.writeInt(this.lucky_id);
            parcel.writeInt(this.recycle_diamonds);
            parcel.writeString(this.words);
            parcel.writeInt(this.combo);
        }

        public Data(Parcel parcel) {
            // The class loader lets Parcel create the UserInfo; a null written here reads back as
            // null.
            this.receiver_info = (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader());
            this.lucky_id = parcel.readInt();
            this.recycle_diamonds = parcel.readInt();
            this.words = parcel.readString();
            this.combo = parcel.readInt();
        }
    }

    public static class SenderRewardData implements BaseBean, Parcelable {
        public static final Parcelable.Creator<SenderRewardData> CREATOR = new Parcelable.Creator() {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel parcel) {
                return new SenderRewardData(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int i2) {
                return new SenderRewardData[i2];
            }
        };
        public int charm_value;
        public int diamonds;
        public String words;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i2) {
            // diamonds is written before charm_value, and the constructor reads them in the same
            // order.
            parcel.writeInt(this.diamonds);
            parcel.writeInt(this.charm_value);
            parcel.writeString(this.words);
        }

        public SenderRewardData(Parcel parcel) {
            this.diamonds = parcel.readInt();
            this.charm_value = parcel.readInt();
            this.words = parcel.readString();
        }
    }

    public static class NPCAutoThank implements BaseBean, Parcelable {

        public static final Parcelable.Creator<NPCAutoThank> CREATOR = new Parcelable.Creator<NPCAutoThank>() {
            @Override // android.os.Parcelable.Creator
            public NPCAutoThank createFromParcel(Parcel parcel) {
                return new NPCAutoThank(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public NPCAutoThank[] newArray(int i2) {
                return new NPCAutoThank[i2];
            }
        };
        public String msg;
        public String virtual_uid;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i2) {
            // Both fields are strings, so reading them in a different order would swap them
            // silently instead of failing.
            parcel.writeString(this.virtual_uid);
            parcel.writeString(this.msg);
        }

        public NPCAutoThank(Parcel parcel) {
            this.virtual_uid = parcel.readString();
            this.msg = parcel.readString();
        }
    }

    public static class RewardData implements BaseBean, Parcelable {

        public static final Parcelable.Creator<RewardData> CREATOR = new Parcelable.Creator<RewardData>() {
            @Override // android.os.Parcelable.Creator
            public RewardData createFromParcel(Parcel parcel) {
                return new RewardData(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RewardData[] newArray(int i2) {
                return new RewardData[i2];
            }
        };
        public int num;
        public String resource_id;
        public String resource_name;
        public String resource_type;
        public String resource_type_trans;
        public int valid_day;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i2) {
            // Six fields in the order name, type_trans, id, num, valid_day, type; the constructor
            // reads them in exactly this order.
            parcel.writeString(this.resource_name);
            parcel.writeString(this.resource_type_trans);
            parcel.writeString(this.resource_id);
            parcel.writeInt(this.num);
            parcel.writeInt(this.valid_day);
            parcel.writeString(this.resource_type);
        }

        public RewardData(Parcel parcel) {
            this.resource_name = parcel.readString();
            this.resource_type_trans = parcel.readString();
            this.resource_id = parcel.readString();
            this.num = parcel.readInt();
            this.valid_day = parcel.readInt();
            this.resource_type = parcel.readString();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i2) {
        // This sequence is the wire format the constructor reads. A new field must go in the same
        // position in both methods; adding it at the end, after npc_exist, keeps every earlier
        // field aligned.
        parcel.writeLong(this.ts);
        // writeParcelable records the class name and then the content, or a null marker, so a
        // missing gift_info comes back null.
        parcel.writeParcelable(this.gift_info, i2);
        parcel.writeInt(this.gift_num);
        parcel.writeParcelable(this.sender_info, i2);
        parcel.writeParcelable(this.ring_info, i2);
        parcel.writeInt(this.charm_value);
        parcel.writeInt(this.real_price);
        parcel.writeString(this.type);
        parcel.writeInt(this.blind_gift_type);
        // writeTypedList writes the size and then each element without class names; a null list
        // writes -1, which createTypedArrayList turns back into null.
        parcel.writeTypedList(this.res);
        // Booleans travel as one byte, 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte(this.is_send_to_all ? (byte) 1 : (byte) 0);
        parcel.writeString(this.send_id);
        parcel.writeInt(this.nreceivers);
        parcel.writeByte(this.is_all_mic ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.wearing_suit, i2);
        parcel.writeParcelable(this.current_suit, i2);
        parcel.writeParcelable(this.current_used_resources, i2);
        parcel.writeFloat(this.accelerate_value);
        parcel.writeTypedList(this.msg_list);
        parcel.writeTypedList(this.rewards);
        parcel.writeParcelable(this.npc_auto_thank, i2);
        parcel.writeByte(this.npc_exist ? (byte) 1 : (byte) 0);
    }

    public ApiGiftMessage(Parcel parcel) {
        this.npc_exist = false;
        this.ts = parcel.readLong();
        this.gift_info = (Gift) parcel.readParcelable(Gift.class.getClassLoader());
        this.gift_num = parcel.readInt();
        this.sender_info = (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader());
        this.ring_info = (Gift) parcel.readParcelable(Gift.class.getClassLoader());
        this.charm_value = parcel.readInt();
        this.real_price = parcel.readInt();
        this.type = parcel.readString();
        this.blind_gift_type = parcel.readInt();
        // If a null list was written, res becomes null here even though the field initializer set
        // an empty list.
        this.res = parcel.createTypedArrayList(Data.CREATOR);
        this.is_send_to_all = parcel.readByte() != 0;
        this.send_id = parcel.readString();
        this.nreceivers = parcel.readInt();
        this.is_all_mic = parcel.readByte() != 0;
        this.wearing_suit = (PartySuitGiftInfo) parcel.readParcelable(PartySuitGiftInfo.class.getClassLoader());
        this.current_suit = (PartySuitGiftInfo) parcel.readParcelable(PartySuitGiftInfo.class.getClassLoader());
        this.current_used_resources = (CurrentUsedResources) parcel.readParcelable(CurrentUsedResources.class.getClassLoader());
        this.accelerate_value = parcel.readFloat();
        // Using the outer CREATOR makes each nested message go through this same constructor.
        this.msg_list = parcel.createTypedArrayList(CREATOR);
        this.rewards = parcel.createTypedArrayList(RewardData.CREATOR);
        this.npc_auto_thank = (NPCAutoThank) parcel.readParcelable(NPCAutoThank.class.getClassLoader());
        // Read last to match the last write; for example, a written byte 1 gives true.
        this.npc_exist = parcel.readByte() != 0;
    }
}
