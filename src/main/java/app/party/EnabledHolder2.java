package app.party;

public final class EnabledHolder2 {
    public boolean enabled;
}
