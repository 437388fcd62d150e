package app.events;

/** A measurement that the library's manager created and keeps with its setup (ManagedSetup). */
public abstract class ManagedMeasurement extends TaggedComponent {

    protected ManagedMeasurement(String tag) {
        super(tag);
    }
}
