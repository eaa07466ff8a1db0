package app.party;

public final class NameHolder2 {
    public String name;
}
