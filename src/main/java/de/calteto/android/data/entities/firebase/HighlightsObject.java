/*
 * Holds one highlight entry that Gson reads from JSON, filling each field from the key named in
 * its SerializedName annotation: a name, start and expiration dates kept as raw strings, and a
 * list of station strings. Equality depends on the name alone.
 */
package de.calteto.android.data.entities.firebase;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class HighlightsObject {

    @SerializedName("name") private String name;
    @SerializedName("startDate") private String startDate;
    @SerializedName("expirationDate") private String expirationDate;
    @SerializedName("stations") private List<String> stations;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means no subclass instance can equal this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HighlightsObject that = (HighlightsObject) o;
        // Only name is compared, so two entries with the same name but different dates or stations
        // count as equal, and a Set keeps just one of them; hashCode hashes the same single field
        // to stay consistent.
        return Objects.equals(name, that.name);
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public List<String> getStations() {
        return stations;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "HighlightsObject{" +
                "name='" + name + '\'' +
                ", startDate='" + startDate + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", stations=" + stations +
                '}';
    }
}
