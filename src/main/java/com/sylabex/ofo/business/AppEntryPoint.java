/*
 * Declares AppEntryPoint as an empty interface with no members.
 */
package com.sylabex.ofo.business;

public interface AppEntryPoint {}
