/*
 * App configuration holding URLs, cast receiver ID, latest version, country, messages and
 * packages, with every field nullable and the class Serializable.
 */
package com.norrenex.tvjapandlibrary.model

import java.io.Serializable

data class Config(
  val rootUrl: String?,
  val firebaseURL: String?,
  val privacyPolicyURL: String?,
  val faqURL: String?,
  val termsOfUseURL: String?,
  val castReceiverID: String?,
  val latestAppVersion: String?,
  val country: String?,
  val messages: Message?,
  val packages: List<Package>?,
) : Serializable
