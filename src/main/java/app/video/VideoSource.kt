package app.video

/** The configuration of the playing VAP video, as the player's listeners receive it. */
typealias VideoSource = st.a_2
