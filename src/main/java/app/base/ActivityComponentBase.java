package app.base;

import actions.ActionsActivityInjector;
import actions.ActionsDetailActivityInjector;

import avatar.AvatarActivityInjector;
import avatar.AvatarDetailActivityInjector;
import avatar.AvatarEditActivityInjector;
import avatar.AvatarListActivityInjector;

import jalsazo.JalsaZoActivityInjector;

import com.sylabex.multiple.flutter.CustomFlutterActivity_GeneratedInjector;
import com.sylabex.ofo.business.BusinessActivityInjector;
import com.sylabex.ofo.business.BusinessDetailActivityInjector;
import com.sylabex.ofo.business.BusinessListActivityInjector;
import com.sylabex.ofo.business.login.LoginActivityInjector;
import com.sylabex.ofo.business.login.LoginDetailActivityInjector;
import com.sylabex.ofo.business.login.LoginListActivityInjector;
import com.sylabex.third.voice.VoiceActivityInjector;

import contacts.ContactsActivityInjector;

import dailytask.DailyTaskActivityInjector;

import explore.ExploreActivityInjector;
import explore.ExploreDetailActivityInjector;
import explore.ExploreListActivityInjector;

import feed.FeedActivityInjector;
import feed.FeedDetailActivityInjector;
import feed.FeedEditActivityInjector;
import feed.FeedListActivityInjector;

import findone.FindOneActivityInjector;

import friendrequest.FriendRequestActivityInjector;
import friendrequest.FriendRequestDetailActivityInjector;

import gallery.GalleryActivityInjector;

import guide.GuideActivityInjector;

import heartfoot.HeartfootActivityInjector;

import heating.HeatingActivityInjector;

import launch.LaunchActivityInjector;
import launch.LaunchDetailActivityInjector;
import launch.LaunchEditActivityInjector;
import launch.LaunchListActivityInjector;

import matching.MatchingActivityInjector;

import media.MediaActivityInjector;
import media.MediaDetailActivityInjector;

import message.MessageActivityInjector;
import message.MessageDetailActivityInjector;
import message.MessageEditActivityInjector;
import message.MessageListActivityInjector;
import message.MessageSettingsActivityInjector;

import moments.MomentsActivityInjector;
import moments.MomentsDetailActivityInjector;
import moments.MomentsEditActivityInjector;
import moments.MomentsListActivityInjector;
import moments.MomentsSettingsActivityInjector;

import notice.NoticeActivityInjector;

import notify.NotifyActivityInjector;

import evbero.EvbeRoActivityInjector;
import evbero.EvbeRoDetailActivityInjector;
import evbero.EvbeRoEditActivityInjector;
import evbero.EvbeRoHistoryActivityInjector;
import evbero.EvbeRoListActivityInjector;
import evbero.EvbeRoPreviewActivityInjector;
import evbero.EvbeRoSettingsActivityInjector;

import profile.ProfileActivityInjector;
import profile.ProfileDetailActivityInjector;
import profile.ProfileListActivityInjector;

import rank.RankActivityInjector;

import recharge.RechargeActivityInjector;

import report.ReportActivityInjector;

import search.SearchActivityInjector;

import settings.SettingsActivityInjector;

import share.ShareActivityInjector;

import verify.VerifyActivityInjector;

import wallet.WalletActivityInjector;

/**
 * ActivityComponent extends this class, so one component instance is every injector type listed
 * here and can be handed to any of those activities. ActivityComponent is concrete and final, so
 * it must implement every abstract inject method these interfaces declare. Adding an activity's
 * injector interface here therefore also means adding its method to ActivityComponent, or the
 * build fails. If an interface is removed from the list while other code still casts the component
 * to it, that cast still compiles but throws ClassCastException at runtime. The last four types
 * are listed alongside the injectors, and GeneratedComponent also appears on ApplicationComponentBase.
 */
public abstract class ActivityComponentBase implements LaunchActivityInjector, LaunchDetailActivityInjector,
        LaunchListActivityInjector, LaunchEditActivityInjector, RechargeActivityInjector, HeartfootActivityInjector,
        CustomFlutterActivity_GeneratedInjector, BusinessActivityInjector, BusinessDetailActivityInjector,
        BusinessListActivityInjector, GuideActivityInjector, MomentsActivityInjector, MomentsDetailActivityInjector,
        MomentsListActivityInjector, MomentsEditActivityInjector, MomentsSettingsActivityInjector,
        NotifyActivityInjector, SearchActivityInjector, FeedActivityInjector, FeedDetailActivityInjector,
        FeedListActivityInjector, FeedEditActivityInjector, SettingsActivityInjector, ReportActivityInjector,
        FriendRequestActivityInjector, FriendRequestDetailActivityInjector, ProfileActivityInjector,
        ProfileDetailActivityInjector, ProfileListActivityInjector, LoginActivityInjector,
        LoginDetailActivityInjector, LoginListActivityInjector, WalletActivityInjector, MediaActivityInjector,
        MediaDetailActivityInjector, MatchingActivityInjector, MessageActivityInjector, MessageDetailActivityInjector,
        MessageListActivityInjector, MessageEditActivityInjector, MessageSettingsActivityInjector,
        ContactsActivityInjector, GalleryActivityInjector, ExploreActivityInjector, ExploreDetailActivityInjector,
        ExploreListActivityInjector, ActionsActivityInjector, ActionsDetailActivityInjector, ShareActivityInjector,
        EvbeRoActivityInjector, EvbeRoDetailActivityInjector, EvbeRoListActivityInjector,
        EvbeRoEditActivityInjector, EvbeRoSettingsActivityInjector, EvbeRoHistoryActivityInjector,
        EvbeRoPreviewActivityInjector, NoticeActivityInjector, AvatarActivityInjector,
        AvatarDetailActivityInjector, AvatarListActivityInjector, AvatarEditActivityInjector, JalsaZoActivityInjector,
        RankActivityInjector, DailyTaskActivityInjector, FindOneActivityInjector, HeatingActivityInjector,
        VerifyActivityInjector, VoiceActivityInjector,
        app.ad.inject.OfficialMsgRewardedAdActivityComponent,
        app.ad.inject.PartyACRewardedAdActivityComponent,
        app.ad.inject.PartyDailyRewardedAdActivityComponent,
        app.ad.inject.RewardedAdActivityV2Component,
        app.avatar.AvatarFactoryActivity_GeneratedComponent,
        app.avatar.AvatarHistoryActivity_GeneratedComponent,
        app.avatar.AvatarUploadPhotoActivity_GeneratedComponent,
        app.avatar.PreviewImageComponent,
        app.batch.BatchSendActivity_GeneratedInjector,
        app.certify.AuthenticationActivityComponent,
        app.chat.ui.ChatComponent,
        app.chat.ui.ChatListComponent,
        app.chat.ui.ConversationBatchUnreadListComponent,
        app.chat.ui.ConversationComponent,
        app.chat.ui.ConversationUnreadListComponent,
        app.country.CountrySelectActivity_GeneratedInjector,
        app.hilt.base.HiltFindMyOneComponent,
        app.hilt.timeline.BlockListActivityComponent,
        app.hilt.timeline.FriendListActivityComponent,
        app.hilt.timeline.UserDetailActivityComponent,
        app.hilt3.HeartbeatFootprintsActivityComponent,
        app.hilt4.AboutUsActivityInjector,
        app.hilt4.AccountActivityInjector,
        app.hilt4.ChangeActivityInjector,
        app.hilt4.FeedbackComponent,
        app.hilt4.SettingActivityInjector,
        app.hilt7.BillCouponComponent,
        app.hilt8.ActivityComponent,
        app.inject.ActivityComponent,
        app.inject.GetNewFriendActivity2Component,
        app.inject.GetNewFriendActivity3Component,
        app.jalsazo.hilt.AccostBubbleRunnable,
        app.landenor.FaceBookAlbumComponent,
        app.match.BaseMatchFragment,
        app.notification.NotificationSettingActivity_GeneratedInjector,
        app.party.ComponentInterface,
        app.party.PartyAdminPermissionActivity_GeneratedInjector,
        app.party.PartyBlockListEntryPoint,
        app.party.PartyChatActivity_GeneratedInjector,
        app.party.PartyProfileEditActivity_GeneratedInjector,
        app.party.PartySettingActivity_GeneratedInjector,
        app.party.PartyUserCoverPhotoActivity_GeneratedInjector,
        app.party.dailytask.DailyTaskListActivityComponent,
        app.party.search.PartyHomeSearchActivity_GeneratedInjector,
        app.profile.ComponentEntryPointY,
        app.recharge.DiamondDetailComponent,
        app.ui.actions.MyMinorAgeLimitActivityComponent,
        app.ui.actions.UserInformationActivityComponent,
        com.sylabex.ofo.business.AppEntryPoint,
        com.sylabex.ofo.business.MainComponent,
        com.sylabex.ofo.business.SplashComponent,
        com.sylabex.ofo.business.login.FacebookLoginComponent,
        com.sylabex.ofo.business.login.GoogleLoginComponent,
        com.sylabex.ofo.business.login.RegisterComponent,
        com.sylabex.third.voice.MediaCallActivityComponent,
        friendrequest.RequestActivityEntryPoint,
        friendrequest.RequestNewActivityEntryPoint,
        hilt.ChangeLanguageComponent,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
