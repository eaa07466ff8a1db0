/*
 * Scores how complete a profile is by adding up points for photos, bio, location, relationship
 * goal and tags.
 */
package app.fragment3

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem

object ProfileScoreCalculator {
    fun computeScore(user: UserInfo): Int {
        // The first photo earns 10 unless it is default_avatar.png, and each later non-default
        // photo earns 6; for example [a, default_avatar.png, b] gives 10 + 6 = 16.
        val photoScore = if (user.photos.isNotEmpty()) user.photos.subList(1, user.photos.size).filterNot { it == "default_avatar.png" }.size * 6 + if (user.photos[0] == "default_avatar.png") 0 else 10 else 0
        val bioScore = if (user.bio.isNullOrEmpty()) 0 
            else 10
        val locationScore = if (user.countryCityEditText.isNotEmpty()) 10 
            else 0
        // The child flag and the tags are read from the signed-in user.
        val goalScore = if (user.relationship_goal != null || LoginModel.currentUser.isChild()) 10 
            else 0
        // Tags are grouped by tag_type, with null types sharing one empty key, and the Needs group
        // is dropped, so points come from distinct types: 4 types give 24, and 6 would give 36 but
        // are capped at 30.
        val tagScore = HashMap<String, ArrayList<TagItem>>().also { 
            for (tag in LoginModel.currentUser.tags.orEmpty()) 
                it.getOrPut(tag.tag_type.orEmpty()) {
                    ArrayList()
                }.add(tag)
        }.apply { 
            remove("Needs") 
        }.size.let {
            if (it * 6 > 30) 30 
            else it * 6
        }
        return photoScore + bioScore + locationScore + goalScore + tagScore
    }
}
