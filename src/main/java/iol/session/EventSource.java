/*
 * Builds a BaseEvent whose name and label depend on the constructor chosen: int overloads create
 * application or internetConnection events labelled through SessionUtils, and String overloads
 * create audio or view events that carry the string as category. Every chain ends in one of four
 * constructors that set kind before calling getEventName, because the name is derived from kind.
 */
package iol.session;

import com.google.android.gms.internal.ads.oe0;

import app.layout.NodeUtils;

public final class EventSource extends BaseEvent {

    // Event category: 0 application, 1 audio, 2 internetConnection, otherwise view.
    public int kind;

    /**
     * EventSource(1) resolves through EventSource(int, Object) to EventSource(int, int), giving an
     * application event labelled "start"; 3 gives "enterForeground", and codes outside 1 to 4
     * throw NullPointerException.
     */
    public EventSource(int i) {
        this(i, (Object) null);
    }

    @Override
    public final String getEventName() {
        int i = this.kind;
        if (i == 0) {
            return "application";
        }
        if (i == 1) {
            return "audio";
        }
        if (i == 2) {
            return "internetConnection";
        }
        return "view";
    }

    /**
     * Passing null selects EventSource(int, Object, NodeUtils), which ends in an
     * internetConnection event labelled by toNetworkEventName(i).
     */
    public EventSource(int i, NodeUtils nodeUtils) {
        this(i, null, null);
    }

    public EventSource(int i, Object obj) {
        this(i, 0);
    }

    public EventSource(int i, Object obj, NodeUtils nodeUtils) {
        this(i, 0, null);
    }

    /**
     * Ends in EventSource(String, int): a view event labelled "appeared" with str as category,
     * whereas EventSource(String, Object) ends in an audio event labelled "play".
     */
    public EventSource(String str, oe0 marker) {
        this(str, 0);
    }

    public EventSource(String str, Object obj) {
        this(str);
    }

    /**
     * The second int is ignored; only i picks the label.
     */
    public EventSource(int i, int i2) {
        super();
        this.kind = 0;
        this.name = getEventName();
        this.label = SessionUtils.toLifecycleEventName(i);
        clearComment();
        setCategory(null);
    }

    public EventSource(int i, int i2, NodeUtils nodeUtils) {
        super();
        this.kind = 2;
        this.name = getEventName();
        this.label = SessionUtils.toNetworkEventName(i);
        clearComment();
        setCategory(null);
    }

    public EventSource(String str) {
        super();
        this.kind = 1;
        this.name = getEventName();
        this.label = SessionUtils.toMediaActionName(1);
        clearComment();
        setCategory(str);
    }

    public EventSource(String str, int i) {
        super();
        this.kind = 3;
        this.name = getEventName();
        this.label = SessionUtils.toViewEventName(1);
        clearComment();
        setCategory(str);
    }
}
