/*
 * Pairs an Int audio profile value with a list of parameter strings.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class AgoraProfileConfig : BaseBean{
    var agoraAudioProfile: Int = 0
    var params: List<String> = mutableListOf()
}
