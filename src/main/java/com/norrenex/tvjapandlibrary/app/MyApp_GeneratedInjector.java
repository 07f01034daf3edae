/*
 * A one-method injection interface for MyApp, implemented by SingletonC below.
 */
package com.norrenex.tvjapandlibrary.app;

public interface MyApp_GeneratedInjector {
    void injectMyApp(MyApp myApp);
}
