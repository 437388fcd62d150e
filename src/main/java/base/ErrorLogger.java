package base;

import dagger.internal.Preconditions;

/**
 * The checks of the dependency graph: a provides method may not return null, and a component
 * builder needs every module it was not given a default for.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /** A provides method returned null: fails with dagger's message. */
    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T requireNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** The builder was not given the module of class clazz. */
    public static <T> void requireModule(T module, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(module, clazz);
    }
}
