package video

/** The configuration of the playing VAP video, under the package the recharge listeners import. */
typealias VideoSource = st.a_2
