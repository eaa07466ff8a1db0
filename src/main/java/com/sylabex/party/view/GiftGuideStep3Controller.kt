/*
 * Empty class shared by step 3's body and mask click listeners.
 */
package com.sylabex.party.view

class GiftGuideStep3Controller()
