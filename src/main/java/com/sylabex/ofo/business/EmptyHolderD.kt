/*
 * Declares an empty class that has no members, constructor parameters or behaviour.
 */
package com.sylabex.ofo.business

class EmptyHolderD
