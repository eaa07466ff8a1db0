package app.ad

/** AppUnit under the name the ad callbacks import. */
typealias AdUnits = AppUnit
