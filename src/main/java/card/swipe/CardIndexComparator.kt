/*
 * Orders home cards by ascending index; for example, indices 2 and 5 give -3.
 */
package card.swipe

import com.sylabex.ofo.business.home.entity.HomeCardBaseBean

val CardIndexComparator: (o1: HomeCardBaseBean, o2: HomeCardBaseBean) -> Int = { o1, o2 -> o1.index - o2.index }
