/*
 * Holds the shared Retrofit instance and one lazily created API interface per service, each
 * wrapped in DoubleCheck so it is built on the first get and reused afterwards. Every provider is
 * a ServiceProvider whose index picks the creation branch. Every branch except index 1 first reads
 * retrofitProvider, so the shared Retrofit is created by the first get of any API and all APIs are
 * created from it. The holder also returns an empty set from getDisableFragmentGetContextFix and
 * passes itself to each retained component builder it creates.
 */
package app.base

import app.avatar.AvatarApi
import app.hilt.base.FindMyOneService
import app.home.OfoApiService
import app.match.MatchApi
import app.network.ApiService
import party.PartyApi
import app.party.chat.ChatUtils
import app.recharge.BillApi
import app.shop.ShopApi
import com.sylabex.ofo.business.login.SnsApi
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import party.activitynotice.PartyActivityNoticeApi
import retrofit2.Retrofit

class ServiceHolder(
    val networkModule: ChatUtils,
    val dependencies: ApplicationContextModule,
) : SecondaryBaseMixin() {

    // The index selects which binding this provider creates.
    class ServiceProvider<T>(val owner: ServiceHolder, val index: Int) : Provider<T> {
        /**
         * The when yields Any, and the cast to T is unchecked, so a provider built with an index
         * whose branch returns another type fails only where the caller uses the value, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // An index outside 0 to 10 reaches the else branch and throws AssertionError carrying
            // that index.
            return when (index) {
                0 -> {
                    val builder: Retrofit = owner.retrofitProvider.get()
                    val api: SnsApi = builder.create(SnsApi::class.java)
                    // checkNotNullFromProvides throws if create returned null, so no provider
                    // hands out null.
                    Preconditions.checkNotNullFromProvides(api)
                    api
                }
                1 -> {
                    // Index 1 creates nothing: it returns the Retrofit already held by
                    // ApiService.api, so these APIs share it with code that calls ApiService
                    // directly, such as AppEndReporter.
                    val testNetworkModel: Retrofit = ApiService.api
                    testNetworkModel
                }

                2 -> {
                    val builderTestUserModel: Retrofit = owner.retrofitProvider.get()
                    val apiService: AvatarApi =
                        builderTestUserModel.create(AvatarApi::class.java)
                    Preconditions.checkNotNullFromProvides(apiService)
                    apiService
                }
                3 -> {
                    val builderTestChatModel: Retrofit = owner.retrofitProvider.get()
                    val apiServiceChat: BillApi =
                        builderTestChatModel.create(BillApi::class.java)
                    Preconditions.checkNotNullFromProvides(apiServiceChat)
                    apiServiceChat
                }
                4 -> {
                    val builderTestPartyModel: Retrofit = owner.retrofitProvider.get()
                    val apiServiceShop: ShopApi =
                        builderTestPartyModel.create(ShopApi::class.java)
                    Preconditions.checkNotNullFromProvides(apiServiceShop)
                    apiServiceShop
                }
                5 -> {
                    val builderTestPartyModel: Retrofit = owner.retrofitProvider.get()
                    val apiServiceSticker: FindMyOneService =
                        builderTestPartyModel.create(FindMyOneService::class.java)
                    Preconditions.checkNotNullFromProvides(apiServiceSticker)
                    apiServiceSticker
                }
                6 -> {
                    val builderTestPartyModel: Retrofit = owner.retrofitProvider.get()
                    val apiServiceApp: OfoApiService =
                        builderTestPartyModel.create(OfoApiService::class.java)
                    Preconditions.checkNotNullFromProvides(apiServiceApp)
                    apiServiceApp
                }
                7 -> {
                    val builderTestMatchModel: Retrofit = owner.retrofitProvider.get()
                    val apiServiceGame: MatchApi =
                        builderTestMatchModel.create(MatchApi::class.java)
                    Preconditions.checkNotNullFromProvides(apiServiceGame)
                    apiServiceGame
                }
                8 -> {
                    val builderTestPartyModel: Retrofit = owner.retrofitProvider.get()
                    val PartyActivityNoticeApi: PartyActivityNoticeApi =
                        builderTestPartyModel.create(PartyActivityNoticeApi::class.java)
                    Preconditions.checkNotNullFromProvides(PartyActivityNoticeApi)
                    PartyActivityNoticeApi
                }
                9 -> {
                    val builderTestPartyModel: Retrofit = owner.retrofitProvider.get()
                    val PartyApi: PartyApi =
                        builderTestPartyModel.create(PartyApi::class.java)
                    Preconditions.checkNotNullFromProvides(PartyApi)
                    PartyApi
                }
                10 -> {
                    val retrofit: Retrofit = owner.retrofitProvider.get()
                    val compatApi: party.chat.PartyApi = retrofit.create(party.chat.PartyApi::class.java)
                    Preconditions.checkNotNullFromProvides(compatApi)
                    compatApi
                }
                else -> throw AssertionError(index)
            } as T
        }
    }

    /**
     * Always this holder; it is what each retained component builder receives.
     */
    val self: ServiceHolder

    // Named as AppBindingModule (Java) reads them, so they are plain fields.
    @JvmField
    val retrofitProvider: Provider<Retrofit>
    @JvmField
    val loginApiProvider: Provider<SnsApi>
    @JvmField
    val avatarApiProvider: Provider<AvatarApi>
    /**
     * Despite its name, this provider yields BillApi, from index 3.
     */
    @JvmField
    val payApiProvider: Provider<BillApi>
    @JvmField
    val shopApiProvider: Provider<ShopApi>
    /**
     * Despite its name, this provider yields FindMyOneService, from index 5.
     */
    @JvmField
    val stickerApiProvider: Provider<FindMyOneService>
    /**
     * Yields OfoApiService, from index 6, the same interface AppEndReporter creates itself from
     * ApiService.api.
     */
    @JvmField
    val userApiProvider: Provider<OfoApiService>
    @JvmField
    val matchApiProvider: Provider<MatchApi>
    @JvmField
    val activityNoticeApiProvider: Provider<PartyActivityNoticeApi>
    /**
     * Holds party.PartyApi, from index 9; partyApiProvider below holds the separate
     * party.chat.PartyApi type, from index 10.
     */
    @JvmField
    val chatApiProvider: Provider<PartyApi>
    @JvmField
    val partyApiProvider: Provider<party.chat.PartyApi>

    init {
        this.self = this
        // Assigned before the API providers because each of their branches except index 1 reads
        // this field inside get; the DoubleCheck wrapper makes the first get create the value and
        // later gets return that same instance.
        this.retrofitProvider = DoubleCheck.provider<Retrofit>(ServiceProvider(this, 1))
        // Each index must match its type argument: 0 SnsApi, 1 Retrofit, 2 AvatarApi, and so on up
        // to 10 party.chat.PartyApi.
        this.loginApiProvider = DoubleCheck.provider<SnsApi>(ServiceProvider(this, 0))
        this.avatarApiProvider = DoubleCheck.provider<AvatarApi>(ServiceProvider(this, 2))
        this.payApiProvider = DoubleCheck.provider<BillApi>(ServiceProvider(this, 3))
        this.shopApiProvider = DoubleCheck.provider<ShopApi>(ServiceProvider(this, 4))
        this.stickerApiProvider = DoubleCheck.provider<FindMyOneService>(ServiceProvider(this, 5))
        this.userApiProvider = DoubleCheck.provider<OfoApiService>(ServiceProvider(this, 6))
        this.matchApiProvider = DoubleCheck.provider<MatchApi>(ServiceProvider(this, 7))
        this.activityNoticeApiProvider = DoubleCheck.provider<PartyActivityNoticeApi>(ServiceProvider(this, 8))
        this.chatApiProvider = DoubleCheck.provider<PartyApi>(ServiceProvider(this, 9))
        this.partyApiProvider = DoubleCheck.provider<party.chat.PartyApi>(ServiceProvider(this, 10))

    }

    /**
     * Returns an empty immutable set on every call.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        // Each call builds a new BaseBottomSheetFragment (the retained component builder) bound to this holder.
        return BaseBottomSheetFragment(self)
    }
}
