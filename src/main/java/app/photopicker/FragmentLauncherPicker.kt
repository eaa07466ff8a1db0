package app.photopicker

/** The fragments' single/multi image picker under the name several screens import it by. */
typealias FragmentLauncherPicker = FragmentCompositePhotoPicker
