package app.login.register

import analytics.GAEvent
import com.sylabex.ofo.business.login.RegisterActivity

/*
 * The injection bases that the registration steps name and that have no generated base of their
 * own in the tree. Each takes the context wrapper, the component and the view-model factory (the
 * steps' view models are built by the component's factory) from HiltFragmentBase.
 */

/** Base of RegisterNameFragment and SexualOrientationFragment. */
abstract class BaseRegisterFragment : HiltFragmentBase()

/** Base of RelationshipGoalFragment. */
abstract class AccostBubbleRunnable : HiltFragmentBase()

/** Base of RegisterPictureFragment. */
abstract class BaseStepFragment2 : HiltFragmentBase()

/** Base of RegisterNeedFragment. */
abstract class BaseFragment2 : HiltFragmentBase()

/** Base of InterestsFlowFragment. */
abstract class BaseStepFragment : HiltFragmentBase()

/** Base of MaleFemaleGenderFragment. */
abstract class BioEditDialog : HiltFragmentBase()

/** Base of BoyGirlGenderFragment. */
abstract class CardPageChangeCallback : HiltFragmentBase()

/** Base of StepPictureSingleFragment. */
abstract class LoginState : HiltFragmentBase()

/** Base of UploadPictureFragment and InterestsFragment. */
abstract class BaseFragment : HiltFragmentBase() {

    /** Reports [event] with [params] (the step's current choice), then goes on through [next]. */
    fun preJump(event: String, params: Map<String, Any?>, next: () -> Unit) {
        GAEvent(event).apply { params.forEach { (key, value) -> put(key, value) } }.track()
        next()
    }

    /** Moves the hosting registration flow to its next step. */
    fun nextStep() {
        (activity as? RegisterActivity)?.nextStep()
    }
}
