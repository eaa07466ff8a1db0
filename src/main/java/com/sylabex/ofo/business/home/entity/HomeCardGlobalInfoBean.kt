/*
 * Global-info card settings built on HomeCardBaseBean, adding an inner_sort list of strings that
 * is empty by default.
 */
package com.sylabex.ofo.business.home.entity

class HomeCardGlobalInfoBean(
  var inner_sort: List<String> = emptyList()  //内层排序 配置list
) : HomeCardBaseBean()
