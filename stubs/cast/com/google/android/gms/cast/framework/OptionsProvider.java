// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Implemented by the app and named in its manifest meta-data
 * {@code com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME}; {@link CastContext}
 * creates it to read the {@link CastOptions}.
 */
public interface OptionsProvider {
    @NonNull
    CastOptions getCastOptions(@NonNull Context context);

    @Nullable
    List<SessionProvider> getAdditionalSessionProviders(@NonNull Context context);
}
