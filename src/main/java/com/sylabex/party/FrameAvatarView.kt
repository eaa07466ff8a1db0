/*
 * Shows a user's avatar with an optional frame image drawn over it, where the frame is larger than
 * the view and spills past its edges. Unless the simple attribute is set, the constructor adds a
 * full-size avatar child. The frame child is added on the first load call and sized from the
 * view's width and height at that moment. bindUser defers through post so that binding runs after
 * layout, and the attach state kept by the window callbacks decides whether a view that is not yet
 * measured is skipped.
 */
package com.sylabex.party

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.entity.UserInfo
import app.party.view.ImagePreloader
import app.ui2.loadImageSimple

class FrameAvatarView(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0) {

    var avatarView: OfoAvatarView?=null
        private set
    /**
     * Frame size factor: a 40 by 40 px view gets a 60 by 60 px frame centred on it.
     */
    val scale=1.5F
    var imageView:AppCompatImageView?=null

    init {
        val arr=context.obtainStyledAttributes(attributeSet, R.styleable.FrameAvatarView)
        val width= arr.getDimension(R.styleable.FrameAvatarView_layout_width,0F)
        val height=arr.getDimension(R.styleable.FrameAvatarView_layout_height,0F)
        val color=arr.getColor(R.styleable.FrameAvatarView_avatar_bg_color,0)
        val simple=arr.getBoolean(R.styleable.FrameAvatarView_simple,false)

        arr.recycle()

        if(!simple){
            avatarView=OfoAvatarView(context)
            avatarView!!.scaleType = ImageView.ScaleType.CENTER_CROP
            if (color != 0) avatarView!!.background = ColorDrawable(color)
            val lp=LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.gravity=Gravity.CENTER
            this.addView(avatarView,lp)
        }
    }
    private var detached=false

    fun loadImage(url: String?){
        if(imageView==null){
            imageView=AppCompatImageView(context)
            // Reads the measured size, so before layout it is 0 and the frame stays 0 by 0,
            // because these params are set only once.
            val lp=LayoutParams((width*scale).toInt(), (height*scale).toInt())
            lp.gravity=Gravity.CENTER
            this.addView(imageView,lp)
            // The frame is larger than this view, so clipping is turned off here and on the parent
            // to let it show past the edges.
            clipChildren=false
            clipToPadding=false
            if(parent is ViewGroup){
                (parent as ViewGroup).clipChildren=false
                (parent as ViewGroup).clipToPadding=false
            }
        }
        if(url.isNullOrEmpty()){
            // Resource 0 clears any frame left from an earlier load.
            imageView?.setImageResource(0)
        } else {
            if (ImagePreloader.supportsImageDecoder()) {
                ImagePreloader.load(imageView, url)
            } else {
                Glide.with(imageView!!).load(System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/${url}").into(imageView!!)
            }
        }
    }

    /** Shows an avatar image with an optional frame overlay (an empty frame clears it). */
    fun setAvatar(avatar: String?, frame: String?) {
        // A null or empty avatar clears the image (and a load still running) that a reused row held.
        if (avatar.isNullOrEmpty()) avatarView?.let { Glide.with(it).clear(it) } else avatarView?.loadImageSimple(avatar)
        loadImage(frame)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached=false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached=true
    }

    /** The party messages' form: binds with animation, as the other party message rows do. */
    fun bindUser(user: UserInfo?) = bindUser(user, true)

    fun bindUser(user: UserInfo?,animate:Boolean){
        post{
            if(!detached){
                // An attached view narrower than 2 px has not been laid out yet, so the bind is
                // dropped; a detached view binds anyway.
                if(this.width<2) return@post
            }
            setAvatar(user?.avatar, user?.frame)
        }
    }
}
