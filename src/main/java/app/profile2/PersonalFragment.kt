package app.profile2

class PersonalFragment : BindingHiltFragmentBase()
