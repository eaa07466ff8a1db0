// Stand-in for RongCloud IMKit's refresh RefreshHeader (not served): the view above the content that shows a
// pull-down refresh.
package io.rong.imkit.widget.refresh.api;

public interface RefreshHeader extends RefreshComponent {
}
