/*
 * Empty interface; ComponentBaseD casts its component to this type on attach.
 */
package party.ui;

public interface ComponentInjector {
}
