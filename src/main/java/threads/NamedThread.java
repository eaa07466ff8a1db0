package threads;

/**
 * A thread created with its name, so pool threads can be told apart in thread lists.
 */
public class NamedThread extends Thread {

    public NamedThread(Runnable runnable, String name) {
        super(runnable, name);
    }
}
