/*
 * Renders a refreshable list for ListLoadState in two layers. refreshList remembers a
 * TrackCallback and a shared e1.r_2, gives both to a lifecycle effect and a visibility effect,
 * passes RefreshListContent to f0.b_2.a, and feeds a RefreshTrigger to
 * RefreshTriggerEffect.observe. pullToRefreshBox turns the list status into a refreshing flag kept
 * in a remembered RefreshState and passes it with PullToRefreshContent to
 * PullRefreshLayout.render. Both fold changed and defaults into 3-bit fields per parameter,
 * rebuild a remembered object only when a field it depends on has value 2, and leave a restart
 * object on the scope from V().
 */
package app.refresh

import androidx.compose.foundation.layout.e_2
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import f0.e0_2
import f0.i0
import kotlinx.coroutines.CoroutineScope
import t0.c2_2
import t0.f0_2
import t0.m_2
import t0.n3_2
import t0.t0_2
import vy.o_2

/**
 * 铺满父布局的 LazyColumn 列表；[defaults] 的每一位标记对应参数是否取默认值.
 */
fun refreshList(
    listState: n3_2<ListLoadState>,
    child: o_2<*, *, *, *, *>,
    header: Function2<*, *, *>?,
    extraContent: Function2<*, *, *>?,
    onTrack: Function1<*, *>?,
    contentPadding: Float,
    itemSpacing: Float,
    footer: Function2<*, *, *>?,
    onRefresh: Function1<*, *>,
    composer: m_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer.h(1971659240)
    // dirty holds one 3-bit field per parameter starting at bit 1: a defaults bit forces the field
    // to 3, a field the caller left 0 becomes 2 or 1 from the H(), y() or b() result, and a
    // nonzero field is copied from changed; e.g. listState not defaulted, changed 0 and H() true
    // give dirty 4, field value 2.
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.H(listState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // child uses bits 4 to 6 by the same rule: 0x30, 32 and 16 are field values 3, 2 and 1.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.y(child)) 32 else 16)
    }
    val headerDefault = defaults and 4
    if (headerDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.y(header)) 256 else 128)
    }
    val extraDefault = defaults and 8
    var extra = extraContent
    if (extraDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.y(extraContent)) 2048 else 1024)
    }
    val trackDefault = defaults and 0x10
    if (trackDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.y(onTrack)) 16384 else 8192)
    }
    var padding = contentPadding
    val paddingDefault = defaults and 0x20
    if (paddingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.b(contentPadding)) 131072 else 65536)
    }
    var spacing = itemSpacing
    val spacingDefault = defaults and 0x40
    if (spacingDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.b(itemSpacing)) 1048576 else 524288)
    }
    val footerDefault = defaults and 0x80
    if (footerDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.y(footer)) 8388608 else 4194304)
    }
    // Bit 0x100 of defaults has no parameter here; when set it only adds 0x2000000 to dirty, and
    // the skip test below requires it.
    val omittedDefault = defaults and 0x100
    if (omittedDefault != 0) {
        dirty = dirty or 0x2000000
    }
    // onRefresh takes the top field, bits 28 to 30: 805306368 is 0x30000000, field value 3, while
    // 536870912 and 268435456 are values 2 and 1.
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composerImpl.y(onRefresh)) 536870912 else 268435456)
    }
    val resolvedHeader: Function2<*, *, *>?
    val resolvedTrack: Function1<*, *>?
    val resolvedFooter: Function2<*, *, *>?
    // 参数均未变化时跳过重组
    if (omittedDefault == 256 && (0x5b6db6db and dirty) == 306783378 && composerImpl.i()) {
        // On this path C() is called and header, onTrack, footer, padding and spacing keep the
        // caller's values, so no default is applied to them.
        composerImpl.C()
        resolvedHeader = header
        resolvedTrack = onTrack
        resolvedFooter = footer
    } else {
        // Defaulted slots become null or 0f here; the resolved values, not the originals, go into
        // the content lambda and the restart object.
        resolvedHeader = if (headerDefault != 0) null else header
        if (extraDefault != 0) {
            extra = null
        }
        resolvedTrack = if (trackDefault != 0) null else onTrack
        if (paddingDefault != 0) {
            padding = 0f
        }
        if (spacingDefault != 0) {
            spacing = 0f
        }
        resolvedFooter = if (footerDefault != 0) null else footer
        composerImpl.I(-2113515051)
        // True only when the onTrack field is 2 (16384 is 0x4000); a defaulted field of 3 does not
        // count.
        val trackChanged = (dirty and 0xe000) == 16384
        var trackCallback = composerImpl.w()
        val empty = m_2.a_2.a
        // A new TrackCallback is built and passed to p() when trackChanged holds or w() yields the
        // empty sentinel; otherwise the earlier one is reused.
        if (trackChanged || trackCallback === empty) {
            trackCallback = TrackCallback(resolvedTrack)
            composerImpl.p(trackCallback)
        }
        val onItemTracked = trackCallback as Function1<*, *>
        composerImpl.R(false)
        composerImpl.I(-1847575219)
        val lifecycleOwner = composerImpl.l(LocalLifecycleOwner) as LifecycleOwner
        composerImpl.I(942171693)
        var trackedItems = composerImpl.w()
        // trackedItems is created only when w() yields empty and is then reused, and the same
        // object goes to both effects below so they work on one shared instance.
        if (trackedItems === empty) {
            trackedItems = e1.r_2<Any?, Any?>()
            composerImpl.p(trackedItems)
        }
        val visibleItems = trackedItems as e1.r_2<*, *>
        composerImpl.R(false)
        val lazyListState: e0_2 = i0.a(composerImpl)
        t0_2.a(lifecycleOwner, VisibilityLifecycleEffect(lifecycleOwner, lazyListState, visibleItems, onItemTracked), composerImpl)
        t0_2.c(Unit, VisibilityTrackingEffect(lazyListState, visibleItems, lifecycleOwner, onItemTracked, null), composerImpl)
        composerImpl.R(false)
        val fillMaxSize = e_2.c
        val arrangement = e0.b_2.g(spacing)
        composerImpl.I(-2113505693)
        val stateBits = dirty and 0xe
        // Set when any input of RefreshListContent has field value 2: header 256, listState 4,
        // child 32, footer 8388608, extraContent 2048 or padding 131072; spacing is left out
        // because it reaches the list through arrangement instead.
        val contentChanged = ((dirty and 0x380) == 256) or (stateBits == 4) or ((dirty and 0x70) == 32) or
            ((dirty and 0x1c00000) == 8388608) or ((dirty and 0x1c00) == 2048) or
            ((dirty and 0x70000) == 131072)
        var listContent = composerImpl.w()
        if (contentChanged || listContent === empty) {
            listContent = RefreshListContent(resolvedHeader, listState, child, extra, padding, resolvedFooter)
            composerImpl.p(listContent)
        }
        composerImpl.R(false)
        f0.b_2.a(fillMaxSize, lazyListState, null, false, arrangement, null, null, false, listContent as Function1<*, *>, composerImpl, 6, 236)
        // A header adds one fixed item: header present gives 2, null gives 1, passed as the third
        // argument of RefreshTriggerEffect.observe.
        val fixedItemCount = if (resolvedHeader != null) 2 else 1
        composerImpl.I(-2113460468)
        // RefreshTrigger captures only listState and onRefresh, so only their fields having value
        // 2 forces a rebuild.
        val triggerChanged = (stateBits == 4) or ((dirty and 0x70000000) == 536870912)
        var trigger = composerImpl.w()
        if (triggerChanged || trigger === empty) {
            trigger = RefreshTrigger(listState, onRefresh)
            composerImpl.p(trigger)
        }
        composerImpl.R(false)
        RefreshTriggerEffect.observe(lazyListState, 0, fixedItemCount, trigger as Function0<*>, composerImpl, 0, 2)
    }
    // V() may return null; the restart object is stored in scope.d only when it is not, and it
    // takes the resolved arguments but the caller's original changed and defaults.
    val scope: c2_2? = composerImpl.V()
    if (scope != null) {
        scope.d = RefreshListRestart(listState, child, resolvedHeader, extra, resolvedTrack, padding, spacing, resolvedFooter, onRefresh, changed, defaults)
    }
}

/**
 * 带下拉刷新的 [refreshList]；[defaults] 的每一位标记对应参数是否取默认值.
 */
fun pullToRefreshBox(
    modifier: g1.h_2?,
    listState: n3_2<ListLoadState>,
    onRefresh: Function1<*, *>?,
    onTrack: Function1<*, *>?,
    enabled: Boolean,
    header: Function2<*, *, *>?,
    extraContent: Function2<*, *, *>?,
    footer: Function2<*, *, *>?,
    contentPadding: Float,
    itemSpacing: Float,
    extraSpacing: Float,
    child: o_2<*, *, *, *, *>,
    composer: m_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val composerImpl = composer.h(225220095)
    val modifierDefault = defaults and 1
    // Fields follow the refreshList rule; dirty covers modifier through the two fields at bits 25
    // to 30, and dirty1 covers the parameters from contentPadding on.
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.H(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.H(listState)) 32 else 16)
    }
    val refreshDefault = defaults and 4
    if (refreshDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.y(onRefresh)) 256 else 128)
    }
    val trackDefault = defaults and 8
    if (trackDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.y(onTrack)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.a(enabled)) 16384 else 8192)
    }
    val headerDefault = defaults and 0x20
    if (headerDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.y(header)) 131072 else 65536)
    }
    val extraDefault = defaults and 0x40
    if (extraDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.y(extraContent)) 1048576 else 524288)
    }
    val footerDefault = defaults and 0x80
    if (footerDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.y(footer)) 8388608 else 4194304)
    }
    if ((defaults and 0x100) != 0) {
        dirty = dirty or 100663296
    } else if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.H(null)) 67108864 else 33554432)
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 805306368
    } else if ((0x70000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.H(null)) 536870912 else 268435456)
    }
    val omittedDefault = defaults and 0x400
    // The 0x400 defaults bit has no parameter; it sets field value 1 in dirty1 and, like 0x100 in
    // refreshList, is required for the skip test.
    var dirty1 = if (omittedDefault != 0) changed1 or 2 else changed1
    var padding = contentPadding
    val paddingDefault = defaults and 0x800
    if (paddingDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (composerImpl.b(contentPadding)) 32 else 16)
    }
    var spacing = itemSpacing
    val spacingDefault = defaults and 0x1000
    if (spacingDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (composerImpl.b(itemSpacing)) 256 else 128)
    }
    var extraSpace = extraSpacing
    val extraSpacingDefault = defaults and 0x2000
    if (extraSpacingDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0x1c00) == 0) {
        // The negated test gives the same mapping as elsewhere: b() true yields 2048, field value
        // 2.
        dirty1 = dirty1 or (if (!composerImpl.b(extraSpacing)) 1024 else 2048)
    }
    if ((defaults and 0x4000) != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0xe000) == 0) {
        dirty1 = dirty1 or (if (!composerImpl.y(child)) 8192 else 16384)
    }
    val resolvedModifier: g1.h_2?
    val resolvedRefresh: Function1<*, *>?
    val resolvedTrack: Function1<*, *>?
    val resolvedHeader: Function2<*, *, *>?
    val resolvedExtra: Function2<*, *, *>?
    val resolvedFooter: Function2<*, *, *>?
    var isEnabled = enabled
    // 参数均未变化时跳过重组
    if (omittedDefault == 1024 && (dirty and 0x5b6db6db) == 306783378 && (0xb6db and dirty1) == 9362 && composerImpl.i()) {
        // Skipping also needs dirty1 to match its own mask; all resolved values then equal the
        // caller's arguments, and isEnabled stays enabled.
        composerImpl.C()
        resolvedModifier = modifier
        resolvedRefresh = onRefresh
        resolvedTrack = onTrack
        resolvedHeader = header
        resolvedExtra = extraContent
        resolvedFooter = footer
    } else {
        // modifier falls back to g1.h_2.a_2.b and onRefresh to DefaultRefreshCallback.instance;
        // other defaulted slots become null, true or 0f.
        resolvedModifier = if (modifierDefault != 0) g1.h_2.a_2.b else modifier
        val refresh = if (refreshDefault != 0) DefaultRefreshCallback.instance else onRefresh
        resolvedTrack = if (trackDefault != 0) null else onTrack
        var isRefreshing = true
        if (enabledDefault != 0) {
            isEnabled = true
        }
        resolvedHeader = if (headerDefault != 0) null else header
        resolvedExtra = if (extraDefault != 0) null else extraContent
        resolvedFooter = if (footerDefault != 0) null else footer
        if (paddingDefault != 0) {
            padding = 0f
        }
        if (spacingDefault != 0) {
            spacing = 0f
        }
        if (extraSpacingDefault != 0) {
            extraSpace = 0f
        }
        var scopeHolder = composerImpl.w()
        val empty = m_2.a_2.a
        // The scope holder is built with t0_2.d and passed to p() only when w() yields empty, so
        // the same coroutine scope is reused afterwards.
        if (scopeHolder === empty) {
            val compositionScope = t0_2.d(kotlin.coroutines.f_2.b, composerImpl)
            val holder = f0_2(compositionScope)
            composerImpl.p(holder)
            scopeHolder = holder
        }
        val coroutineScope: CoroutineScope = (scopeHolder as f0_2).b
        // isRefreshing stays true only when listState.value.status is 1; e.g. status 0 gives
        // false.
        if (listState.value.status != 1) {
            isRefreshing = false
        }
        composerImpl.I(-483212456)
        composerImpl.I(1977204539)
        var stateHolder = composerImpl.w()
        // RefreshState is created once with the first isRefreshing value, so its refreshing state
        // is set again on every pass below to keep it current.
        if (stateHolder === empty) {
            stateHolder = RefreshState(isRefreshing)
            composerImpl.p(stateHolder)
        }
        val refreshState = stateHolder as RefreshState
        composerImpl.R(false)
        refreshState.refreshing.setValue(isRefreshing)
        composerImpl.R(false)
        resolvedRefresh = refresh
        // Receives the refresh state, a RefreshLauncher over coroutineScope and the resolved
        // callback, the modifier extended with e_2.c, isEnabled and the body wrapped by b1.b_2.b;
        // (dirty shr 3) and 0x1c00 moves the enabled field from bits 13 to 15 down to bits 10 to
        // 12.
        PullRefreshLayout.render(
            refreshState,
            RefreshLauncher(coroutineScope, refresh),
            resolvedModifier!!.c(e_2.c),
            isEnabled,
            0.0f,
            0.0f,
            0.0f,
            null,
            null,
            false,
            b1.b_2.b(
                690145208,
                PullToRefreshContent(listState, child, resolvedTrack, padding, spacing, resolvedFooter, refresh, extraSpace, resolvedHeader, resolvedExtra),
                composerImpl,
            ),
            composerImpl,
            (dirty shr 3) and 0x1c00,
            6,
            1008,
        )
    }
    val scope: c2_2? = composerImpl.V()
    if (scope != null) {
        // resolvedRefresh is the caller's onRefresh on the skipped path and may be
        // DefaultRefreshCallback.instance otherwise.
        scope.d = PullToRefreshBoxRestart(
            resolvedModifier, listState, resolvedRefresh, resolvedTrack, isEnabled, resolvedHeader, resolvedExtra,
            resolvedFooter, padding, spacing, extraSpace, child, changed, changed1, defaults,
        )
    }
}
