/*
 * Callback that posts the received room detail into the view model's roomDetail.
 */
package app.heating

import unnamed.HeatingRoomDetail

class RoomDetailObserver(
    private val viewModel: HeatingViewModel
) : (HeatingRoomDetail) -> Unit {
    override fun invoke(value: HeatingRoomDetail) {
        viewModel.roomDetail.value = value
    }
}
