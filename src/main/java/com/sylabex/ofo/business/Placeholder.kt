/*
 * Declares an empty class with no members in this package.
 */
package com.sylabex.ofo.business

class Placeholder
