/*
 * Receives an item position and whether more than half of that item is visible.
 */
package app.party.view;

public interface VisibilityListener {
  void onItemViewVisible(boolean flag, int position);
}
