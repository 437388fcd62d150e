package di.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import inject.DependencyProvider;

import org.junit.Test;

/**
 * The app's dependency graph (AppComponentImpl) wraps its providers in DoubleCheck: each dependency
 * is built once and shared, and a dependency cycle that builds two different objects fails.
 */
public class DoubleCheckTest {

    /** Counts its calls and builds a new object on each. */
    private static final class CountingBinding implements ProviderBinding {
        int calls;

        @Override
        public Object get() {
            calls++;
            return new Object();
        }
    }

    @Test
    public void buildsTheDependencyOnceAndSharesIt() {
        CountingBinding binding = new CountingBinding();
        DependencyProvider scoped = DoubleCheck.of(binding);

        Object first = scoped.get();
        Object second = scoped.get();

        assertSame(first, second);
        assertEquals(1, binding.calls);
    }

    @Test
    public void aCycleThatBuildsTwoDifferentObjectsFails() {
        DoubleCheck[] holder = new DoubleCheck[1];
        ProviderBinding reentrant = new ProviderBinding() {
            boolean inner;

            @Override
            public Object get() {
                if (!inner) {
                    inner = true;
                    holder[0].get(); // the cycle: the dependency asks for itself while being built
                }
                return new Object();
            }
        };
        holder[0] = new DoubleCheck(reentrant);

        try {
            holder[0].get();
            fail("a circular dependency returning different results must fail");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("circular dependency"));
        }
    }
}
