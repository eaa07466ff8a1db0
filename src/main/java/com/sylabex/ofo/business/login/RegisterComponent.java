package com.sylabex.ofo.business.login;

/**
 * Empty type that RegisterContextListener casts the generated component to.
 */
public interface RegisterComponent {

}
