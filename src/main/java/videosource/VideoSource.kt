package videosource

/** The configuration of the playing VAP video, under the package the suit-gift listener imports. */
typealias VideoSource = st.a_2
