package com.sylabex.ofo.business.login;

/**
 * A Hilt injector interface: ActivityComponentBase (app.base.ActivityComponentBase) implements it, and a Hilt base may cast
 * its component to it. Nothing is injected, so it declares no method.
 */
public interface LoginActivityInjector {
}
