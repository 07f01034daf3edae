/*
 * Lazily creates one registry per process and hands out its content protection provider. The
 * provider is created once with the registry, so every call returns the same instance.
 */
package com.valsafen.android.internal.registry;

import android.content.Context;

import com.valsafen.android.internal.InternalException;
import com.valsafen.android.internal.contentprotection.integration.ContentProtectionInitProvider;

/**
 * The optional components declared for the app, shared by all players of the process. This build
 * declares none, so the content protection provider is one that provides nothing.
 */
public class ComponentRegistry {
    private static ComponentRegistry sharedInstance;

    private final ContentProtectionInitProvider contentProtectionInitProvider = new ContentProtectionInitProvider() {
    };

    private ComponentRegistry() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two registries.
     */
    public static synchronized ComponentRegistry getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new ComponentRegistry();
        }
        return sharedInstance;
    }

    /**
     * @throws InternalException when the declared content protection integration cannot be set up
     */
    public ContentProtectionInitProvider getContentProtectionIntegrationInitProvider() throws InternalException {
        // Returns the same provider instance on every call for the whole process.
        return contentProtectionInitProvider;
    }
}
