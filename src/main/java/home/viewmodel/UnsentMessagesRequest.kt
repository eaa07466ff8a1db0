package home.viewmodel

class UnsentMessagesRequest(private val viewModel: MainHomeModel) {
    suspend fun run(): Any = viewModel.service.getUnsentMessages()
}
