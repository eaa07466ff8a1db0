/*
 * Wraps a read-only list of PartyPackageModel entries under package_info.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyPackageInfo(val package_info: List<PartyPackageModel>):BaseBean
