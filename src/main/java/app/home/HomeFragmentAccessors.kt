package app.home

import app.profile.rerank.CardRerankManager
import app.profile.rerank.SwipeAdHelper
import app.ui.binding.HomeBinding
import home.viewmodel.OfoHomeModel
import ui.request.CardStackAdapter

/*
 * The home card listeners and runnables read HomeFragment's properties through getter calls;
 * these give each getter under the name they call.
 */

@JvmName("binding2Of")
fun HomeFragment.getBinding2(): HomeBinding = binding

val HomeFragment.binding2: HomeBinding get() = binding

fun HomeFragment.getAdapter(): CardStackAdapter = adapter

fun HomeFragment.getSwipeAdHelper(): SwipeAdHelper = swipeAdHelper

fun HomeFragment.getViewModel(): OfoHomeModel = viewModel

fun HomeFragment.getCardDataSortHelper(): CardRerankManager = cardDataSortHelper
