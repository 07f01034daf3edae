/*
 * Maps a network failure to a string key: no connection, timeout, or anything else, including
 * null.
 */
package com.norrenex.tvjapandlibrary.util

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkUtil {
	fun generateError(exception: Throwable?): String {
		return when (exception) {
			is ConnectException, is UnknownHostException -> "no_internet"
			is SocketTimeoutException -> "timeout"
			else -> "something_went_wrong"
		}
	}
}
