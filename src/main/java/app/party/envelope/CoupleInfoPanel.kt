/*
 * Builds a Compose couple dialog: a fixed 304 by 376 dp card with a title, a together-days badge,
 * a level heart, the two partners' avatars with a ring between them, and a close icon below the
 * card. showMarriageInfo observes the view model's marriedInfo LiveData as state, so each new
 * value recomposes the card. Until a value arrives, the badge is blank, the heart reads "Lv" alone
 * and no avatars are drawn. showUserInfo draws one partner and is called once for the sender and
 * once for the receiver. The close icon calls dismiss, and loverScreenEffect is launched once when
 * the dialog enters composition.
 */
package app.party.envelope

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.ImageUrlUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import rr.PainterImage
import app.base.tab.onClick

object CoupleInfoPanel {

    /**
     * Draws a 74 dp avatar with its frame above a one-line nickname plate; the default empty
     * UserInfo lets it be called without arguments.
     */
    @Composable
    fun showUserInfo(info: UserInfo = UserInfo()) {
        val url = info.avatar
        // A null frame becomes an empty string before it reaches PainterImage, while the avatar
        // value is passed through unchanged.
        val frame = info.frame ?: ""
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            PainterImage(Modifier.size(74.dp), frame, url, showFrame = true)
            Spacer(modifier = Modifier.height(19.dp))
            Box {
                // The plate image keeps its drawable's own size, and the nickname is centred over
                // it.
                Image(painterResource(R.drawable.party_mic_dialog_name_bg), "")
                // The width is fixed at 72 dp and the text is kept to one line with an ellipsis,
                // so a long nickname never widens the plate; a null nickname shows blank.
                Text(
                    text = info.nicknameVirtualShow ?: "",
                    modifier = Modifier
                        .width(72.dp)
                        .padding(top = 4.dp, bottom = 4.dp)
                        .align(Alignment.Center),
                    fontSize = 14.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * With a null viewModel, the state is null and the card renders with empty fields; tapping the
     * ring then does nothing.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun showMarriageInfo(viewModel: PartyMicLoverViewModel? = null, dismiss: () -> Unit = {}) {
        // This is recomposed whenever the LiveData emits; its first value is whatever the LiveData
        // currently holds.
        val marriedInfoState = viewModel?.marriedInfo?.observeAsState()
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .width(304.dp)
                    .height(376.dp)
            ) {
                Image(painterResource(R.drawable.party_mic_dialog_bg), "", contentScale = ContentScale.FillBounds)
                Text(
                    text = stringResource(R.string.party_lover_couple),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 20.dp),
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // Null days gives an empty badge, 1 gives the fixed singular text, and any other
                // count, such as 5, is formatted into the plural string resource.
                Text(
                    text = if (marriedInfoState?.value?.married_days == null) {
                        ""
                    } else if (marriedInfoState.value?.married_days == 1) {
                        "Being together 1 day"
                    } else {
                        // The 38 dp inner start padding below leaves room for the heart box: that
                        // box spans 46 to 116 dp from the left, and the text starts at 78 + 38 =
                        // 116 dp, just where the heart ends.
                        stringResource(
                            R.string.party_lover_being_together_days,
                            marriedInfoState.value?.married_days ?: 1
                        )
                    },
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 78.dp, top = 78.5.dp)
                        .border(1.dp, Color.White, RoundedCornerShape(17.5.dp))
                        .background(
                            Brush.horizontalGradient(listOf(Color.White, Color(0xFFFFE5E5))),
                            RoundedCornerShape(17.5.dp)
                        )
                        .padding(start = 38.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    color = Color(0xFFFF417A),
                    fontSize = 12.sp
                )
                // Declared after the badge, so the Box draws the heart on top of the badge's left
                // end.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 46.dp, top = 56.dp)
                        .size(70.dp)
                ) {
                    Image(
                        painterResource(R.drawable.party_mic_dialog_heart),
                        "",
                        Modifier,
                        contentScale = ContentScale.FillBounds
                    )
                    // If the level is missing, this shows just "Lv".
                    Text(
                        text = "Lv" + (marriedInfoState?.value?.couple_level_info?.level ?: ""),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 156.dp)
                ) {
                    // The 38 dp spacer is always present, so the ring keeps its place even before
                    // any partner is drawn.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (marriedInfoState?.value != null) {
                            showUserInfo(marriedInfoState.value!!.sender_info)
                        }
                        Spacer(modifier = Modifier.width(38.dp))
                        if (marriedInfoState?.value != null) {
                            showUserInfo(marriedInfoState.value!!.receiver_info)
                        }
                    }
                    // As a later sibling of the Row in this Box, the ring is drawn over the
                    // avatars, centred between them and 8 dp from the top.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 8.dp)
                            .onClick {
                                // The action runs only once married info is loaded, and it
                                // receives the State object rather than the unwrapped value.
                                marriedInfoState?.value?.run {
                                    OpenCoupleHomeAction(marriedInfoState)()
                                }
                            }
                    ) {
                        Image(
                            painterResource(R.drawable.party_mic_ring_bg),
                            "",
                            Modifier.align(Alignment.Center)
                        )
                        // When the ring has no thumbnail, the model is null; otherwise the
                        // thumbnail is turned into a full URL before Glide loads it.
                        GlideImage(
                            model = marriedInfoState?.value?.ring_info?.thumbnail?.run {
                                ImageUrlUtils.buildImageUrl(this)
                            },
                            contentDescription = "",
                            modifier = Modifier
                                .size(54.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
            // The close icon sits outside the card, 15 dp below it, and is the only control here
            // that calls dismiss.
            Image(
                painterResource(R.mipmap.close_icon),
                "",
                Modifier
                    .padding(top = 15.dp)
                    .onClick {
                        dismiss.invoke()
                    }
            )
        }
        // Keyed on Unit, so it runs once each time the dialog enters composition, not on every
        // recomposition, and its coroutine is cancelled when the dialog leaves.
        LaunchedEffect(Unit) {
            viewModel?.loverScreenEffect()
        }
    }
}
