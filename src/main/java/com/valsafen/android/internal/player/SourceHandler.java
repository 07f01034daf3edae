package com.valsafen.android.internal.player;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

/**
 * Handles a new SourceDescription and reports the resulting SourceDescription through the given callback.
 */
public interface SourceHandler {
    /**
     * Returns nothing, so the resulting description reaches the caller only through callback.
     */
    void handleNewSource(SourceDescription description, RequestCallback<SourceDescription> callback);
}
