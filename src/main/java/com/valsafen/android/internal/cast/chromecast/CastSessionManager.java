/*
 * Keeps one process-wide instance that holds the controllers of all live players, so that work on
 * the app-wide Cast session can reach every player. Controllers add themselves when they are built
 * and leave when they are destroyed. exitConnectedManualPlayers walks the controllers and makes
 * the MANUAL, connected ones leave. startSession borrows the first registered controller's context
 * to reach the Cast framework and the media router.
 */
package com.valsafen.android.internal.cast.chromecast;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.internal.thread.MainThreadUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Cast session is shared by the whole app; this keeps the players' controllers so that one
 * player taking the session can make the others leave it.
 */
public final class CastSessionManager {

    private static final CastSessionManager instance = new CastSessionManager();

    /**
     * Copy-on-write, so a register or unregister from any thread does not disturb a loop already
     * running over the list; the loop sees the list as it was when it began.
     */
    private final List<ChromecastController> controllers = new CopyOnWriteArrayList<>();

    private CastSessionManager() {
    }

    public static CastSessionManager getInstance() {
        return instance;
    }

    void register(ChromecastController controller) {
        controllers.add(controller);
    }

    void unregister(ChromecastController controller) {
        controllers.remove(controller);
    }

    /**
     * Makes every player that cast on its own request (MANUAL) and is connected leave the session.
     */
    public void exitConnectedManualPlayers() {
        for (ChromecastController controller : controllers) {
            if (controller.getCastStrategy() == CastStrategy.MANUAL
                    && controller.getState() == PlayerCastState.CONNECTED) {
                controller.exit();
            }
        }
    }

    /**
     * Starts a session on the first Cast device the media router knows, on the main thread. With no
     * player or no such device, the start is aborted and onAbort runs.
     */
    public void startSession(final Runnable onAbort) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // Without a registered controller there is no context to reach the Cast framework
                // or the media router with.
                if (controllers.isEmpty()) {
                    onAbort.run();
                    return;
                }
                ChromecastController controller = controllers.get(0);
                MediaRouteSelector selector = CastContext.getSharedInstance(controller.getContext()).getMergedSelector();
                MediaRouter mediaRouter = MediaRouter.getInstance(controller.getContext());
                for (MediaRouter.RouteInfo route : mediaRouter.getRoutes()) {
                    // The first route in router order that is neither the device default nor
                    // Bluetooth, is enabled and matches the Cast selector wins. Selecting it hands
                    // the start to the router, and onAbort is not run.
                    if (!route.isDefaultOrBluetooth() && route.isEnabled() && route.matchesSelector(selector)) {
                        mediaRouter.selectRoute(route);
                        return;
                    }
                }
                onAbort.run();
            }
        });
    }
}
