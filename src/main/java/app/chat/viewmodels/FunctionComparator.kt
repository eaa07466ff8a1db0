/*
 * Comparator that runs in one of two ways. In modes 0 and 1 it calls a two-argument function, with
 * the same behaviour in both modes. In any other mode it runs an array of selector functions in
 * order. Sorting code passes the function with a mode, as SortedConversationListViewModel does.
 */
package app.chat.viewmodels

import java.util.Comparator

class FunctionComparator( comparator: Any?,  mode: Int) : Comparator<Any?> {
   public final val comparator: Any?
   public final val mode: Int

   override fun compare(o1: Any?, o2: Any?): Int {
      return when (this.mode) {
         // The function may return any Number; toInt truncates it, so 0.5 becomes 0 and the pair
         // counts as equal.
         0 -> (this.comparator as Function2<Any?, Any?, Number>).invoke(o1, o2).toInt()
         1 -> {
            (this.comparator as Function2<Any?, Any?, Number>).invoke(o1, o2).toInt()
         }
         else -> {
            val selectors: Array<Function1<Any?, Comparable<*>?>> = this.comparator as Array<Function1<Any?, Comparable<*>?>>

            // First selector whose values differ decides the order.
            var result = 0;
            for (element in selectors) {
               // compareValues orders null before non-null. For example, with selectors (a, b),
               // two elements that tie on a are ordered by b.
               result = compareValues(element(o1), element(o2));
               if (result != 0) break;
            }

            // Stays 0 when every selector ties or the array is empty.
            result
         }
      }
   }

   init {
      this.comparator = comparator
      this.mode = mode
   }
}
