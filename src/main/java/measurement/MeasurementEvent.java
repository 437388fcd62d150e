package measurement;

/**
 * Base of the events a measurement instance is handed (app.info.Tracking wraps one IOL event);
 * the processors and loggers take any subclass.
 */
public abstract class MeasurementEvent {
}
