package threads;

import java.util.Timer;

/**
 * A Timer whose thread carries the given name, so its tasks can be told apart in thread lists.
 */
public class NamedTimer extends Timer {

    public NamedTimer(String name) {
        super(name);
    }
}
