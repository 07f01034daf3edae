package com.valsafen.android.internal.ima.bridge;

/**
 * Maps internal event names to the names being used in the web-ads bridge.
 */
class AdEventNameMapper {

    /**
     * Maps native AdEvent names to common web bridge event names.
     *
     * @param eventName native name of the event
     * @return web bridge name or null if there is no mapping
     */
    static String toJsEventName(String eventName) {

        // A String switch throws NullPointerException on a null name, and its matching is
        // case-sensitive. AD_CAN_PLAY is the event name the manager bridge uses for the event it
        // sends before STARTED.
        switch (eventName) {
            case "LOADED":
                return "loaded";
            case "AD_CAN_PLAY":
                return "adCanPlay";
            case "AD_BUFFERING":
                return "adBuffering";
            case "STARTED":
                return "start";
            case "FIRST_QUARTILE":
                return "firstQuartile";
            case "MIDPOINT":
                return "midpoint";
            case "THIRD_QUARTILE":
                return "thirdQuartile";
            case "COMPLETED":
                return "complete";
            case "DURATION_CHANGE":
                return "durationChange";
            case "CLICKED":
                return "click";
            case "LOG":
                return "log";
            case "PAUSED":
                return "pause";
            case "RESUMED":
                return "resume";
            case "SKIPPED":
                return "skip";
            case "VOLUME_CHANGED":
                return "volumeChange";
            case "VOLUME_MUTED":
                return "mute";
            case "AD_BREAK_READY":
                return "adBreakReady";
            case "CONTENT_RESUME_REQUESTED":
                return "contentResumeRequested";
            case "CONTENT_PAUSE_REQUESTED":
                return "contentPauseRequested";
            case "SKIPPABLE_STATE_CHANGED":
                return "skippableStateChanged";
            case "ALL_ADS_COMPLETED":
                return "allAdsCompleted";
            case "AD_PROGRESS":
                return "adProgress";
            // Callers forward nothing for a null result. An SDK event listed only here still needs
            // a case above to reach JavaScript.
            default:
                // no mapping for this event
                return null;
        }
    }
}
