/*
 * Hosts a Facebook photo album picker. onCreate reads the picker mode and selection limit from the
 * launching intent, then checks for a live token that has both the user_photos and public_profile
 * permissions. Without such a token it starts login through a hidden login button; with one it
 * adds the album fragment. Login results come back through onActivityResult, which hands them to
 * the callback manager registered on that button. jumpTo builds the intent that supplies both
 * extras.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.commit
import com.facebook.internal.CallbackManagerImpl as FacebookCallbackManager
import com.facebook.AccessToken
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FrameImageLoginBinding as ActicityFacebookAlbumBinding
import app.landenor.FaceBookLoginCallback
import app.landenor.FacebookAlbumFragment
import app.landenor.PartyClickListener
import app.base.ext.ScreenUtils

@AndroidEntryPoint
class FaceBookAlbumActivity : Hilt_FaceBookAlbumActivity<ActicityFacebookAlbumBinding>() {

    /**
     * Picker mode passed on to the album fragment; stays true when the intent lacks the extra.
     */
    private var singlePhotoPicker: Boolean = true
    /**
     * Selection limit passed on to the fragment; it is 0 until onCreate reads it, and stays 0 if
     * the extra is missing.
     */
    private var maxSelectCount = 0
    /**
     * Created in onCreate, so onActivityResult depends on onCreate having run first.
     */
    private lateinit var callbackManager: FacebookCallbackManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // callbackManager 是回调类，需要把 onActivityResult 交给它处理
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActicityFacebookAlbumBinding {

        return ActicityFacebookAlbumBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivClose.setOnClickListener(PartyClickListener(this, 0))

        singlePhotoPicker = intent.getBooleanExtra("singlePhotoPicker", true)
        maxSelectCount = intent.getIntExtra("maxSelectCount", 0)

        // 查询是否存在 token，如果存在表示已登录
        val accessToken = AccessToken.getCurrentAccessToken()
        // Logged in only when all four checks pass; a valid token that lacks user_photos still
        // leads to login below.
        val isLoggedIn = accessToken != null && !accessToken.isExpired && accessToken.permissions
            .contains("user_photos") && accessToken.permissions.contains("public_profile")
        // 创建 callbackManager，管理回调
        callbackManager = FacebookCallbackManager()

        // 注册 callback 到 loginButton
        binding.loginButton.setPermissions("public_profile", "user_photos")
        // Registered before performClick below, so a login started for a missing token reports
        // back through this callback.
        binding.loginButton.registerCallback(callbackManager, FaceBookLoginCallback(this))

        // The button is hidden before it is clicked, so login starts without the user seeing or
        // tapping it.
        if (!isLoggedIn) {
            // 如果查询没有登录信息，触发登录
            ScreenUtils.hide(binding.loginButton)
            binding.loginButton.performClick()

        } else if (supportFragmentManager.findFragmentById(binding.flContainer.id) == null) {
            // Runs only when the container is empty, so a recreated activity that restored its
            // fragment does not add a second one.
            showAlbumFragment()
        }


    }
    /** Shows the albums once the Facebook login succeeded. */
    fun loadAlbums() = showAlbumFragment()

    fun showAlbumFragment() {
        val fragmentManager = supportFragmentManager
        // allowStateLoss lets the commit run even after state has been saved, but the transaction
        // may then not be restored.
        fragmentManager.commit(allowStateLoss = true) {
            // 显示 fragment
            val containerViewId = binding.flContainer.id
            // Uses add rather than replace, so each call puts one more fragment in the container.
            add(containerViewId, FacebookAlbumFragment().also {
                // The arguments reuse the intent's keys and carry both values that onCreate read.
                it.arguments = Bundle().let {
                    it.putBoolean("singlePhotoPicker", singlePhotoPicker)
                    it.putInt("maxSelectCount", maxSelectCount)
                    it
                }
            })
        }
    }

    companion object {
        /**
         * Opens the Facebook album picker: with multiple up to 9 photos can be picked, else one; singlePhotoPicker
         * is the picker mode the album fragment reads.
         */
        @JvmStatic
        fun jumpTo(context: Context?, multiple: Boolean, singlePhotoPicker: Boolean) {
            // A null context returns without starting anything.
            if (context == null) return
            val intent = Intent(context, FaceBookAlbumActivity::class.java)
            intent.putExtra("singlePhotoPicker", singlePhotoPicker)
            // multiple set to true gives 9 and false gives 1, so this path never produces the 0
            // default that onCreate falls back to.
            intent.putExtra("maxSelectCount", if (multiple) 9 else 1)
            context.startActivity(intent)
        }
    }
}
