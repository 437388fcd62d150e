package app.events;

import di.provider.ProviderBinding;

/** Hands out one given value on every get (the graph's bound instances, such as the app context). */
public final class ValueProvider implements ProviderBinding {
    public final Object value;

    private ValueProvider(Object value) {
        this.value = value;
    }

    public static ValueProvider of(Object value) {
        if (value == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new ValueProvider(value);
    }

    @Override
    public Object get() {
        return this.value;
    }
}
