/*
 * Implements all five PAGImageView animation listener callbacks with empty bodies, so registering
 * it reacts to no animation event.
 */
package com.sylabex.party.findmyone

import org.libpag.PAGImageView

class PagAnimationAdapter : PAGImageView.PAGImageViewListener {

    override fun onAnimationStart(pagImageView: PAGImageView?) {
    }

    override fun onAnimationEnd(pagImageView: PAGImageView?) {
    }

    override fun onAnimationCancel(pagImageView: PAGImageView?) {
    }

    override fun onAnimationRepeat(pagImageView: PAGImageView?) {
    }

    override fun onAnimationUpdate(pagImageView: PAGImageView?) {
    }

}
