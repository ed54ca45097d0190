/*
 * Holds a JSON response that Gson fills in, with top-level fields (action, id, encryptedId,
 * origin, type) and a nested Filters object. Filters groups search criteria: locations, operation
 * and property types, numeric ranges and sorting. Each field's JSON key comes from its
 * @SerializedName value. Each field also carries @Expose, so it is still read when Gson excludes
 * fields that lack that annotation.
 */
package com.veldadex.pisos.ui.v5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UrlParserResponse {

    @SerializedName("action")
    @Expose
    public String action;

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("encryptedId")
    @Expose
    public String encryptedId;
    @SerializedName("origin")
    @Expose
    public String origin;
    @SerializedName("filters")
    @Expose
    public Filters filters;
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * JSON keys are camelCase while several Java names use underscores. Renaming a Java field is
     * harmless, but changing an annotation value breaks parsing. Lists stay null when their key is
     * absent. mixedOperationTypes maps to a single String, while mixedPropertyTypes maps to a
     * list.
     */
    public class Filters {
        @SerializedName("locations")
        @Expose
        public ArrayList<String> locations;
        @SerializedName("locationsNames")
        @Expose
        public ArrayList<String> locations_names;
        @SerializedName("mixedOperationTypes")
        @Expose
        public String mixed_operation_types;
        @SerializedName("mixedPropertyTypes")
        @Expose
        public ArrayList<String> mixed_property_types;
        @SerializedName("operationTypes")
        @Expose
        public ArrayList<String> operation_types;
        @SerializedName("propertyTypes")
        @Expose
        public ArrayList<PropertyType> property_types;
        @SerializedName("priceRange")
        @Expose
        public MinMaxObject price_range;
        @SerializedName("roomsRange")
        @Expose
        public MinMaxObject rooms_range;
        @SerializedName("areaRange")
        @Expose
        public MinMaxObject area_range;
        @SerializedName("sorting")
        @Expose
        public Sorting sorting;
    }

    /**
     * min and max are primitive ints, so a missing key leaves them at 0 rather than null.
     */
    public class MinMaxObject {
        @SerializedName("min")
        @Expose
        public int min;
        @SerializedName("max")
        @Expose
        public int max;

        public int getMin() {
            return min;
        }
    }

    /**
     * Both values are kept as raw strings, with no validation.
     */
    public class PropertyType {
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("level")
        @Expose
        public String level;
    }

    public class Sorting {
        @SerializedName("mode")
        @Expose
        public String mode;
        @SerializedName("field")
        @Expose
        public String field;
    }
}
