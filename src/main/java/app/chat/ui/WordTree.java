/*
 * Builds a character trie of words as nested HashMaps keyed by Character. Each node also holds an
 * isEnd entry, with TAG_TRUE where a word ends and TAG_FALSE elsewhere. WordNode holds a start and
 * end pair, which WordNodeComparator orders by start.
 */
package app.chat.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class WordTree {
    public static final String TAG_END = "isEnd";
    public static final String TAG_FALSE = "0";
    public static final String TAG_TRUE = "1";
    public HashMap wordTree = new HashMap();

    public static final class WordNode {
        public int end;
        public int start;
    }

    // Builds a character trie; each node marks with TAG_END whether a word ends there.
    public WordTree(Set<String> set) {
        this.wordTree = new HashMap(set.size());
        for (String str : set) {
            Map map = this.wordTree;
            // An empty string adds nothing, because this loop body never runs for it.
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                Object existing = map.get(Character.valueOf(charAt));
                Map child;
                // Existing nodes are reused, so insertion order does not matter. For the words ab
                // and a, the a node ends with TAG_TRUE either way: a later a marks it, and a later
                // ab never resets it.
                if (existing != null) {
                    child = (Map) existing;
                } else {
                    child = androidx.appcompat.app.CollectionTextHelpers.mutableMapWith(TAG_END, TAG_FALSE);
                    map.put(Character.valueOf(charAt), child);
                }
                map = child;
                if (i == str.length() - 1) {
                    map.put(TAG_END, TAG_TRUE);
                }
            }
        }
    }
}
