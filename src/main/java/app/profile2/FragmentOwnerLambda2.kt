package app.profile2

import androidx.fragment.app.Fragment

/**
 * Returns the fragment given at construction on every call.
 */
class FragmentOwnerLambda2(val fragment:Fragment): () -> Fragment{
    override fun invoke(): Fragment {
        return fragment
    }
}
