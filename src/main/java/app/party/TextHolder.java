package app.party;

/** Mutable holder for a text field. */
public final class TextHolder {
    public String text;
}
