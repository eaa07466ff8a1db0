package party.dialog

class PartyProfileDialog : HiltSupportFragmentOctonary()
