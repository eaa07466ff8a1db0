package com.sylabex.ofo.business;

/**
 * Empty interface that MainActivityContextListener casts the activity's generated component to.
 */
public interface MainComponent {}
