package com.valsafen.android.api.yospace;

/**
 * The player's Yospace functions; not part of this build.
 */
public interface Yospace {
}
