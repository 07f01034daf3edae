/*
 * A Robolectric shadow of Settings.Secure whose getString reads Robolectric's stored secure
 * settings and differs from them only when ANDROID_ID has no value.
 */
package com.norrenex.tvjapandlibrary;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device's part: a phone always has an ANDROID_ID, which Robolectric leaves unset (MyApp reads
 * it before any test code runs).
 */
@Implements(Settings.Secure.class)
public class ShadowDeviceSecure extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // A stored ANDROID_ID, like every other name, passes through unchanged.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "robolectric-device" : value;
    }
}
