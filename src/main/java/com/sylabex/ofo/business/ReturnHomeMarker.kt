/*
 * Declares an empty class with no fields, methods or state of its own.
 */
package com.sylabex.ofo.business

class ReturnHomeMarker
