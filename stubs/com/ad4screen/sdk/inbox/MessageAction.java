// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. A button of an inbox message.
package com.ad4screen.sdk.inbox;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageAction implements Parcelable {

    public String id;
    public String title;
    public Message.ActionType type;
    public String value;

    public MessageAction() {
    }

    protected MessageAction(Parcel in) {
        id = in.readString();
        title = in.readString();
        String typeName = in.readString();
        type = typeName == null ? null : Message.ActionType.valueOf(typeName);
        value = in.readString();
    }

    public static final Creator<MessageAction> CREATOR = new Creator<MessageAction>() {
        @Override
        public MessageAction createFromParcel(Parcel in) {
            return new MessageAction(in);
        }

        @Override
        public MessageAction[] newArray(int size) {
            return new MessageAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type == null ? null : type.name());
        dest.writeString(value);
    }
}
