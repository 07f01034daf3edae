// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Descriptive data of a media item: string fields by key, and images.
 */
public class MediaMetadata {
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final Map<String, String> strings = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata() {}

    /**
     * This stub stores a value under any key, unlike the Cast library, which throws
     * IllegalArgumentException when a predefined key holds another type.
     */
    public void putString(@NonNull String key, @Nullable String value) {
        strings.put(key, value);
    }

    @Nullable
    public String getString(@NonNull String key) {
        return strings.get(key);
    }

    public void addImage(@NonNull WebImage image) {
        images.add(image);
    }

    /**
     * The images in the order they were added.
     */
    @NonNull
    public List<WebImage> getImages() {
        return images;
    }
}
