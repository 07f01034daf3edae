/*
 * Describes a source the script player finds by a Verizon Media id instead of a URL, which is why
 * it passes a null URL to TypedSource. A Builder collects the id, optional parameters, asset type
 * and DRM flag. build() then hands the builder to the private constructor, which copies each field
 * once, and the builder's defaults apply to anything not set.
 */
package com.valsafen.android.api.source.verizonmedia;

import com.valsafen.android.api.source.TypedSource;

import java.util.LinkedHashMap;

/**
 * A source played through Verizon Media: the script player asks Verizon Media for the stream of
 * the id, passing the parameters in their order.
 */
public class VerizonMediaSource extends TypedSource {
    /**
     * The same fixed value is on every instance; it never comes from the builder.
     */
    private final String integration = "verizon-media";
    private final String id;
    private final LinkedHashMap<String, String> parameters;
    private final VerizonMediaAssetType assetType;
    private final boolean contentProtected;

    private VerizonMediaSource(Builder builder) {
        super(null);
        this.id = builder.id;
        // Stores the builder's map itself, which stays null when orderedParameters was never
        // called.
        this.parameters = builder.parameters;
        this.assetType = builder.assetType;
        this.contentProtected = builder.contentProtected;
    }

    public static class Builder {
        private final String id;
        /**
         * A LinkedHashMap keeps insertion order, so parameters put as a then b stay a then b.
         */
        private LinkedHashMap<String, String> parameters = null;
        /**
         * ASSET is the default and the only asset type; contentProtected defaults to false.
         */
        private VerizonMediaAssetType assetType = VerizonMediaAssetType.ASSET;
        private boolean contentProtected = false;

        /**
         * @param id the content id of the asset
         */
        public Builder(String id) {
            this.id = id;
        }

        /**
         * Query parameters for Verizon Media, e.g. tokens, kept in the map's order.
         */
        public Builder orderedParameters(LinkedHashMap<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder assetType(VerizonMediaAssetType assetType) {
            this.assetType = assetType;
            return this;
        }

        /**
         * Whether the stream is DRM protected.
         */
        public Builder contentProtected(boolean contentProtected) {
            this.contentProtected = contentProtected;
            return this;
        }

        public VerizonMediaSource build() {
            return new VerizonMediaSource(this);
        }
    }
}
