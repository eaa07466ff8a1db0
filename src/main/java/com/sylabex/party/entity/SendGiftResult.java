/*
 * Carries the outcome of sending a gift: charm and recycled-diamond values, two UserInfo objects
 * (user_info and fromUser), the gift, combo and count values, and several flags. It moves across
 * Android Parcels. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Every field except senderRewardData is parceled.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class SendGiftResult implements BaseBean, Parcelable {
    public int charm_value;

    public int recycle_diamonds;

    public String words;

    public String type;

    public String user_id;

    public UserInfo user_info;

    public UserInfo fromUser;

    public long marriedTime;

    public int status;

    public Gift gift;

    public String record_id;

    public boolean send_letter;

    public int lucky_id;

    public String brokeUserId;

    public boolean has_broke;

    public int combo;

    public int gift_num;

    public boolean hasShowThank;


    /**
     * Neither written to nor read from the Parcel, so it is null on any instance rebuilt through
     * CREATOR.
     */
    public ApiGiftMessage.SenderRewardData senderRewardData;

    public SendGiftResult() {
    }

    /**
     * The read order is not the declaration order: lucky_id and send_letter come right after
     * user_info. Any mismatch with writeToParcel would shift every later read.
     */
    public SendGiftResult(Parcel in) {
        charm_value = in.readInt();
        recycle_diamonds = in.readInt();
        words = in.readString();
        type = in.readString();
        user_id = in.readString();
        user_info = in.readParcelable(UserInfo.class.getClassLoader());
        lucky_id = in.readInt();
        // Booleans travel as one byte, 1 for true; any nonzero byte reads back as true.
        send_letter = in.readByte() != 0;
        record_id = in.readString();
        fromUser=in.readParcelable(UserInfo.class.getClassLoader());;
        marriedTime = in.readLong();
        status = in.readInt();
        gift = in.readParcelable(Gift.class.getClassLoader());
        brokeUserId = in.readString();
        combo=in.readInt();
        gift_num = in.readInt();
        hasShowThank = in.readByte() != 0;
        has_broke = in.readByte() != 0;
    }

    public static final Creator<SendGiftResult> CREATOR = new Creator<SendGiftResult>() {
        @Override
        public SendGiftResult createFromParcel(Parcel in) {
            return new SendGiftResult(in);
        }

        @Override
        public SendGiftResult[] newArray(int size) {
            return new SendGiftResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(charm_value);
        dest.writeInt(recycle_diamonds);
        dest.writeString(words);
        dest.writeString(type);
        dest.writeString(user_id);
        dest.writeParcelable(user_info, flags);
        dest.writeInt(lucky_id);
        dest.writeByte((byte) (send_letter ? 1 : 0));
        dest.writeString(record_id);
        dest.writeParcelable(fromUser, flags);
        dest.writeLong(marriedTime);
        dest.writeInt(status);
        dest.writeParcelable(gift,flags);
        dest.writeString(brokeUserId);
        dest.writeInt(combo);
        dest.writeInt(gift_num);
        dest.writeByte((byte) (hasShowThank ? 1 : 0));
        dest.writeByte((byte) (has_broke ? 1 : 0));
    }
}
