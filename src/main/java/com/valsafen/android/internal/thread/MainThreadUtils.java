/*
 * Decides the thread by comparing loopers, and does all posting through one handler bound to the
 * main looper. The two run methods differ only when called on the main thread: one runs the task
 * inline, the other defers it.
 */
package com.valsafen.android.internal.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers for the bridges, whose calls may arrive on the script engine's thread.
 */
public final class MainThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    private static boolean isMainThread() {
        // A thread without a looper gets null here, so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Throws IllegalStateException when called off the main thread.
     */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread, not on " + Thread.currentThread().getName());
        }
    }

    /**
     * Runs the task now when already on the main thread, otherwise posts it there.
     */
    public static void runOrPostToMainThread(Runnable runnable) {
        if (isMainThread()) {
            // Running inline means the task finishes before this method returns, and any exception
            // it throws reaches the caller.
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Always posts, so the task runs after the current main-thread work even when called on it.
     */
    public static void postToMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
