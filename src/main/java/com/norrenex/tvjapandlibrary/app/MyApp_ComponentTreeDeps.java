/*
 * An empty final class with no fields, methods or state.
 */
package com.norrenex.tvjapandlibrary.app;

public final class MyApp_ComponentTreeDeps {}
