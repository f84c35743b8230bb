/*
 * Gson-mapped search request carrying paging, ordering, a text pattern, a search type and a list
 * of type names. Every scalar field, including limit and offset, is a String, so numbers are
 * written as JSON strings. No parsing or range check happens here, so whatever fills the object
 * must supply valid values.
 */
package br.com.welrelia.fluiglib.core.rests.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchObjectParam {

    @SerializedName("limit")
    private String limit;

    @SerializedName("offset")
    private String offset;

    @SerializedName("ordering")
    private String ordering;

    @SerializedName("pattern")
    private String pattern;

    @SerializedName("searchType")
    private String searchType;

    /**
     * The setter keeps the list reference as given rather than copying it, and a null list stays
     * null.
     */
    @SerializedName("types")
    private ArrayList<String> types;

    public String getLimit() {
        return limit;
    }

    public String getOffset() {
        return offset;
    }

    public String getOrdering() {
        return ordering;
    }

    public String getPattern() {
        return pattern;
    }

    public String getSearchType() {
        return searchType;
    }

    public ArrayList<String> getTypes() {
        return types;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setTypes(ArrayList<String> types) {
        this.types = types;
    }
}
