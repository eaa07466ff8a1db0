package ui.view;

/**
 * The property-animation state of one view in ViewPropertyRegistry. Nothing reads or sets any part
 * of it yet, so it holds no members.
 */
public final class ViewPropertyState {
}
