/*
 * Holds one or more chosen search locations together with a display title and an all-selected
 * flag, and presents them to callers as a single search target. Most getters read only the first
 * location and return null when the list is null or empty. The setters write the same value onto
 * every location in the list. getCode builds a search code from the locations' codes: a fixed
 * slice of the first code when allSelected is set, otherwise the last 15 characters of each code
 * joined with hyphens. The list is kept by reference, so the setters change the caller's
 * SearchLocation objects.
 */
package com.veldadex.pisos.ui.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SearchLocationWrapper implements Serializable {
    public boolean allSelected = false;
    public List<SearchLocation> selectedLocations;
    public String title;

    /**
     * With a null location, both the list and the title stay null, and the first-location getters
     * return null.
     */
    public SearchLocationWrapper(SearchLocation selectedLocation) {
        if (selectedLocation != null) {
            selectedLocations = Collections.singletonList(selectedLocation);
            title = selectedLocation.Name;
        }
    }

    public SearchLocationWrapper(String title, List<SearchLocation> selectedLocations, boolean allSelected) {
        // With exactly one location, the passed title is ignored and the title comes from that
        // location. Its FullName is added after a comma when its Code contains "G" and FullName is
        // non-empty, so Name "Centro" and FullName "Madrid" give "Centro, Madrid". The list must
        // be non-null because size() is called on it.
        if (selectedLocations.size() == 1) {
            if (selectedLocations.get(0).Code.contains("G") && !selectedLocations.get(0).FullName.isEmpty()) {
                this.title = selectedLocations.get(0).Name + ", " + selectedLocations.get(0).FullName;
            } else {
                this.title = selectedLocations.get(0).Name;
            }
        } else {
            this.title = title;
        }
        this.selectedLocations = selectedLocations;
        this.allSelected = allSelected;
    }

    public void clearSearchBounds() {
        // Resets the search bounds on every location, so getSearchBounds returns null afterwards.
        for (SearchLocation selectedLocation : selectedLocations) {
            selectedLocation.searchBounds = null;
        }
    }

    public SearchLocation get() {
        if (selectedLocations != null && selectedLocations.size() > 0) {
            return selectedLocations.get(0);
        }
        return null;
    }

    public String getCode() {
        // Only the first code is used when allSelected is set. A code of 30 or more characters
        // yields the 15 characters that end 15 before its end; for a 45-character code that is
        // indices 15 to 29. A code of exactly 15 characters is returned whole, and any other
        // length gives an empty string.
        if (allSelected) {
            String code = selectedLocations.get(0).Code;
            if (code.length() >= 30) {
                return code.substring(code.length() - 30, code.length() - 15);
            } else if (code.length() == 15) {
                return code.substring(code.length() - 15);
            } else {
                return "";
            }
        }
        StringBuilder resultCodes;
        resultCodes = new StringBuilder();
        for (int i = 0; i < selectedLocations.size(); i++) {
            String code = selectedLocations.get(i).Code;
            // Codes longer than 15 characters are cut to their last 15, while shorter codes are
            // appended unchanged; a null code is appended by StringBuilder as "null".
            if (code != null && code.length() > 15) {
                resultCodes.append(code.substring(code.length() - 15));
            } else {
                resultCodes.append(code);
            }
            // The hyphen goes only between entries, so two locations give "A-B" and an empty list
            // gives "".
            if (i < selectedLocations.size() - 1) {
                resultCodes.append("-");
            }
        }
        return resultCodes.toString();
    }

    public String getDistrictId() {
        if (selectedLocations != null && selectedLocations.size() > 0 && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).getDistrictId();
        }
        return null;
    }

    public String getGeoAnalyticsId() {
        if (selectedLocations != null && !selectedLocations.isEmpty() && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).geoAnalyticsId;
        }
        return null;
    }

    public String getLastLevelId() {
        if (selectedLocations != null && !selectedLocations.isEmpty() && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).getLastLevelId();
        }
        return null;
    }

    public String getMunicipalityId() {
        if (selectedLocations != null && selectedLocations.size() > 0 && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).getMunicipalityId();
        }
        return null;
    }

    public String getName() {
        // The first location's Name wins; the wrapper title is used only when there are no
        // locations.
        if (selectedLocations != null && selectedLocations.size() > 0) {
            return selectedLocations.get(0).Name;
        } else {
            return title;
        }
    }

    public LatLngBoundsPisos getOriginalBounds() {
        if (selectedLocations != null && selectedLocations.size() > 0 && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).originalBounds;
        }
        return null;
    }

    public String getProvinceId() {
        if (selectedLocations != null && selectedLocations.size() > 0 && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).getProvinceId();
        }
        return null;
    }

    public LatLngBoundsPisos getSearchBounds() {
        if (selectedLocations != null && selectedLocations.size() > 0 && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).searchBounds;
        }
        return null;
    }

    public LatLngPisos getTarget() {
        if (selectedLocations != null && selectedLocations.size() > 0 && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).target;
        }
        return null;
    }

    public String getZoneId() {
        if (selectedLocations != null && selectedLocations.size() > 0 && selectedLocations.get(0) != null) {
            return selectedLocations.get(0).getZoneId();
        }
        return null;
    }

    public String getZoneType() {
        // Returns null whatever the wrapper holds.
        return null;
    }

    public void setCode(String code) {
        for (SearchLocation selectedLocation : selectedLocations) {
            selectedLocation.Code = code;
        }
    }

    public void setExcludeCode(boolean excludeCode) {
        for (SearchLocation selectedLocation : selectedLocations) {
            selectedLocation.ExcludeCode = excludeCode;
        }
    }

    public void setGeoAnalyticsId(String geoAnalyticsId) {
        for (SearchLocation selectedLocation : selectedLocations) {
            selectedLocation.geoAnalyticsId = geoAnalyticsId;
        }
    }

    public void setName(String name) {
        for (SearchLocation selectedLocation : selectedLocations) {
            selectedLocation.Name = name;
        }
    }

    public void setSearchBounds(LatLngBoundsPisos latLngBounds) {
        for (SearchLocation selectedLocation : selectedLocations) {
            selectedLocation.searchBounds = latLngBounds;
        }
    }

    /**
     * Unlike the other setters, this one also updates the wrapper's own title, which getName falls
     * back to.
     */
    public void setTitle(String title) {
        for (SearchLocation selectedLocation : selectedLocations) {
            selectedLocation.title = title;
        }
        this.title = title;
    }

    @Override
    public String toString() {
        // Joins the FullName of every location with ", ", so the text differs from the title built
        // in the constructor.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < selectedLocations.size(); i++) {
            text.append(selectedLocations.get(i).FullName);
            if (i < selectedLocations.size() - 1) {
                text.append(", ");
            }
        }
        return text.toString();
    }
}
