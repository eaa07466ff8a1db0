/*
 * Declares a class that holds a single read-only integer index.
 */
package com.sylabex.ofo.business

class TabIndexHolder(val index: Int)
