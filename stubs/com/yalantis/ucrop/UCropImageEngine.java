// Stand-in for uCrop in the PictureSelector fork's form (io.github.lucksiege:ucrop, served by no registry): the crop screen hands back the source image uncropped.
package com.yalantis.ucrop;

/** Loads the images that the crop screen shows; the stand-in crop screen shows none. */
public interface UCropImageEngine {
}
