package com.sylabex.ofo.business.login;

/**
 * Empty type that GoogleLoginContextListener casts the generated component to.
 */
public interface GoogleLoginComponent {
}
