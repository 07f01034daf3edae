/*
 * Counts uses of segment data, keyed by the reference string of its DataReference. store adds one
 * use and a removal from a track takes one away; the key is gone at zero, and isStored is false
 * after that. All three methods lock the one shared instance, so calls from any thread see one
 * consistent count.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.util.DataReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, per data reference, how many appended segments still use the data. The data may be
 * dropped once no track holds it any more.
 */
public class SegmentStorage {

    private static final SegmentStorage sharedStorage = new SegmentStorage();

    private final Map<String, Integer> useCounts = new HashMap<>();

    /**
     * All references share one storage.
     */
    public static SegmentStorage getSegmentStorage(DataReference dataReference) {
        return sharedStorage;
    }

    public synchronized void store(DataReference dataReference) {
        String key = dataReference.getReference();
        Integer count = useCounts.get(key);
        useCounts.put(key, count == null ? 1 : count + 1);
    }

    public synchronized void onSegmentRemovedFromTrack(DataReference dataReference) {
        String key = dataReference.getReference();
        Integer count = useCounts.get(key);
        // A removal for an unknown key, or for the last use, drops the key, so a count never
        // reaches zero. For example, two stores and then two removals leave nothing behind.
        if (count == null || count <= 1) {
            useCounts.remove(key);
        } else {
            useCounts.put(key, count - 1);
        }
    }

    public synchronized boolean isStored(DataReference dataReference) {
        return useCounts.containsKey(dataReference.getReference());
    }
}
