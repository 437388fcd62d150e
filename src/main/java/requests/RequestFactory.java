package requests;

/** The RequestFactory role a StateHolder variant is built with; it calls no member of it. */
public interface RequestFactory {
}
