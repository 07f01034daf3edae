package com.valsafen.android.internal.registry;

import android.content.Context;

import com.valsafen.android.internal.InternalException;
import com.valsafen.android.internal.contentprotection.integration.ContentProtectionInitProvider;

/**
 * The optional components declared for the app, shared by all players of the process. This build
 * declares none.
 */
public class ComponentRegistry {
    private static ComponentRegistry sharedInstance;

    private ComponentRegistry() {
    }

    public static synchronized ComponentRegistry getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new ComponentRegistry();
        }
        return sharedInstance;
    }

    /**
     * @throws InternalException when no content protection integration is declared
     */
    public ContentProtectionInitProvider getContentProtectionIntegrationInitProvider() throws InternalException {
        throw new InternalException("No content protection integration is declared.");
    }
}
