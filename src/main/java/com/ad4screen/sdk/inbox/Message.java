/*
 * Holds one inbox message in public fields and moves it between components as a Parcelable.
 * writeToParcel and the private Parcel constructor must use the same order: the strings, the date
 * as epoch milliseconds, the action type by enum name, six flags packed into one boolean array,
 * the actions array, and then a count followed by key/value string pairs. Both constructors start
 * actions as an empty array.
 */
package com.ad4screen.sdk.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;

public class Message implements Parcelable {
    /**
     * Apart from actions, every field keeps its default value here: null for objects and false for
     * booleans.
     */
    public Message() {
        actions = new MessageAction[0];
    }

    public String id;
    public String title;
    public Date date;
    public String body;
    public String sender;
    public String category;
    public String url;
    public String imageUrl;
    public ActionType actionType;
    public String alias;
    public String tag;
    public boolean read;
    public boolean displayed;
    public boolean archived;
    public boolean downloaded;
    public boolean updated;
    public boolean expired;
    public MessageAction[] actions;
    public HashMap<String, String> customFields;

    public enum ActionType {
        System,
        Text,
        Push,
        Web,
        Event,
        Url,
        Close
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        // date and actionType must be non-null before parcelling, because getTime and name are
        // called on them directly.
        dest.writeLong(date.getTime());
        dest.writeString(body);
        dest.writeString(sender);
        dest.writeString(category);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(actionType.name());
        dest.writeString(alias);
        dest.writeString(tag);
        // The order of these flags (read, displayed, archived, downloaded, updated, expired) is
        // matched by indexes 0 to 5 in the reading constructor.
        dest.writeBooleanArray(new boolean[] { read, displayed, archived, downloaded, updated, expired });
        dest.writeArray(actions);
        // A null map is written as a count of 0, so the message reads back with an empty map
        // instead of null.
        if (customFields != null) {
            dest.writeInt(customFields.size());
            for (String key : customFields.keySet()) {
                dest.writeString(key);
                dest.writeString(customFields.get(key));
            }
        }
        else {
            dest.writeInt(0);
        }
    }

    /**
     * Creator that define how to retrieve Message object from Parcel
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    private Message(Parcel in) {
        this.actions = new MessageAction[0];
        id = in.readString();
        title = in.readString();
        date = new Date(in.readLong());
        body = in.readString();
        sender = in.readString();
        category = in.readString();
        url = in.readString();
        imageUrl = in.readString();
        // valueOf throws IllegalArgumentException when the string is not the name of an ActionType
        // constant.
        actionType = ActionType.valueOf(in.readString());
        alias = in.readString();
        tag = in.readString();
        // The length must stay 6 to match the written array, because readBooleanArray only fills
        // an array whose length matches the stored length.
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        this.read = flags[0];
        this.displayed = flags[1];
        this.archived = flags[2];
        this.downloaded = flags[3];
        this.updated = flags[4];
        this.expired = flags[5];
        // readArray returns Object[]. arraycopy copies it into a MessageAction[] and throws
        // ArrayStoreException if any element is not a MessageAction.
        Object[] actions = in.readArray(Message.class.getClassLoader());
        if (actions != null) {
            this.actions = new MessageAction[actions.length];
            System.arraycopy(actions, 0, this.actions, 0, actions.length);
        }
        else {
            this.actions = new MessageAction[0];
        }
        // This constructor always creates a fresh map, so an unparcelled message never has null
        // customFields.
        customFields = new HashMap<String, String>();
        final int customFieldsSize = in.readInt();
        // For example, a stored count of 2 reads key1, value1, key2, value2 in the order they were
        // written and puts both pairs into the map.
        for (int i = 0; i < customFieldsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            customFields.put(key, value);
        }
    }

}
