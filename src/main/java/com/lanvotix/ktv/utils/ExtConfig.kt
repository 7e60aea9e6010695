/*
 * Holds per-build layout numbers, each chosen once by a when over BuildConfig.APP_CHANNEL with an
 * else default for any channel not named. All are top-level vals, so Kotlin computes them together
 * the first time any of them is read, and they stay fixed for the process. Callers read these
 * sizes, margins, grid counts and text limits directly, and the extension functions at the end let
 * any code test which channel the build is.
 */
package com.lanvotix.ktv.utils

import com.lanvotix.ktv.BuildConfig

/**
 * Matching is by equality against the BuildConfig channel constants; a channel that equals none of
 * them gets 314 here and the else value in every other table.
 */
val VIDEO_WIDTH = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 475
    BuildConfig.KLOK536 -> 202
    BuildConfig.KLOK360 -> 120
    else -> 314
}

val VIDEO_HEIGHT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 156
    BuildConfig.KLOK536 -> 235
    BuildConfig.KLOK360 -> 221
    else -> 180
}

val VIDEO_MARGIN_TOP = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 83
    BuildConfig.KLOK536 -> 141
    BuildConfig.KLOK360 -> 154
    else -> 100
}

val VIDEO_MARGIN_LEFT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 220
    BuildConfig.KLOK536 -> 147
    BuildConfig.KLOK360 -> 130
    else -> 207
}

/**
 * Unlike most tables, this value is a count rather than a length: a KLOK1200 build gets 8 and an
 * unlisted channel gets 6.
 */
val STAND_RECOMMEND_NUM = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 8
    BuildConfig.KLOK536 -> 3
    BuildConfig.KLOK360 -> 2
    else -> 6
}

val TAB2_TOP_MARGIN = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 36
    else -> 42
}

/**
 * The KLOK1200 branch gives the same 13 as else, so only KLOK536 and KLOK360 differ, both getting
 * 24.
 */
val TAB_LIST_TITLE_MARGIN_LEFT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 13
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 24
    else -> 13
}

val TAB_LIST_TITLE_MARGIN_BOTTOM = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 10
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 20
    else -> 10
}

val TAB2_HOR_MARGIN = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 20
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 8
    else -> 33
}

val TAB2_MARGIN_RIGHT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 20
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 28
    else -> 33
}

val TAB_CHILD_MARGIN_LEFT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 30
    else -> 33
}

val TAB2_MARGIN_LEFT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 20
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 8
    else -> 33
}

val TAB_ELDER_MARGIN_RIGHT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 20
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 18
    else -> 33
}

val TAB_ELDER_MARGIN_LEFT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 20
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 16
    else -> 33
}

/**
 * All three named channels share 8; only builds outside them get 14.
 */
val LIST_ITEM_LEFT_MORE = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200, BuildConfig.KLOK536, BuildConfig.KLOK360 -> 8
    else -> 14
}

val HOME_CLASSIFY_ITEM_VER_MARGIN = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 8
    else -> 14
}

val LOGIN_KEY_ITEM_VER_MARGIN = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 6
    BuildConfig.KLOK360 -> 2
    else -> 3
}

/**
 * Grid count: KLOK536 and KLOK360 share 6, KLOK1200 gets 4, and any other channel gets 5.
 */
val SEARCH_SING_GRID_COUNT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 4
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 6
    else -> 5
}

val SEARCH_SING_ITEM_VET_MARGIN = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 10
    else -> 17
}

val SEARCH_SONG_ITEM_HOR_MARGIN = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 20
    else -> 34
}

val SEARCH_SONG_ITEM_VER_MARGIN = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 9
    BuildConfig.KLOK360 -> 24
    else -> 10
}

val SING_LIST_GRID_COUNT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 4
    BuildConfig.KLOK536 -> 7
    BuildConfig.KLOK360 -> 9
    else -> 6
}

val SONG_LIST_GRID_COUNT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 3
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 6
    else -> 4
}

val PAY_ZFB_WEB_WIDTH = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK536 -> 32
    BuildConfig.KLOK360 -> 26
    else -> 56
}

val ALL_KEY_HOR_NUM = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK360 -> 9
    else -> 6
}

val KEY_9_WEIGHT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK360 -> 45
    BuildConfig.KLOK536 -> 60
    else -> 65
}

val KEY_9_HEIGHT = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK536, BuildConfig.KLOK360 -> 120
    else -> 41
}

val SONG_LIST_TITLE_MAX_MUM = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 8
    BuildConfig.KLOK360, BuildConfig.KLOK536 -> 18
    else -> 8
}

val SONG_LIST_NAME_MAX_MUM = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 10
    BuildConfig.KLOK360, BuildConfig.KLOK536 -> 13
    else -> 10
}

val HAND_WRITE_CANDIDATE_HORIZONTAL_PADDING = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 7
    BuildConfig.KLOK536 -> 6
    else -> 8
}

val HAND_WRITE_CANDIDATE_END = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 7
    BuildConfig.KLOK536 -> 6
    else -> 10
}

/**
 * DeviceUtils.isPhone is consulted only for channels outside the three named ones, and because
 * this is a top-level val it runs once, during the file's initialization, so its answer is fixed
 * for the process: 32 when it returns true, 42 otherwise.
 */
val HAND_WRITE_CANDIDATE_BAR_SIZE = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 35
    BuildConfig.KLOK536 -> 30
    BuildConfig.KLOK360 -> 48
    else -> if (DeviceUtils.isPhone()) 32 else 42
}

val HAND_WRITE_CANDIDATE_SPACING = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK1200 -> 2
    BuildConfig.KLOK536 -> 6
    BuildConfig.KLOK360 -> 8
    else -> 4
}

val DOWN_PAGE_NUM = when (BuildConfig.APP_CHANNEL) {
    BuildConfig.KLOK536 -> 5
    BuildConfig.KLOK360 -> 3
    else -> 11
}

/**
 * Case-sensitive substring test on the channel name, so any channel whose string contains klok or
 * touch counts, not just the three constants; the Any receiver is unused and only makes the call
 * available everywhere.
 */
fun Any.isTouchApp(): Boolean = BuildConfig.APP_CHANNEL.contains("klok") || BuildConfig.APP_CHANNEL.contains("touch")

/**
 * Exact-equality checks, unlike isTouchApp, so each is true for one channel only.
 */
fun Any.isKlok1200(): Boolean = BuildConfig.APP_CHANNEL == BuildConfig.KLOK1200

fun Any.isKlok536(): Boolean = BuildConfig.APP_CHANNEL == BuildConfig.KLOK536

fun Any.isKlok360(): Boolean = BuildConfig.APP_CHANNEL == BuildConfig.KLOK360
