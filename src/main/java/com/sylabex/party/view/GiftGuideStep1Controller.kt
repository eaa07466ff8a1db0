/*
 * Empty class with no members; GiftGuideStep1Binding takes an instance.
 */
package com.sylabex.party.view

class GiftGuideStep1Controller
