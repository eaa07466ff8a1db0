package app.media

/** The configuration of the playing VAP video, under the package the envelope listener imports. */
typealias VideoSource = st.a_2
