/*
 * Orders word nodes by ascending start position. Integer.compare avoids the overflow that
 * subtracting one start from another could cause.
 */
package app.chat.ui;

import java.util.Comparator;

public final class WordNodeComparator implements Comparator<WordTree.WordNode> {
    @Override // java.util.Comparator
    public final int compare(WordTree.WordNode wordNode, WordTree.WordNode wordNode2) {
        return Integer.compare(wordNode.start, wordNode2.start);
    }
}
