package navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the navigation library's saved back-stack entry (internal there): what app.layout.SuspendTask kind 7
 * reads back from the saved back-stack states; the stand-in keeps the entry's id.
 */
public class BackStackEntryState implements Parcelable {
    public final String id;

    public BackStackEntryState(String id) {
        this.id = id;
    }

    protected BackStackEntryState(Parcel in) {
        this.id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BackStackEntryState> CREATOR = new Creator<BackStackEntryState>() {
        @Override
        public BackStackEntryState createFromParcel(Parcel in) {
            return new BackStackEntryState(in);
        }

        @Override
        public BackStackEntryState[] newArray(int size) {
            return new BackStackEntryState[size];
        }
    };
}
