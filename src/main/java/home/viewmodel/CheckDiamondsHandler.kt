/*
 * Applies a diamonds check. It saves the returned user_info as the login user and syncs its coins
 * to PaymentManager. It caches the party level info once, then publishes the result to
 * checkDiamondsLive.
 */
package home.viewmodel

import app.party.PartyChatManager
import app.util3.JsonUtils
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.home.entity.CheckDiamonds
import com.sylabex.ofo.business.login.LoginModel
import com.tencent.mmkv.MMKV

class CheckDiamondsHandler(private val model: OfoHomeModel) : Function1<CheckDiamonds, Unit> {

    override fun invoke(diamonds: CheckDiamonds) {
        // The current user's rongyun token and session are copied onto the returned user_info
        // before it is saved.
        diamonds.user_info.rongcloud_token = LoginModel.currentUser.rongyun_token
        diamonds.user_info.session = LoginModel.currentUser.session
        LoginModel.saveUser(diamonds.user_info)
        PaymentManager.updateDiamonds(diamonds.user_info.coins)
        // The level info is stored, in memory and in MMKV, only while none is set, so a later
        // check never replaces it.
        if (diamonds.user_info.virtual_user_info.party_level_info != null &&
            PartyChatManager.getInstance().partyLevelInfo == null
        ) {
            val levelInfo = diamonds.user_info.virtual_user_info.party_level_info
            PartyChatManager.getInstance().partyLevelInfo = levelInfo
            MMKV.f().putString("sp_party_level_info", JsonUtils.toJson2(levelInfo))
        }
        model.checkDiamondsLive.value = diamonds
    }
}
