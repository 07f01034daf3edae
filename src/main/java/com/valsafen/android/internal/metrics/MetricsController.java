/*
 * Caches metrics per source: a new source clears the cache, and updateMetrics refills it by
 * querying the script side. Because the controller is a source handler, the clearing happens
 * before later handlers and the final callback see the source. getMetrics returns whatever the
 * last query stored, or null after a reset.
 */
package com.valsafen.android.internal.metrics;

import android.webkit.ValueCallback;

import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.player.SourceHandler;

/**
 * Keeps the metrics last read from the script player for the current source. As a source handler
 * it passes every new source on unchanged, dropping the previous source's metrics.
 */
public class MetricsController implements SourceHandler {
    private final PlayerImpl player;
    /**
     * Null until metrics are requested for the current source.
     */
    private Metrics metrics = null;

    public MetricsController(PlayerImpl player) {
        this.player = player;
    }

    @Override
    public void handleNewSource(SourceDescription description, RequestCallback<SourceDescription> callback) {
        // Resetting first ensures the previous source's metrics are gone before the chain
        // continues.
        resetMetricsTimer();
        callback.handleResult(description);
    }

    /**
     * Drops the metrics measured so far, so the next ones start from the next source.
     */
    public void resetMetricsTimer() {
        metrics = null;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    /**
     * Reads the script player's metrics, keeps them and hands them to the callback.
     */
    public void updateMetrics(final RequestCallback<Metrics> callback) {
        // The query is asynchronous: the result arrives in the value callback, so getMetrics keeps
        // its old value until then.
        player.getJavaScript().execute(
                "player.metrics",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        // The raw result string is kept unparsed, and the same object is both
                        // cached and passed to the callback.
                        metrics = new MetricsImpl(rawResult);
                        callback.handleResult(metrics);
                    }
                });
    }

    /**
     * The metrics as the script player reported them, a JSON object.
     */
    private static class MetricsImpl implements Metrics {
        private final String json;

        MetricsImpl(String json) {
            this.json = json;
        }

        @Override
        public String toString() {
            return json;
        }
    }
}
