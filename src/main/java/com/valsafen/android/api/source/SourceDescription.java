/*
 * Holds the ordered list of typed sources a player is given. The list is built either from one URL
 * or, through the Builder, from any number of TypedSource objects. Both routes end in the private
 * constructor, which keeps its own copy of the list.
 */
package com.valsafen.android.api.source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the player is to play: one or more typed sources, the first one the player can play being
 * played. It is handed to the script player as JSON.
 */
public class SourceDescription {
    private final List<TypedSource> sources;

    /**
     * A description of the single source at the URL.
     */
    public SourceDescription(String src) {
        this(Collections.singletonList(new TypedSource(src)));
    }

    private SourceDescription(List<TypedSource> sources) {
        // Copying detaches this list from the caller's singleton list or varargs array.
        this.sources = new ArrayList<>(sources);
    }

    public List<? extends TypedSource> getSources() {
        return sources;
    }

    public static class Builder {
        private final List<TypedSource> sources;

        private Builder(TypedSource... sources) {
            // Arrays.asList wraps the varargs array itself. With no arguments, the list and so the
            // description are empty.
            this.sources = Arrays.asList(sources);
        }

        public static Builder sourceDescription(TypedSource... sources) {
            return new Builder(sources);
        }

        public SourceDescription build() {
            return new SourceDescription(sources);
        }
    }
}
