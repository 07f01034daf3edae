/*
 * Builds JavaScript calls of the form name.handle(id,...) or name.error(id,...) and runs each one
 * through the bridge, with every argument JSON-encoded by Gson.
 */
package com.valsafen.android.internal.javascript.callback;

import com.google.gson.Gson;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class JavaScriptCallbackHandler {
    private final JavaScriptBridge javaScript;
    private final String callbackHandlerName;

    public JavaScriptCallbackHandler(JavaScriptBridge javaScript, String callbackHandlerName) {
        this.javaScript = javaScript;
        this.callbackHandlerName = callbackHandlerName;
    }

    /**
     * A delimiter goes before every argument, the first included, so the text can follow the id
     * directly: {"a", null} with "," gives ,"a",null and an empty array gives "".
     */
    public static String serialize(Object[] args, String delim) {
        String str = "";
        for (int i = 0; i < args.length; ++i) {
            str += delim + new Gson().toJson(args[i]);
        }
        return str;
    }

    /**
     * With a null code and a null message, the script runs name.error(id,null,null).
     */
    public void error(int id) {
        error(id, null, null);
    }

    public void handle(int id, String... args) {
        javaScript.execute(callbackHandlerName + ".handle(" + id + serialize(args, ",") + ")");
    }

    public void error(int id, CallbackErrorCode errorCode, String errMessage) {
        javaScript.execute(callbackHandlerName + ".error(" + id + serialize(new String[]{
                        errorCode == null ? null : errorCode.name(), errMessage}, ",") + ")");
    }
}
