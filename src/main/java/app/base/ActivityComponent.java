/*
 * Activity-scoped Hilt component that tells Hilt which view models it can create and how they are
 * created. getHiltInternalFactoryFactory() builds a set of view-model class names and pairs it
 * with a ViewModelFactory, whose build() yields the AppBindingModule that constructs them.
 * fragmentComponentBuilder() gives fragments a builder that wraps this same component, so
 * fragments reach the same factory. Both holders come from ActivityBuilder.build() and are passed
 * on unchanged.
 */
package app.base;

import com.google.common.collect.ImmutableMap;
import com.sylabex.multiple.flutter.CustomFlutterActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityComponent extends ActivityComponentBase {
    /**
     * Self reference, given to each ActivityScopeHolder so that the fragment-side adapter calls
     * back into this component's factory method.
     */
    public final ActivityComponent activityComponent = this;
    public final ServiceHolder singletonImpl;
    public final ApplicationComponent applicationImpl;

    public ActivityComponent(ServiceHolder singletonImpl, ApplicationComponent applicationImpl) {
        this.singletonImpl = singletonImpl;
        this.applicationImpl = applicationImpl;
    }

    /**
     * Builds a new key map on every call. The 53 keys here are the keys AppBindingModule.getHiltViewModelMap() maps
     * to its 53 view model providers, in the same order. A key added to one list needs the same
     * key in the other.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size only presizes the builder and is not a limit, so an extra key still
        // fits. The real constraint is that it matches the other list.
        ImmutableMap.Builder<String, Boolean> keysBuilder = ImmutableMap.builderWithExpectedSize(53);
        // Every key maps to the same TRUE object, so the entries differ only in which keys are
        // present.
        Boolean enabled = Boolean.TRUE;
        keysBuilder.put("home.viewmodel.AccostModel", enabled);
        keysBuilder.put("app.avatar.AvatarViewModel", enabled);
        keysBuilder.put("app.hilt7.BillCouponViewModel", enabled);
        keysBuilder.put("party.viewmodel.PartyLiveDataHolder", enabled);
        keysBuilder.put("app.charisma.CharismaCounterViewModel", enabled);
        keysBuilder.put("app.chat.viewmodels.ChatViewModel", enabled);
        keysBuilder.put("app.chat.viewmodels.ConversationModel", enabled);
        keysBuilder.put("app.hilt.base.FindMyOneViewModel", enabled);
        keysBuilder.put("home.viewmodel.HeartbeatFootprintsModel", enabled);
        keysBuilder.put("app.heating.HeatingViewModel", enabled);
        keysBuilder.put("app.ui.actions.LocationViewModel", enabled);
        keysBuilder.put("app.viewmodel.LoginViewModel", enabled);
        keysBuilder.put("home.viewmodel.MainHomeViewModel", enabled);
        keysBuilder.put("app.match.viewmodel.MatchUserModel", enabled);
        keysBuilder.put("home.viewmodel.OfoHomeModel", enabled);
        keysBuilder.put("party.viewmodel.PartyActionViewModel", enabled);
        keysBuilder.put("party.activitynotice.ActivityNoticeViewModel", enabled);
        keysBuilder.put("party.viewmodel.RoomEnterModel", enabled);
        keysBuilder.put("party.gift.PartyAllGiftsViewModel", enabled);
        keysBuilder.put("app.jalsazo.hilt.PartyJalsaZoModel", enabled);
        keysBuilder.put("party.viewmodel.PartyChatModel", enabled);
        keysBuilder.put("app.pribenia.PartyDailyBenefitsViewModel", enabled);
        keysBuilder.put("app.party.dailytask.PartyDailyTasksViewModel", enabled);
        keysBuilder.put("party.viewmodel.PartyEditModel", enabled);
        keysBuilder.put("party.viewmodel.PartyFollowModel", enabled);
        keysBuilder.put("party.gift2.PartyGiftViewModel", enabled);
        keysBuilder.put("party.viewmodel.PartyHomeModel", enabled);
        keysBuilder.put("party.viewmodel.PartyInviteViewModel", enabled);
        keysBuilder.put("party.viewmodel.MembershipFeeViewModel", enabled);
        keysBuilder.put("app.party.envelope.LoverProposeModel", enabled);
        keysBuilder.put("sydatix.PartyMatchViewModel", enabled);
        keysBuilder.put("party.viewmodel.PartyMemberGroupViewModel", enabled);
        keysBuilder.put("party.viewmodel.PartyMemberSelectionViewModel", enabled);
        keysBuilder.put("app.party.envelope.PartyMicLoverViewModel", enabled);
        keysBuilder.put("app.hilt2.GiftDetailViewModel", enabled);
        keysBuilder.put("app.recharge.BillHistoryViewModel", enabled);
        keysBuilder.put("app.party.fragment.RedPacketModel", enabled);
        keysBuilder.put("party.viewmodel.PartySettingModel", enabled);
        keysBuilder.put("party.viewmodel.PartySwitchListModel", enabled);
        keysBuilder.put("party.viewmodel.PartyUserDetailModel", enabled);
        keysBuilder.put("party.viewmodel.PartyUserModel", enabled);
        keysBuilder.put("app.timeline.user.PartyUserViewModel", enabled);
        keysBuilder.put("party.vote.PartyVoteModel", enabled);
        keysBuilder.put("com.sylabex.bill.PayViewModel", enabled);
        keysBuilder.put("home.viewmodel.RequestModel", enabled);
        keysBuilder.put("friendrequest.RequestViewModel", enabled);
        keysBuilder.put("app.match.viewmodel.StartMatchViewModel", enabled);
        keysBuilder.put("party.viewmodel.LoveStatusViewModel", enabled);
        keysBuilder.put("app.ui.actions.TagsViewModel", enabled);
        keysBuilder.put("app.timeline.user.UserDetailModel", enabled);
        keysBuilder.put("app.timeline.user.UserViewModel", enabled);
        keysBuilder.put("app.match.viewmodel.VoiceMatchModel", enabled);
        keysBuilder.put("app.click.WebShareViewModel", enabled);
        // ImmutableMap.Builder.build() throws IllegalArgumentException when a key was put twice,
        // so a duplicated line fails on every call, not at compile time.
        ImmutableMap<String, Boolean> keys = keysBuilder.build();
        // LazyClassKeyMap.of lets this string-keyed map be queried with Class keys, the same key
        // form as the provider map in AppBindingModule.
        Map<Class<?>, Boolean> classBooleanMap = LazyClassKeyMap.of(keys);
        // A new ViewModelFactory over the same two holders is created per call. For example, the
        // key home.viewmodel.AccostModel here lines up with binding0 in the module that factory
        // builds.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(classBooleanMap, new ViewModelFactory(singletonImpl, applicationImpl));
    }

    @Override
    public final ActivityScopeHolder fragmentComponentBuilder() {
        // Each call returns a new builder, but all of them wrap this one component.
        return new ActivityScopeHolder(singletonImpl, applicationImpl, activityComponent);
    }

    @Override
    public final void injectCustomFlutterActivity(CustomFlutterActivity activity) {

    }

    public static final class ActivityScopes {
        public static final int scope = 0;


    }
}
