/* Stand-in for androidx.datastore internals (SingleProcessDataStore and its failure state; DataStore is not served), as the completion handler merged into app/snapshot/CallbackWrapper kind 6 uses them. */
package n1;

/** The state of a data store whose data failed for good. */
public final class h_2 {
    public final Throwable finalException;

    public h_2(Throwable finalException) {
        this.finalException = finalException;
    }
}
