/*
 * Conversation list view model that orders conversations newest first by the sent time of each
 * conversation's core. It wraps a plain three-way comparison in FunctionComparator mode 0.
 */
package app.chat.viewmodels

import android.app.Application
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel

class SortedConversationListViewModel(application: Application) : ConversationListViewModel(application) {
   public override fun sort() {
      // Sorts a copy and refills the original list in place, so the list object held elsewhere is
      // kept; sortWith is stable, so ties keep their previous order.
      val list = mUiConversationList.toMutableList()
      list.sortWith(FunctionComparator(DescendingSentTimeComparator, 0));
      mUiConversationList.clear()
      mUiConversationList.addAll(list)
   }

   object DescendingSentTimeComparator : Function2<BaseUiConversation, BaseUiConversation, Int> {
      override operator fun invoke(o1: BaseUiConversation, o2: BaseUiConversation): Int {
            // For example, sent times 200 and 100 give -1, so 200 comes first.
            return if (o1.mCore.sentTime > o2.mCore.sentTime) -1 else if (o1.mCore.sentTime < o2.mCore.sentTime) 1 else 0
         }
   }
}
