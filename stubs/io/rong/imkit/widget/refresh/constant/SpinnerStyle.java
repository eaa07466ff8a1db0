// Stand-in for RongCloud IMKit's refresh SpinnerStyle (not served): how a header or footer moves with the pull.
package io.rong.imkit.widget.refresh.constant;

public enum SpinnerStyle {
    Translate, FixedBehind, FixedFront, MatchLayout, Scale
}
