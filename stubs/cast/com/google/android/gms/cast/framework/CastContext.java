// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.mediarouter.media.MediaRouteSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the Cast framework: one instance per application, set up from the
 * {@link OptionsProvider} the manifest names. It starts with no Cast device
 * ({@link CastState#NO_DEVICES_AVAILABLE}); sessions come from
 * {@link SessionManager#connectTestSession()}.
 */
public class CastContext {
    static final String OPTIONS_PROVIDER_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private static CastContext sharedInstance;

    private final Context applicationContext;
    private final CastOptions castOptions;
    private final SessionManager sessionManager;
    private final MediaRouteSelector mergedSelector;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext(@NonNull Context applicationContext, @NonNull CastOptions castOptions) {
        this.applicationContext = applicationContext;
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(this);
        // The route category a Cast device running the receiver application offers.
        String receiverId = castOptions.getReceiverApplicationId();
        String category = receiverId == null || receiverId.isEmpty()
                ? CATEGORY_CAST : CATEGORY_CAST + "/" + receiverId;
        this.mergedSelector = new MediaRouteSelector.Builder().addControlCategory(category).build();
    }

    /**
     * Returns the instance of the context's application, creating it on first use. A new
     * application (as each Robolectric test has) gets a new instance.
     *
     * @throws IllegalStateException if the manifest names no usable OptionsProvider
     */
    @NonNull
    public static CastContext getSharedInstance(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        if (sharedInstance == null || sharedInstance.applicationContext != applicationContext) {
            sharedInstance = new CastContext(applicationContext, readCastOptions(applicationContext));
        }
        return sharedInstance;
    }

    private static CastOptions readCastOptions(Context context) {
        String providerName;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            providerName = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to read the application's meta-data", e);
        }
        if (providerName == null) {
            throw new IllegalStateException("The fully qualified name of the OptionsProvider "
                    + "implementation must be given in AndroidManifest.xml as meta-data with key "
                    + OPTIONS_PROVIDER_KEY);
        }
        OptionsProvider provider;
        try {
            provider = (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to create OptionsProvider " + providerName, e);
        }
        return provider.getCastOptions(context);
    }

    @NonNull
    public CastOptions getCastOptions() {
        return castOptions;
    }

    @NonNull
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return castState;
    }

    public void addCastStateListener(@NonNull CastStateListener listener) {
        if (!castStateListeners.contains(listener)) {
            castStateListeners.add(listener);
        }
    }

    public void removeCastStateListener(@NonNull CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    /**
     * The selector of routes to Cast devices that run the app's receiver application.
     */
    @NonNull
    public MediaRouteSelector getMergedSelector() {
        return mergedSelector;
    }

    /**
     * Sets the state and tells the listeners if it changed. A copy is walked, so a listener may
     * remove itself.
     */
    void setCastState(int newState) {
        if (castState == newState) {
            return;
        }
        castState = newState;
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(newState);
        }
    }
}
