/*
 * Declares an empty class with no state or behavior of its own.
 */
package com.sylabex.party.view

class PartyGuideSession
