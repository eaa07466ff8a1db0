package app.video

/**
 * The configuration of one gift or effect animation video (VAP's AnimConfig, st.a_2 in the stand-in), handed
 * to a VideoPlayerCallback before and while it plays.
 */
typealias VideoSource = st.a_2
