// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
