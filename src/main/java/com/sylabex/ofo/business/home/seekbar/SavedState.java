/*
 * Keeps a seek bar's progress, range, step count, offset and scale through a view state save and
 * restore by packing them into a Parcel after the superclass state. writeToParcel and CREATOR must
 * use the same field order: progress, minValue, maxValue, steps, offset, scale. That is not the
 * order in which the fields are declared.
 */
package com.sylabex.ofo.business.home.seekbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public float progress;
    public float maxValue;
    public float minValue;
    public float offset;
    public float scale;
    public int steps;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The superclass state is written first because the SavedState(Parcel) constructor reads
        // it back before any field is read.
        super.writeToParcel(out, flags);
        out.writeFloat(this.progress);
        out.writeFloat(this.minValue);
        out.writeFloat(this.maxValue);
        out.writeInt(this.steps);
        out.writeFloat(this.offset);
        out.writeFloat(this.scale);
    }

    public static final Parcelable.Creator<SavedState> CREATOR =
            new Parcelable.Creator<SavedState>() {
                @Override
                public final SavedState createFromParcel(Parcel in) {
                    SavedState savedState = new SavedState(in);
                    // Reads must follow writeToParcel exactly. Swapping minValue and maxValue here
                    // would quietly exchange the range bounds, since both are floats.
                    savedState.progress = in.readFloat();
                    savedState.minValue = in.readFloat();
                    savedState.maxValue = in.readFloat();
                    savedState.steps = in.readInt();
                    savedState.offset = in.readFloat();
                    savedState.scale = in.readFloat();
                    return savedState;
                }

                @Override
                public final SavedState[] newArray(int size) {
                    return new SavedState[size];
                }
            };

    public SavedState(Parcel source) {
        super(source);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }
}
