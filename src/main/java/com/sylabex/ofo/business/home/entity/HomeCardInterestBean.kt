/*
 * Interest card settings built on HomeCardBaseBean: the all and same flags default to false, and
 * max_line defaults to 1.
 */
package com.sylabex.ofo.business.home.entity

class HomeCardInterestBean(var all: Boolean = false, var same: Boolean = false,
  var max_line: Int = 1
  ) : HomeCardBaseBean()
