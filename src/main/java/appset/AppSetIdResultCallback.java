/*
 * Binder callback whose TaskSource the stub passes on with each code-1 reply.
 */
package appset;

import tasks.TaskSource;

public final class AppSetIdResultCallback extends AppSetIdCallbackStub {
    public final TaskSource taskSource;

    public AppSetIdResultCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
