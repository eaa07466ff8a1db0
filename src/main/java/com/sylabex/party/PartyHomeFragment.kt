package com.sylabex.party

import app.party.PartyHiltScreenBase
import app.party.list.PartyHotTagAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.ActivityUtils
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.RandomPartyInfo
import app.ui.binding.FloatingLayoutBinding
import app.network.ApiService
import app.party.AvatarReviewFragment
import party.PartyApi
import app.route.DeepLinkBuilder
import store.putUserString
import app.text2.showFragment
import app.text2.showMessage

class PartyHomeFragment : PartyHiltScreenBase() {

    private lateinit var floatingLayoutBinding: FloatingLayoutBinding
    private var myRoomIdKey: String? = null

    // Prefers the owner's own factory, falling back to the fragment's default one.
    class DefaultViewModelFactory(
        private val fragment: Fragment,
        private val default: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val vm = default.value as? HasDefaultViewModelProviderFactory
            val factory = vm?.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
            return fragment.defaultViewModelProviderFactory

        }
    }

    object ViewModelCreator : () -> PartyHotTagAdapter {
        override fun invoke(): PartyHotTagAdapter {
            val model = PartyHotTagAdapter()
            return model
        }
    }

    object EmptyUnitAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * An empty id is ignored, so the label and the stored id keep their previous values.
     * floatingLayoutBinding must be initialized before this runs, or the lateinit access throws.
     */
    class FloatingIdHandler(private val partyHome: PartyHomeFragment) : (String) -> Unit {
        override fun invoke(id: String) {
            if (id.isNotEmpty()) {
                partyHome.floatingLayoutBinding.roomName.text = partyHome.getString(R.string.my_room)
                putUserString(partyHome.myRoomIdKey, id)
            }
        }
    }

    class ActivityViewModelStoreGetter(private val parent: Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // call this only while attached.
            return parent.requireActivity().viewModelStore
        }
    }

    class ActivityCreationExtrasGetter(private val parent: Fragment) :
        () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return parent.requireActivity().defaultViewModelCreationExtras
        }
    }

    class ActivityViewModelFactoryGetter(private val parent: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return parent.requireActivity().defaultViewModelProviderFactory
        }
    }

    class FragmentGetter(private val parent: Fragment) :
        () -> Fragment {
        override fun invoke(): Fragment {
            return parent
        }
    }

    class ViewModelStoreSupplier(private val getter: () -> Fragment) :
        () -> ViewModelStoreOwner {
        /**
         * The getter runs on every call, so the owner is looked up each time rather than captured
         * once.
         */
        override fun invoke(): ViewModelStoreOwner {
            return getter()
        }
    }

    class ViewModelStoreOwnerGetter(private val viewModelStoreOwner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        /**
         * Reading the Lazy here resolves the owner on first use, not when this getter is built.
         */
        override fun invoke(): ViewModelStore {
            return viewModelStoreOwner.value.viewModelStore
        }
    }

    // Uses the owner's creation extras when it provides them, otherwise empty extras.
    class CreationExtrasGetter(private val viewModelStoreOwner: Lazy<ViewModelStoreOwner>) :
        () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return when (val owner = viewModelStoreOwner.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> {
                    CreationExtras.Empty
                }
            }
        }
    }

    object RandomPartyCoroutine {
        /**
         * The API proxy is created again on every call, and the request suspends the caller until
         * it completes.
         */
        suspend operator fun invoke() =
            ApiService.api.create(PartyApi::class.java).getRandomParty()
    }

    object RandomPartyClickHandler : (RandomPartyInfo) -> Unit {
        override fun invoke(info: RandomPartyInfo) {
            DeepLinkBuilder.buildUri("/party/room")
                .addParam("id", info.party_id)
                .addParam("fromParam", "random")
                .navigate(null)
        }
    }

    class NetErrorObserver : Observer<LitNetError> {
        override fun onChanged(value: LitNetError) {
            val message = value.message
            // A null message shows nothing, so the error is dropped without any feedback.
            if (message != null)
                showMessage(message)
        }
    }


    class EvbeRoObserver : Observer<EvbeRo> {
        /**
         * The room value is ignored, and every emission triggers a balance check.
         */
        override fun onChanged(value: EvbeRo) {
            PaymentManager.checkBalanceUpdate()
        }
    }

    class AvatarReadyObserver : Observer<AvatarReadyResult> {
        override fun onChanged(value: AvatarReadyResult) {
            if (value.need_notify) {
                // The top activity is used instead of this fragment's, so the dialog can show
                // while the fragment is detached. With no activity, the notice is dropped.
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    showFragment(activity, AvatarReviewFragment().apply {
                        // bundleOf accepts the value only if it is Parcelable or Serializable, and
                        // throws otherwise.
                        arguments = bundleOf("data" to value)
                    })
                }
            }
        }
    }

}
