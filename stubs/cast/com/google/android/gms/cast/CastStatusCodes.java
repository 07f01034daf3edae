// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast;

/**
 * Status codes of the Cast API, as reported to session and request callbacks.
 */
public final class CastStatusCodes {
    /**
     * This stub defines only SUCCESS and INVALID_REQUEST as constants, while the Cast library also
     * has public constants for the other codes named below.
     */
    public static final int SUCCESS = 0;
    public static final int INVALID_REQUEST = 2001;

    private CastStatusCodes() {}

    /**
     * Returns the name of a status code, for logs and error messages.
     */
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SUCCESS:
                return "SUCCESS";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 2000:
                return "AUTHENTICATION_FAILED";
            case INVALID_REQUEST:
                return "INVALID_REQUEST";
            case 2002:
                return "CANCELED";
            case 2003:
                return "NOT_ALLOWED";
            case 2004:
                return "APPLICATION_NOT_FOUND";
            case 2005:
                return "APPLICATION_NOT_RUNNING";
            case 2100:
                return "FAILED";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
