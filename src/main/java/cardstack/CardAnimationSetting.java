package cardstack;

/**
 * Whether cards move by code (swipeNext, rewind), by the finger, or both.
 */
public enum CardAnimationSetting {
    Automatic,
    Manual,
    AutomaticAndManual;

    public boolean isAutomatic() {
        return this == Automatic || this == AutomaticAndManual;
    }

    public boolean isManual() {
        return this == Manual || this == AutomaticAndManual;
    }
}
