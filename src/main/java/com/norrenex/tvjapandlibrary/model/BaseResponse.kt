/*
 * Generic wrapper pairing a success flag with a payload of type T.
 */
package com.norrenex.tvjapandlibrary.model

data class BaseResponse<T>(
  val success: Boolean,
  val data: T
)
