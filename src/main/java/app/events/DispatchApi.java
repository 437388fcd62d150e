package app.events;

/**
 * The measurement API that ApiServiceCreator builds with Retrofit (its calls resolve against the
 * base URL given there); no call of it is made in this program's code.
 */
public interface DispatchApi {
}
