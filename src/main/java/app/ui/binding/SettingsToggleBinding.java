/*
 * Holds the admin permission screen: a back image, seventeen frame rows and seventeen switches,
 * all passed once to the constructor. The getters return the same switch objects under names
 * matching layout ids, so a switch may be read through its letter-named field or its getter; both
 * refer to one view. Which letter goes with which id is set by the getters, not by alphabetical
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsToggleBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The frames have no getters; they are reached only through these fields.
     */
    public final FrameLayout frameC;
    public final FrameLayout frameD;
    public final FrameLayout frameE;
    public final FrameLayout frameF;
    public final FrameLayout frameG;
    public final FrameLayout frameH;
    public final FrameLayout frameI;
    public final FrameLayout frameJ;
    public final FrameLayout frameK;
    public final FrameLayout frameL;
    public final FrameLayout frameM;
    public final FrameLayout frameN;
    public final FrameLayout frameO;
    public final FrameLayout frameP;
    public final FrameLayout frameQ;
    public final FrameLayout frameR;
    public final FrameLayout frameS;
    public final ImageView image;
    /**
     * switchA through switchJ are declared first but are the last ten constructor arguments;
     * switchT through switchZ come before them in the argument list.
     */
    public final SwitchCompat switchA;
    public final SwitchCompat switchB;
    public final SwitchCompat switchC;
    public final SwitchCompat switchD;
    public final SwitchCompat switchE;
    public final SwitchCompat switchF;
    public final SwitchCompat switchG;
    public final SwitchCompat switchH;
    public final SwitchCompat switchI;
    public final SwitchCompat switchJ;
    public final SwitchCompat switchT;
    public final SwitchCompat switchU;
    public final SwitchCompat switchV;
    public final SwitchCompat switchW;
    public final SwitchCompat switchX;
    public final SwitchCompat switchY;
    public final SwitchCompat switchZ;

    /**
     * Argument order: root, image, frames C to S, then switches T to Z, then A to J. Same-typed
     * arguments in the wrong position compile and silently swap views, so a caller has to keep
     * this exact order.
     */
    public SettingsToggleBinding(ConstraintLayout root, ImageView image, FrameLayout frameC, FrameLayout frameD, FrameLayout frameE, FrameLayout frameF, FrameLayout frameG, FrameLayout frameH, FrameLayout frameI, FrameLayout frameJ, FrameLayout frameK, FrameLayout frameL, FrameLayout frameM, FrameLayout frameN, FrameLayout frameO, FrameLayout frameP, FrameLayout frameQ, FrameLayout frameR, FrameLayout frameS, SwitchCompat switchT, SwitchCompat switchU, SwitchCompat switchV, SwitchCompat switchW, SwitchCompat switchX, SwitchCompat switchY, SwitchCompat switchZ, SwitchCompat switchA, SwitchCompat switchB, SwitchCompat switchC, SwitchCompat switchD, SwitchCompat switchE, SwitchCompat switchF, SwitchCompat switchG, SwitchCompat switchH, SwitchCompat switchI, SwitchCompat switchJ) {
        this.root = root;
        this.image = image;
        this.frameC = frameC;
        this.frameD = frameD;
        this.frameE = frameE;
        this.frameF = frameF;
        this.frameG = frameG;
        this.frameH = frameH;
        this.frameI = frameI;
        this.frameJ = frameJ;
        this.frameK = frameK;
        this.frameL = frameL;
        this.frameM = frameM;
        this.frameN = frameN;
        this.frameO = frameO;
        this.frameP = frameP;
        this.frameQ = frameQ;
        this.frameR = frameR;
        this.frameS = frameS;
        // Through the getters, switchT to switchZ are, in order, activity notice, off-mic emoji
        // blocking, sound effect blocking, bomb number, change background, change mode and
        // charisma counter.
        this.switchT = switchT;
        this.switchU = switchU;
        this.switchV = switchV;
        this.switchW = switchW;
        this.switchX = switchX;
        this.switchY = switchY;
        this.switchZ = switchZ;
        // switchA to switchJ are, in order, game together, lock room, manage mic, random wheel,
        // recall followers, treasure box, upgrade room, stopwatch, timer and vote.
        this.switchA = switchA;
        this.switchB = switchB;
        this.switchC = switchC;
        this.switchD = switchD;
        this.switchE = switchE;
        this.switchF = switchF;
        this.switchG = switchG;
        this.switchH = switchH;
        this.switchI = switchI;
        this.switchJ = switchJ;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    // The admin permission screen reads the same views under the names of its layout.

    /** The back button (back). */
    public ImageView getBack() {
        return image;
    }

    /** switch_activity_notice */
    public SwitchCompat getSwitchActivityNotice() {
        // Example: getSwitchActivityNotice and the field switchT return the same object, so a
        // listener set through one is seen through the other.
        return switchT;
    }

    /** switch_block_off_mic_emoji */
    public SwitchCompat getSwitchBlockOffMicEmoji() {
        return switchU;
    }

    /** switch_block_sound_effect */
    public SwitchCompat getSwitchBlockSoundEffect() {
        return switchV;
    }

    /** switch_bomb_number */
    public SwitchCompat getSwitchBombNumber() {
        return switchW;
    }

    /** switch_change_background */
    public SwitchCompat getSwitchChangeBackground() {
        return switchX;
    }

    /** switch_change_mode */
    public SwitchCompat getSwitchChangeMode() {
        return switchY;
    }

    /** switch_charisma_counter */
    public SwitchCompat getSwitchCharismaCounter() {
        return switchZ;
    }

    /** switch_game_together */
    public SwitchCompat getSwitchGameTogether() {
        // The letters start over here: switchA follows switchZ in the id order the getters use.
        return switchA;
    }

    /** switch_lock_room */
    public SwitchCompat getSwitchLockRoom() {
        return switchB;
    }

    /** switch_manage_mic */
    public SwitchCompat getSwitchManageMic() {
        return switchC;
    }

    /** switch_random_wheel */
    public SwitchCompat getSwitchRandomWheel() {
        return switchD;
    }

    /** switch_recall_followers */
    public SwitchCompat getSwitchRecallFollowers() {
        return switchE;
    }

    /** switch_treasure_box */
    public SwitchCompat getSwitchTreasureBox() {
        return switchF;
    }

    /** switch_upgrade_room */
    public SwitchCompat getSwitchUpgradeRoom() {
        return switchG;
    }

    /** switch_use_stopwatch */
    public SwitchCompat getSwitchUseStopwatch() {
        return switchH;
    }

    /** switch_use_timer */
    public SwitchCompat getSwitchUseTimer() {
        return switchI;
    }

    /** switch_vote */
    public SwitchCompat getSwitchVote() {
        return switchJ;
    }
}
