/*
 * Creates Hilt view models for the app. The constructor builds one IndexedProvider per view model
 * over the shared ServiceHolder, each tagged with an index from 0 to 52. getHiltViewModelMap()
 * puts these providers under class-name string keys and exposes them keyed by Class. When a
 * provider's get() runs, its index picks a switch case that fetches the needed API objects from
 * the ServiceHolder providers and constructs a new view model. ViewModelFactory.build() creates a
 * fresh instance of this module on each call.
 */
package app.base;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

import app.ui.actions.LocationViewModel;
import app.ui.actions.TagsViewModel;

import app.avatar.AvatarApi;
import app.avatar.AvatarViewModel;

import app.pribenia.PartyDailyBenefitsViewModel;

import app.jalsazo.hilt.PartyJalsaZoModel;

import app.charisma.CharismaCounterViewModel;

import app.chat.viewmodels.ChatViewModel;
import app.chat.viewmodels.ConversationModel;

import com.sylabex.bill.PayViewModel;
import com.sylabex.ofo.business.login.SnsApi;

import app.party.dailytask.PartyDailyTasksViewModel;

import app.party.envelope.LoverProposeModel;
import app.party.envelope.PartyMicLoverViewModel;

import app.hilt.base.FindMyOneService;
import app.hilt.base.FindMyOneViewModel;

import friendrequest.RequestViewModel;

import app.hilt2.GiftDetailViewModel;

import party.gift2.PartyGiftViewModel;

import party.gift.PartyAllGiftsViewModel;

import app.hilt7.BillCouponViewModel;

import app.heating.HeatingViewModel;

import home.viewmodel.AccostModel;
import home.viewmodel.HeartbeatFootprintsModel;
import home.viewmodel.OfoHomeModel;
import home.viewmodel.MainHomeViewModel;
import home.viewmodel.RequestModel;

import app.viewmodel.LoginViewModel;

import app.match.viewmodel.MatchUserModel;
import app.match.viewmodel.StartMatchViewModel;
import app.match.viewmodel.VoiceMatchModel;

import app.match.MatchApi;

import party.activitynotice.ActivityNoticeViewModel;
import party.activitynotice.PartyActivityNoticeApi;

import party.viewmodel.LoveStatusViewModel;
import party.viewmodel.PartySwitchListModel;
import party.viewmodel.MembershipFeeViewModel;
import party.viewmodel.PartyActionViewModel;
import party.viewmodel.PartyChatModel;
import party.viewmodel.PartyEditModel;
import party.viewmodel.PartyFollowModel;
import party.viewmodel.PartyHomeModel;
import party.viewmodel.PartyInviteViewModel;
import party.viewmodel.PartyLiveDataHolder;
import party.viewmodel.PartyMemberGroupViewModel;
import party.viewmodel.PartyMemberSelectionViewModel;
import party.viewmodel.PartySettingModel;
import party.viewmodel.PartyUserDetailModel;
import party.viewmodel.PartyUserModel;
import party.viewmodel.RoomEnterModel;


import sydatix.PartyMatchViewModel;

import party.PartyApi;

import app.recharge.BillApi;
import app.recharge.BillHistoryViewModel;

import app.party.fragment.RedPacketModel;

import app.timeline.user.PartyUserViewModel;
import app.timeline.user.UserDetailModel;
import app.timeline.user.UserViewModel;

import app.home.OfoApiService;

import party.vote.PartyVoteModel;

import app.click.WebShareViewModel;

/**
 * Holds one provider per view model and maps each one to a string key. The binding number, the
 * index passed to its provider, the case in IndexedProvider.get and the position in a() all line
 * up. Binding N is built with index N, is added to the map as the Nth entry, and case N constructs
 * the type named in its type argument. ActivityComponent.getHiltInternalFactoryFactory() lists the same 53 keys in the same
 * order.
 */
public final class AppBindingModule extends TertiaryBaseMixin {
    /**
     * binding0 through binding52 are final and set once in the constructor, so every map that
     * getHiltViewModelMap() builds on one instance hands out these same 53 provider objects.
     */
    public final IndexedProvider binding0;
    public final IndexedProvider binding1;
    public final IndexedProvider binding2;
    public final IndexedProvider binding3;
    public final IndexedProvider binding4;
    public final IndexedProvider binding5;
    public final IndexedProvider binding6;
    public final IndexedProvider binding7;
    public final IndexedProvider binding8;
    public final IndexedProvider binding9;
    public final IndexedProvider binding10;
    public final IndexedProvider binding11;
    public final IndexedProvider binding12;
    public final IndexedProvider binding13;
    public final IndexedProvider binding14;
    public final IndexedProvider binding15;
    public final IndexedProvider binding16;
    public final IndexedProvider binding17;
    public final IndexedProvider binding18;
    public final IndexedProvider binding19;
    public final IndexedProvider binding20;
    public final IndexedProvider binding21;
    public final IndexedProvider binding22;
    public final IndexedProvider binding23;
    public final IndexedProvider binding24;
    public final IndexedProvider binding25;
    public final IndexedProvider binding26;
    public final IndexedProvider binding27;
    public final IndexedProvider binding28;
    public final IndexedProvider binding29;
    public final IndexedProvider binding30;
    public final IndexedProvider binding31;
    public final IndexedProvider binding32;
    public final IndexedProvider binding33;
    public final IndexedProvider binding34;
    public final IndexedProvider binding35;
    public final IndexedProvider binding36;
    public final IndexedProvider binding37;
    public final IndexedProvider binding38;
    public final IndexedProvider binding39;
    public final IndexedProvider binding40;
    public final IndexedProvider binding41;
    public final IndexedProvider binding42;
    public final IndexedProvider binding43;
    public final IndexedProvider binding44;
    public final IndexedProvider binding45;
    public final IndexedProvider binding46;
    public final IndexedProvider binding47;
    public final IndexedProvider binding48;
    public final IndexedProvider binding49;
    public final IndexedProvider binding50;
    public final IndexedProvider binding51;
    public final IndexedProvider binding52;

    /**
     * Only singletonImpl reaches the providers, and applicationComponent is not stored. Building
     * the providers creates no API object or view model; that work waits until get() is called.
     */
    public AppBindingModule(ServiceHolder singletonImpl, ApplicationComponent applicationComponent) {
        // Index 0 leads to case 0, which builds AccostModel from the SnsApi returned by
        // loginApiProvider. It is published under the key home.viewmodel.AccostModel.
        this.binding0 = new IndexedProvider<AccostModel>(singletonImpl, 0);
        this.binding1 = new IndexedProvider<AvatarViewModel>(singletonImpl, 1);
        this.binding2 = new IndexedProvider<BillCouponViewModel>(singletonImpl, 2);
        this.binding3 = new IndexedProvider<PartyLiveDataHolder>(singletonImpl, 3);
        this.binding4 = new IndexedProvider<CharismaCounterViewModel>(singletonImpl, 4);
        this.binding5 = new IndexedProvider<ChatViewModel>(singletonImpl, 5);
        this.binding6 = new IndexedProvider<ConversationModel>(singletonImpl, 6);
        this.binding7 = new IndexedProvider<FindMyOneViewModel>(singletonImpl, 7);
        this.binding8 = new IndexedProvider<HeartbeatFootprintsModel>(singletonImpl, 8);
        this.binding9 = new IndexedProvider<HeatingViewModel>(singletonImpl, 9);
        this.binding10 = new IndexedProvider<LocationViewModel>(singletonImpl, 10);
        this.binding11 = new IndexedProvider<LoginViewModel>(singletonImpl, 11);
        // Index 12 is the one case that needs three services: user, match and party APIs.
        this.binding12 = new IndexedProvider<MainHomeViewModel>(singletonImpl, 12);
        this.binding13 = new IndexedProvider<MatchUserModel>(singletonImpl, 13);
        this.binding14 = new IndexedProvider<OfoHomeModel>(singletonImpl, 14);
        this.binding15 = new IndexedProvider<PartyActionViewModel>(singletonImpl, 15);
        this.binding16 = new IndexedProvider<ActivityNoticeViewModel>(singletonImpl, 16);
        this.binding17 = new IndexedProvider<RoomEnterModel>(singletonImpl, 17);
        this.binding18 = new IndexedProvider<PartyAllGiftsViewModel>(singletonImpl, 18);
        this.binding19 = new IndexedProvider<PartyJalsaZoModel>(singletonImpl, 19);
        this.binding20 = new IndexedProvider<PartyChatModel>(singletonImpl, 20);
        this.binding21 = new IndexedProvider<PartyDailyBenefitsViewModel>(singletonImpl, 21);
        this.binding22 = new IndexedProvider<PartyDailyTasksViewModel>(singletonImpl, 22);
        // Index 23 is the one case that needs both party API types.
        this.binding23 = new IndexedProvider<PartyEditModel>(singletonImpl, 23);
        this.binding24 = new IndexedProvider<PartyFollowModel>(singletonImpl, 24);
        this.binding25 = new IndexedProvider<PartyGiftViewModel>(singletonImpl, 25);
        this.binding26 = new IndexedProvider<PartyHomeModel>(singletonImpl, 26);
        this.binding27 = new IndexedProvider<PartyInviteViewModel>(singletonImpl, 27);
        this.binding28 = new IndexedProvider<MembershipFeeViewModel>(singletonImpl, 28);
        this.binding29 = new IndexedProvider<LoverProposeModel>(singletonImpl, 29);
        this.binding30 = new IndexedProvider<PartyMatchViewModel>(singletonImpl, 30);
        this.binding31 = new IndexedProvider<PartyMemberGroupViewModel>(singletonImpl, 31);
        this.binding32 = new IndexedProvider<PartyMemberSelectionViewModel>(singletonImpl, 32);
        this.binding33 = new IndexedProvider<PartyMicLoverViewModel>(singletonImpl, 33);
        this.binding34 = new IndexedProvider<GiftDetailViewModel>(singletonImpl, 34);
        this.binding35 = new IndexedProvider<BillHistoryViewModel>(singletonImpl, 35);
        this.binding36 = new IndexedProvider<RedPacketModel>(singletonImpl, 36);
        this.binding37 = new IndexedProvider<PartySettingModel>(singletonImpl, 37);
        this.binding38 = new IndexedProvider<PartySwitchListModel>(singletonImpl, 38);
        this.binding39 = new IndexedProvider<PartyUserDetailModel>(singletonImpl, 39);
        this.binding40 = new IndexedProvider<PartyUserModel>(singletonImpl, 40);
        this.binding41 = new IndexedProvider<PartyUserViewModel>(singletonImpl, 41);
        this.binding42 = new IndexedProvider<PartyVoteModel>(singletonImpl, 42);
        this.binding43 = new IndexedProvider<PayViewModel>(singletonImpl, 43);
        this.binding44 = new IndexedProvider<RequestModel>(singletonImpl, 44);
        // Index 45 is RequestViewModel from friendrequest, a different class from RequestModel at
        // index 44 in home.viewmodel.
        this.binding45 = new IndexedProvider<RequestViewModel>(singletonImpl, 45);
        this.binding46 = new IndexedProvider<StartMatchViewModel>(singletonImpl, 46);
        this.binding47 = new IndexedProvider<LoveStatusViewModel>(singletonImpl, 47);
        this.binding48 = new IndexedProvider<TagsViewModel>(singletonImpl, 48);
        this.binding49 = new IndexedProvider<UserDetailModel>(singletonImpl, 49);
        this.binding50 = new IndexedProvider<UserViewModel>(singletonImpl, 50);
        this.binding51 = new IndexedProvider<VoiceMatchModel>(singletonImpl, 51);
        // 52 is the highest index. Adding binding53 needs a case 53 in get(), a 54th key in both
        // maps, and both expected sizes raised to 54.
        this.binding52 = new IndexedProvider<WebShareViewModel>(singletonImpl, 52);
    }

    /**
     * Builds a new map on every call, always from the same 53 binding fields. The keys are
     * strings, not classes. ActivityComponent.getHiltInternalFactoryFactory() lists the same strings, each mapped to true.
     */
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The size 53 equals the entries added below. Both this size and the one in
        // ActivityComponent.getHiltInternalFactoryFactory() change with the list.
        ImmutableMap.Builder providersBuilder = ImmutableMap.builderWithExpectedSize(53);
        // The first entry pairs with binding0. Each following line advances the key and the
        // binding number together, up to binding52.
        providersBuilder.put("home.viewmodel.AccostModel", binding0);
        providersBuilder.put("app.avatar.AvatarViewModel", binding1);
        providersBuilder.put("app.hilt7.BillCouponViewModel", binding2);
        providersBuilder.put("party.viewmodel.PartyLiveDataHolder", binding3);
        providersBuilder.put("app.charisma.CharismaCounterViewModel", binding4);
        providersBuilder.put("app.chat.viewmodels.ChatViewModel", binding5);
        providersBuilder.put("app.chat.viewmodels.ConversationModel", binding6);
        providersBuilder.put("app.hilt.base.FindMyOneViewModel", binding7);
        providersBuilder.put("home.viewmodel.HeartbeatFootprintsModel", binding8);
        providersBuilder.put("app.heating.HeatingViewModel", binding9);
        providersBuilder.put("app.ui.actions.LocationViewModel", binding10);
        providersBuilder.put("app.viewmodel.LoginViewModel", binding11);
        providersBuilder.put("home.viewmodel.MainHomeViewModel", binding12);
        providersBuilder.put("app.match.viewmodel.MatchUserModel", binding13);
        providersBuilder.put("home.viewmodel.OfoHomeModel", binding14);
        providersBuilder.put("party.viewmodel.PartyActionViewModel", binding15);
        providersBuilder.put("party.activitynotice.ActivityNoticeViewModel", binding16);
        providersBuilder.put("party.viewmodel.RoomEnterModel", binding17);
        providersBuilder.put("party.gift.PartyAllGiftsViewModel", binding18);
        providersBuilder.put("app.jalsazo.hilt.PartyJalsaZoModel", binding19);
        providersBuilder.put("party.viewmodel.PartyChatModel", binding20);
        providersBuilder.put("app.pribenia.PartyDailyBenefitsViewModel", binding21);
        providersBuilder.put("app.party.dailytask.PartyDailyTasksViewModel", binding22);
        providersBuilder.put("party.viewmodel.PartyEditModel", binding23);
        providersBuilder.put("party.viewmodel.PartyFollowModel", binding24);
        providersBuilder.put("party.gift2.PartyGiftViewModel", binding25);
        providersBuilder.put("party.viewmodel.PartyHomeModel", binding26);
        providersBuilder.put("party.viewmodel.PartyInviteViewModel", binding27);
        providersBuilder.put("party.viewmodel.MembershipFeeViewModel", binding28);
        providersBuilder.put("app.party.envelope.LoverProposeModel", binding29);
        providersBuilder.put("sydatix.PartyMatchViewModel", binding30);
        providersBuilder.put("party.viewmodel.PartyMemberGroupViewModel", binding31);
        providersBuilder.put("party.viewmodel.PartyMemberSelectionViewModel", binding32);
        providersBuilder.put("app.party.envelope.PartyMicLoverViewModel", binding33);
        providersBuilder.put("app.hilt2.GiftDetailViewModel", binding34);
        providersBuilder.put("app.recharge.BillHistoryViewModel", binding35);
        providersBuilder.put("app.party.fragment.RedPacketModel", binding36);
        providersBuilder.put("party.viewmodel.PartySettingModel", binding37);
        providersBuilder.put("party.viewmodel.PartySwitchListModel", binding38);
        providersBuilder.put("party.viewmodel.PartyUserDetailModel", binding39);
        providersBuilder.put("party.viewmodel.PartyUserModel", binding40);
        providersBuilder.put("app.timeline.user.PartyUserViewModel", binding41);
        providersBuilder.put("party.vote.PartyVoteModel", binding42);
        // Keep this key identical to the matching entry in ActivityComponent.getHiltInternalFactoryFactory().
        providersBuilder.put("com.sylabex.bill.PayViewModel", binding43);
        providersBuilder.put("home.viewmodel.RequestModel", binding44);
        providersBuilder.put("friendrequest.RequestViewModel", binding45);
        providersBuilder.put("app.match.viewmodel.StartMatchViewModel", binding46);
        providersBuilder.put("party.viewmodel.LoveStatusViewModel", binding47);
        providersBuilder.put("app.ui.actions.TagsViewModel", binding48);
        providersBuilder.put("app.timeline.user.UserDetailModel", binding49);
        providersBuilder.put("app.timeline.user.UserViewModel", binding50);
        providersBuilder.put("app.match.viewmodel.VoiceMatchModel", binding51);
        providersBuilder.put("app.click.WebShareViewModel", binding52);
        // The builder is raw, so string keys compile even though the method returns a Class-keyed
        // map. build() rejects a duplicate key with IllegalArgumentException.
        ImmutableMap providers = providersBuilder.build();
        // LazyClassKeyMap.of bridges the string keys to the declared Class-keyed return type.
        return LazyClassKeyMap.of(providers);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returns an empty immutable map on each call: none of the 53 view models here is
        // registered for assisted creation.
        return ImmutableMap.of();
    }

    public static final class Scopes {
        public static final int scope = 0;

    }

    /**
     * One class serves all 53 bindings. It stores an index and dispatches on it in get(), instead
     * of one provider class per view model. T is only a compile-time label that nothing checks
     * against the index.
     */
    public static final class IndexedProvider<T> implements Provider<T> {
        /**
         * Application-wide holder whose API providers supply the constructor arguments for every
         * case.
         */
        public final ServiceHolder singleton;
        /**
         * Fixed at construction and selects the switch case. The valid values are 0 to 52, and the
         * constructor accepts any int.
         */
        public final int index;

        public IndexedProvider(ServiceHolder singleton, int index) {
            this.singleton = singleton;
            this.index = index;
        }

        /**
         * Builds a brand-new view model on every call and caches nothing here. Each case first
         * calls get() on the ServiceHolder providers it needs, then passes the results to the
         * constructor. Whether those API objects are shared between view models depends on those
         * providers.
         */
        @Override
        public final T get() {
            // Copied into locals before the switch. Both fields are final, so the copies always
            // equal the fields.
            ServiceHolder singleton = this.singleton;
            int index = this.index;
            // Provider field names do not follow the API types they return. chatApiProvider yields
            // PartyApi, partyApiProvider yields party.chat.PartyApi, avatarApiProvider yields AvatarApi,
            // stickerApiProvider yields FindMyOneService, and payApiProvider yields BillApi.
            switch (index) {
                case 0: {
                    // This SnsApi comes from loginApiProvider, the same source that cases 5, 8,
                    // 10, 11, 33, 44, 48 and 50 use alone.
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    // The (T) cast is unchecked. If a binding's type argument did not match the
                    // class built here, a ClassCastException would surface where the caller uses
                    // the result, not on this line.
                    return (T) new AccostModel(snsApi);
                }
                case 1: {
                    AvatarApi avatarApi = singleton.avatarApiProvider.get();
                    return (T) new AvatarViewModel(avatarApi);
                }
                case 2: {
                    // BillCouponViewModel takes the billing API, the same type that
                    // PayViewModel and BillHistoryViewModel receive.
                    BillApi billApi = singleton.payApiProvider.get();
                    return (T) new BillCouponViewModel(billApi);
                }
                case 3: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyLiveDataHolder(partyApi);
                }
                case 4: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new CharismaCounterViewModel(partyApi);
                }
                case 5: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new ChatViewModel(snsApi);
                }
                case 6: {
                    // Both APIs are fetched in the order of the constructor parameters, SnsApi
                    // first and then PartyApi.
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new ConversationModel(snsApi, partyApi);
                }
                case 7: {
                    FindMyOneService findMyOneService = singleton.stickerApiProvider.get();
                    return (T) new FindMyOneViewModel(findMyOneService);
                }
                case 8: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new HeartbeatFootprintsModel(snsApi);
                }
                case 9: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new HeatingViewModel(partyApi);
                }
                case 10: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new LocationViewModel(snsApi);
                }
                case 11: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new LoginViewModel(snsApi);
                }
                // MainHomeViewModel takes OfoApiService from userApiProvider, MatchApi from
                // matchApiProvider and PartyApi from chatApiProvider, in that order.
                case 12: {
                    OfoApiService userApi = singleton.userApiProvider.get();
                    MatchApi matchApi = singleton.matchApiProvider.get();
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new MainHomeViewModel(userApi, matchApi, partyApi);
                }
                // PartyApi is fetched first, but the constructor takes matchApi as its first
                // argument.
                case 13: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    MatchApi matchApi = singleton.matchApiProvider.get();
                    return (T) new MatchUserModel(matchApi, partyApi);
                }
                case 14: {
                    OfoApiService userApi = singleton.userApiProvider.get();
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new OfoHomeModel(userApi, snsApi);
                }
                case 15: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyActionViewModel(partyApi);
                }
                // The only case that uses activityNoticeApiProvider.
                case 16: {
                    PartyActivityNoticeApi partyActivityNoticeApi = singleton.activityNoticeApiProvider.get();
                    return (T) new ActivityNoticeViewModel(partyActivityNoticeApi);
                }
                case 17: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new RoomEnterModel(partyApi);
                }
                case 18: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyAllGiftsViewModel(partyApi);
                }
                case 19: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyJalsaZoModel(partyApi);
                }
                case 20: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyChatModel(partyApi);
                }
                case 21: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyDailyBenefitsViewModel(partyApi);
                }
                case 22: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyDailyTasksViewModel(partyApi);
                }
                // Needs both party APIs: chatApiProvider supplies the imported party.PartyApi, and
                // partyApiProvider supplies party.chat.PartyApi. The fully qualified name keeps
                // the two types apart in this file.
                case 23: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    party.chat.PartyApi partyEditApi = singleton.partyApiProvider.get();
                    return (T) new PartyEditModel(partyApi, partyEditApi);
                }
                case 24: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyFollowModel(partyApi);
                }
                case 25: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyGiftViewModel(partyApi);
                }
                // As in case 13, PartyApi is fetched first while the constructor takes matchApi
                // first.
                case 26: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    MatchApi matchApi = singleton.matchApiProvider.get();
                    return (T) new PartyHomeModel(matchApi, partyApi);
                }
                case 27: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyInviteViewModel(partyApi);
                }
                case 28: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new MembershipFeeViewModel(partyApi);
                }
                case 29: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new LoverProposeModel(partyApi);
                }
                case 30: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyMatchViewModel(partyApi);
                }
                case 31: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyMemberGroupViewModel(partyApi);
                }
                case 32: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyMemberSelectionViewModel(partyApi);
                }
                // PartyMicLoverViewModel takes SnsApi, while LoverProposeModel at case 29, from
                // the same package, takes PartyApi.
                case 33: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new PartyMicLoverViewModel(snsApi);
                }
                case 34: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new GiftDetailViewModel(partyApi);
                }
                // The billing API from payApiProvider, the same type that cases 2 and 43 pass on.
                case 35: {
                    BillApi billApi = singleton.payApiProvider.get();
                    return (T) new BillHistoryViewModel(billApi);
                }
                case 36: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new RedPacketModel(partyApi);
                }
                case 37: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartySettingModel(partyApi);
                }
                case 38: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartySwitchListModel(partyApi);
                }
                case 39: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyUserDetailModel(partyApi);
                }
                // PartyApi is fetched before SnsApi, but the constructor receives snsApi first.
                case 40: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new PartyUserModel(snsApi, partyApi);
                }
                case 41: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyUserViewModel(snsApi, partyApi);
                }
                case 42: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new PartyVoteModel(partyApi);
                }
                case 43: {
                    BillApi billApi = singleton.payApiProvider.get();
                    return (T) new PayViewModel(billApi);
                }
                case 44: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new RequestModel(snsApi);
                }
                // The OfoApiService from userApiProvider is passed inline without a local
                // variable.
                case 45: {
                    return (T) new RequestViewModel(singleton.userApiProvider.get());
                }
                case 46: {
                    MatchApi matchApi = singleton.matchApiProvider.get();
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new StartMatchViewModel(matchApi, partyApi);
                }
                case 47: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new LoveStatusViewModel(partyApi);
                }
                case 48: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new TagsViewModel(snsApi);
                }
                // UserDetailModel takes userApi first and snsApi second, the same pair and order
                // as OfoHomeModel at case 14.
                case 49: {
                    OfoApiService userApi = singleton.userApiProvider.get();
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new UserDetailModel(userApi, snsApi);
                }
                case 50: {
                    SnsApi snsApi = singleton.loginApiProvider.get();
                    return (T) new UserViewModel(snsApi);
                }
                // VoiceMatchModel needs only the match API, unlike cases 13, 26 and 46, which pair
                // it with PartyApi.
                case 51: {
                    MatchApi matchApi = singleton.matchApiProvider.get();
                    return (T) new VoiceMatchModel(matchApi);
                }
                // The last valid index, 52, belongs to WebShareViewModel.
                case 52: {
                    PartyApi partyApi = singleton.chatApiProvider.get();
                    return (T) new WebShareViewModel(partyApi);
                }
                // Reached only when an IndexedProvider was built with an index outside 0 to 52,
                // for example 53. The mistake shows up at the first get() call rather than at
                // construction, and the AssertionError carries the bad index.
                default:
                    throw new AssertionError(index);
            }
        }

    }
}
