package app.landenor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.gson.Gson
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.photopicker.model.GraphPhoto
import com.sylabex.ofo.photopicker.model.GraphPhotoList
import com.sylabex.ofo.photopicker.model.GraphResult
import org.json.JSONObject

/**
 * Pages through the photos of the user's Facebook albums for FacebookAlbumFragment: the album
 * list comes from the fragment's "albums{type}" request, the profile-picture album first, then
 * each album's photos page by page (25 at a time) until the last album has no next page.
 */
class PhotoPickerViewModel : ViewModel() {
    val photos = MutableLiveData<ListResult<GraphPhoto>>()

    private val gson = Gson()
    private var albumIds: List<String> = emptyList()
    private var albumIndex = 0
    private var after: String? = null
    private var loading = false
    private var generation = 0

    /** Takes the album list of the "me" request and loads the first page. */
    fun onAlbumsResponse(obj: JSONObject?) {
        val albums = obj?.let { gson.fromJson(it.toString(), GraphResult::class.java)?.albums?.data }.orEmpty()
        albumIds = albums.sortedBy { if (it.type == "profile") 0 else 1 }.map { it.id }
        loadPhotos(true)
    }

    /** Loads the first page again (refresh) or the next one. */
    fun loadPhotos(refresh: Boolean) {
        if (refresh) {
            albumIndex = 0
            after = null
            generation++
            loading = false
        }
        if (loading) return
        if (albumIndex >= albumIds.size) {
            photos.value = ListResult(loadMore = !refresh, hasMore = false)
            return
        }
        loading = true
        val requestGeneration = generation
        val request = GraphRequest.newGraphPathRequest(
            AccessToken.getCurrentAccessToken(), "/${albumIds[albumIndex]}/photos"
        ) { response ->
            if (requestGeneration != generation) return@newGraphPathRequest
            loading = false
            val page = response.getJSONObject()?.let { gson.fromJson(it.toString(), GraphPhotoList::class.java) }
            if (page == null) {
                photos.value = ListResult(loadMore = !refresh, hasMore = false, error = null)
                return@newGraphPathRequest
            }
            val next = page.paging?.cursors?.after
            if (page.paging?.next.isNullOrEmpty() || next.isNullOrEmpty()) {
                albumIndex++
                after = null
            } else {
                after = next
            }
            photos.value = ListResult(
                loadMore = !refresh,
                hasMore = albumIndex < albumIds.size,
                data = page.data.filter { it.images.isNotEmpty() },
            )
        }
        request.parameters = android.os.Bundle().apply {
            putString("fields", "images")
            putString("limit", "25")
            after?.let { putString("after", it) }
        }
        request.executeAsync()
    }
}
