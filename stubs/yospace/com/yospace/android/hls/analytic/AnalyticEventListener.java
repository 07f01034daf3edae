// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.android.hls.analytic;

/** Receives a session's ad analytics. */
public interface AnalyticEventListener {
}
