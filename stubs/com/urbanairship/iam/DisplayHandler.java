// Stand-in for Airship (not served by the registry); written from the app's callers. Where an in-app message is shown from: the schedule id, whether it is reported, and its
// campaigns and reporting context.
package com.urbanairship.iam;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonValue;

public class DisplayHandler implements Parcelable {

    @NonNull
    public final String scheduleId;
    public final boolean isReportingAllowed;
    @NonNull
    public final JsonValue campaigns;
    @NonNull
    public final JsonValue reportingContext;

    public DisplayHandler(@NonNull String scheduleId, boolean isReportingAllowed, @NonNull JsonValue campaigns,
                          @NonNull JsonValue reportingContext) {
        this.scheduleId = scheduleId;
        this.isReportingAllowed = isReportingAllowed;
        this.campaigns = campaigns;
        this.reportingContext = reportingContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(scheduleId);
        dest.writeInt(isReportingAllowed ? 1 : 0);
        dest.writeString(campaigns.toString());
        dest.writeString(reportingContext.toString());
    }
}
