package com.sylabex.ofo.business.login;

/**
 * Empty type that FacebookLoginContextListener casts the generated component to.
 */
public interface FacebookLoginComponent {

}
