package com.valsafen.android.internal.contentprotection.integration;

/**
 * Provides the content protection (DRM) integration an app declares.
 */
public interface ContentProtectionInitProvider {
}
