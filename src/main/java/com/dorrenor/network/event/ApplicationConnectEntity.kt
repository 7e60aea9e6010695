package com.dorrenor.network.event

/**
 * @param isApplicationUnInstall true:成功
 * @param isWifiConnect true:成功
 * @param isLocalNetLineConnect true:成功
 */
data class ApplicationConnectEntity(
    val isWifiConnect: Boolean,
    val isLocalNetLineConnect: Boolean,
    val isApplicationUnInstall: Boolean
)
