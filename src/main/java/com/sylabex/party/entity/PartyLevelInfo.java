/*
 * Holds a pair of Data records, sent and received, each carrying an avatar, diamonds and a level,
 * and moves them across Android Parcels. writeToParcel writes sent and then received, and the
 * Parcel constructor reads them back in that same order, so the two methods must change together.
 * Data follows the same rule for its three fields. equals and hashCode cover both halves here and
 * all three fields within Data.
 */
package com.sylabex.party.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylabex.core.platform.BaseBean;

import java.util.Objects;

public class PartyLevelInfo implements BaseBean, Parcelable {
    /**
     * Uses the raw Creator type. Android reads this field to rebuild instances through the Parcel
     * constructor and to allocate arrays.
     */
    public static final Creator<PartyLevelInfo> CREATOR = new Creator() {
        public PartyLevelInfo createFromParcel(Parcel in) {
            return new PartyLevelInfo(in);
        }

        public PartyLevelInfo[] newArray(int size) {
            return new PartyLevelInfo[size];
        }
    };
    public Data sent;
    public Data received;

    public PartyLevelInfo() {
        super();
    }

    public PartyLevelInfo(Parcel in) {
        // Either half comes back null if it was null when written, since writeParcelable records a
        // null marker.
        this.sent = in.readParcelable(Data.class.getClassLoader());
        this.received = in.readParcelable(Data.class.getClassLoader());
    }

    public int hashCode() {
        return Objects.hash(this.sent, this.received);
    }

    public String toString() {
        return "PartyLevelInfo{sent=" + this.sent + ", received=" + this.received + "}";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Uses instanceof, so a subclass instance can equal a PartyLevelInfo. Halves that are null on
     * both sides count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartyLevelInfo)) {
            return false;
        }
        PartyLevelInfo other = (PartyLevelInfo) obj;
        if (!Objects.equals(this.sent, other.sent)) {
            return false;
        }
        return Objects.equals(this.received, other.received);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sent, flags);
        dest.writeParcelable(this.received, flags);
    }

    public static class Data implements BaseBean, Parcelable {
        public static final Creator<Data> CREATOR = new Creator() {
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
        public String avatar;
        public int diamonds;
        public int level;

        public Data() {
            super();
        }

        /**
         * Reads diamonds, then level, then avatar, in exactly the order writeToParcel writes them.
         * Reordering either side would shift every later value.
         */
        public Data(Parcel in) {
            this.diamonds = in.readInt();
            this.level = in.readInt();
            this.avatar = in.readString();
        }

        public int hashCode() {
            return Objects.hash(this.diamonds, this.level, this.avatar);
        }

        public String toString() {
            return "Data{diamonds=" + this.diamonds + ", level=" + this.level + ", avatar='" + this.avatar + '\'' + '}';
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Equal only when diamonds, level and avatar all match; an avatar that is null on both
         * sides matches.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data other = (Data) obj;
            if (this.diamonds != other.diamonds) {
                return false;
            }
            if (this.level != other.level) {
                return false;
            }
            return Objects.equals(this.avatar, other.avatar);
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.diamonds);
            dest.writeInt(this.level);
            dest.writeString(this.avatar);
        }
    }
}
