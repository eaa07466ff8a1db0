package app.chat.ui

import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.photopicker.model.PhotoPickerResult

class PhotoPickerCallback(

    private val chatFragment: OfoConversationFragment,

    ) : (MutableList<PhotoPickerResult>) -> Unit {
    override fun invoke(media: MutableList<PhotoPickerResult>) {
        // map keeps the picker's selection order in the media that is sent.
        val localMedia = media.map { it.buildLocalMedia() }
        OfoConversationFragment.messageCountCache.apply {
        }
        chatFragment.sendSelectedMedia(localMedia)
    }
}
