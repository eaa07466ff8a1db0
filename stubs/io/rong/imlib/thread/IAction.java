// Stand-in for RongCloud IMLib's thread.IAction (not served): one piece of work that the app's task runner
// runs.
package io.rong.imlib.thread;

public interface IAction {
    void action();
}
