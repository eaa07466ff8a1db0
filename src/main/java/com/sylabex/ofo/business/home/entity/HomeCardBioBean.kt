/*
 * Bio card settings built on HomeCardBaseBean, adding a max_line count that defaults to 1.
 */
package com.sylabex.ofo.business.home.entity

class HomeCardBioBean(
  var max_line: Int = 1
) : HomeCardBaseBean()
