package com.sylabex.ofo.business;

/**
 * Empty interface that SplashActivityContextListener casts the splash activity's generated
 * component to.
 */
public interface SplashComponent {}
