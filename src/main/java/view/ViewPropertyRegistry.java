package view;

import android.view.View;

import java.util.WeakHashMap;

import ui.view.ViewPropertyState;

/**
 * The property-animation state kept per view; views are held weakly, so an entry goes with its
 * view. The floating view manager only touches the map before it moves its view.
 */
public final class ViewPropertyRegistry {

    public static final WeakHashMap<View, ViewPropertyState> states = new WeakHashMap<>();

    private ViewPropertyRegistry() {
    }
}
