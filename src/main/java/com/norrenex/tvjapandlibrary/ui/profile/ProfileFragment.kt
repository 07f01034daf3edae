package com.norrenex.tvjapandlibrary.ui.profile

/**
 * File-private keys, not visible outside ProfileFragment.kt.
 */
private const val USER = "user"
private const val CONFIG = "config"
