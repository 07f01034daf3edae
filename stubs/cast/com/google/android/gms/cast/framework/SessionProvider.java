// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

/**
 * Makes sessions of a kind other than Cast. The app adds none, so this only names the type.
 */
public abstract class SessionProvider {
}
