package register

import app.login.register.HiltFragmentBase

/**
 * Base of the registration step StepPetFragment: the injection base that the other steps use
 * (context wrapper, component, the component's view-model factory).
 */
abstract class RegisterBaseFragment : HiltFragmentBase()
