package measure.iomb;

/** A running measurement of the IOMB library, as its owners hold it. */
public interface MeasurementHandle {
}
