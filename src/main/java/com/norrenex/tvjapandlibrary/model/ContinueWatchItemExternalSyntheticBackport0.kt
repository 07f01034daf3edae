/*
 * Declares an empty class with no members or behavior.
 */
package com.norrenex.tvjapandlibrary.model

class ContinueWatchItemExternalSyntheticBackport0
