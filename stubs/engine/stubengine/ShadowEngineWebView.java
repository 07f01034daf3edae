// Stand-in for the player library's script engine (the JavaScript player that PlayerImpl drives inside its
// WebView; not available here). A Robolectric shadow of android.webkit.WebView, registered in
// robolectric.properties (shadows=stubengine.ShadowEngineWebView), that takes the engine's place: instead of
// running scripts it answers the expressions the library sends (see evaluate below) with the JSON text a
// WebView would give, "null" for any it does not know, and acts on its EnginePlayer, which plays the source
// on the main looper's clock and fires the player events back through the JavaScript interface the library
// registered. Results reach the ValueCallback on the main looper, as from a WebView. Everything else is left
// to Robolectric's own WebView shadow.
package stubengine;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class ShadowEngineWebView extends ShadowWebView {
    private static final String TAG = "StubEngine";
    /** The JavaScript interface the player events are handed to, as the library registers it. */
    static final String EVENT_INTERFACE = "valsafenEventDispatcher";

    private static final Pattern CALL = Pattern.compile("player\\.(play|pause|stop)\\(\\)");
    private static final Pattern SET_SOURCE = Pattern.compile("valsafenSdkUtils\\.setSource\\((.*)\\)", Pattern.DOTALL);
    private static final Pattern TIME_RANGES =
            Pattern.compile("AndroidSdkSerializer\\.timeRangesToArray\\(player\\.(buffered|played|seekable)\\)");
    private static final Pattern TRACK_MODE = Pattern.compile("player\\.textTracks\\[(\\d+)\\]\\.mode = '(\\w+)'");
    private static final Pattern ASSIGN = Pattern.compile("player\\.(\\w+) = (.*)", Pattern.DOTALL);
    private static final Pattern READ = Pattern.compile("player\\.(\\w+)");
    private static final Pattern DATE = Pattern.compile("new Date\\((-?\\d+)\\)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EnginePlayer player = new EnginePlayer(this::fire);

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // The script acts here, inside the call, and any events it causes reach the event
        // interface before this method returns; a real WebView runs the script later in its own
        // renderer.
        final String result = evaluate(script.trim());
        if (callback != null) {
            mainHandler.post(() -> callback.onReceiveValue(result));
        }
    }

    @Implementation
    @Override
    protected void onPause() {
        super.onPause();
        player.suspend();
    }

    @Implementation
    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Implementation
    @Override
    protected void destroy() {
        super.destroy();
        player.destroy();
    }

    /** The expression's value as JSON text; "null" for an expression the engine does not know. */
    private String evaluate(String script) {
        Matcher m;
        if ((m = CALL.matcher(script)).matches()) {
            switch (m.group(1)) {
                case "play": player.play(); break;
                case "pause": player.pause(); break;
                default: player.stop(); break;
            }
            return "null";
        }
        if ((m = SET_SOURCE.matcher(script)).matches()) {
            String json = m.group(1).trim();
            try {
                player.setSource("null".equals(json) ? null : new JSONObject(json));
            } catch (JSONException e) {
                return unknown(script);
            }
            return "null";
        }
        if ((m = TIME_RANGES.matcher(script)).matches()) {
            return player.readTimeRanges(m.group(1));
        }
        if ("player.currentProgramDateTime.getTime()".equals(script)) {
            return player.readProgramDateTime();
        }
        if ((m = TRACK_MODE.matcher(script)).matches()) {
            player.setTrackMode(Integer.parseInt(m.group(1)), m.group(2));
            return JSONObject.quote(m.group(2));
        }
        if ((m = ASSIGN.matcher(script)).matches()) {
            return assign(script, m.group(1), m.group(2).trim());
        }
        if ((m = READ.matcher(script)).matches()) {
            String value = player.read(m.group(1));
            return value == null ? unknown(script) : value;
        }
        return unknown(script);
    }

    /** Acts on an assignment; its value is the value assigned, as JSON text. */
    private String assign(String script, String property, String value) {
        try {
            switch (property) {
                case "currentTime": {
                    double time = Double.parseDouble(value);
                    player.setCurrentTime(time);
                    return EnginePlayer.number(time);
                }
                case "playbackRate": {
                    double rate = Double.parseDouble(value);
                    player.setPlaybackRate(rate);
                    return EnginePlayer.number(rate);
                }
                case "volume": {
                    double volume = Double.parseDouble(value);
                    player.setVolume(volume);
                    return EnginePlayer.number(volume);
                }
                case "muted":
                    player.setMuted(Boolean.parseBoolean(value));
                    // Any text but true reads as false, so player.muted = 1 gives false here,
                    // where in a script the assignment's value would be the 1 itself.
                    return String.valueOf(Boolean.parseBoolean(value));
                case "autoplay":
                    player.setAutoplay(Boolean.parseBoolean(value));
                    return String.valueOf(Boolean.parseBoolean(value));
                case "preload": {
                    // Only single quotes are stripped, so a double-quoted value keeps its quotes
                    // here, where a script would assign the bare string.
                    String preload = value.replaceAll("^'|'$", "");
                    player.setPreload(preload);
                    return JSONObject.quote(preload);
                }
                case "src": {
                    String src = new JSONObject("{\"src\":" + value + "}").getString("src");
                    player.setSrc(src);
                    return JSONObject.quote(src);
                }
                case "currentProgramDateTime": {
                    // a Date object: a WebView gives an empty object for it
                    Matcher date = DATE.matcher(value);
                    if (date.matches()) {
                        player.setCurrentProgramDateTime(Long.parseLong(date.group(1)));
                        return "{}";
                    }
                    return "null";
                }
                default:
                    return unknown(script);
            }
        } catch (NumberFormatException | JSONException e) {
            return unknown(script);
        }
    }

    private String unknown(String script) {
        Log.d(TAG, "not understood, gives null: " + script);
        return "null";
    }

    /** Hands the event to the library's event interface, if it registered one. */
    private void fire(String jsRef, JSONObject event) {
        Object dispatcher = getJavascriptInterface(EVENT_INTERFACE);
        if (dispatcher == null) {
            return;
        }
        try {
            Method dispatch = dispatcher.getClass().getMethod("dispatchEvent", String.class, String.class);
            if (dispatch.isAnnotationPresent(JavascriptInterface.class)) {
                // This is invoked directly on the calling thread, the main looper here, whereas a
                // real WebView calls JavaScript interface methods on a background thread of its
                // own.
                dispatch.invoke(dispatcher, jsRef, event.toString());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The event interface cannot take " + event, e);
        }
    }
}
