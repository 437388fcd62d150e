package app.events;

/** Where the measurement log goes (LogConfig.logger); ScopedFactory's kinds are the sinks. */
public interface LogSink {
}
