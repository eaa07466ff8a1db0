package app.base;

/**
 * Gathers the interfaces that ApplicationComponent, its concrete subclass, has to implement.
 */
public abstract class ApplicationComponentBase implements vu.a_2, zu.a_2.a_3, zu.c_2.c_3, cv.a_2 {
}
