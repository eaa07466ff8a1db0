package androidx.appcompat.widget;

/**
 * A small shared helper of the app that sits under this package name: a message builder started
 * with two labelled numbers.
 */
public final class LabelledNumbersBuilder {

    private LabelledNumbersBuilder() {
    }

    /** A new builder holding first, firstValue, second, secondValue and third, in that order. */
    public static StringBuilder start(String first, int firstValue, String second, int secondValue, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstValue);
        builder.append(second);
        builder.append(secondValue);
        builder.append(third);
        return builder;
    }
}
