/*
 * Runnable that runs one parameterless repository job on the object it wraps, with the int type
 * choosing the job: a paged refresh, an alarm deactivation check, a remote refresh, player state
 * setup, or deleting uncompleted search terms.
 */
package de.calteto.android.data.repositories;

public final class RepositoryTask implements Runnable {
    public final Object target;
    public final int type;
    
    public RepositoryTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
    
    @Override
    public final void run() {
        // The target is cast per case, so type and target class must match. Values 0 to 3 are
        // matched explicitly, and any other value deletes uncompleted search terms.
        switch (this.type) {
            case 0:
                CombinedRepository$PagedResource$1.runRefresh((CombinedRepository$PagedResource$1) this.target);
                break;
            case 1:
                AlarmClockRepository.deactivateIfNotRepeating((AlarmClockRepository) this.target);
                break;
            case 2:
                CombinedRepository.RemoteResource.onRefresh((CombinedRepository.RemoteResource) this.target);
                break;
            case 3:
                PlayerRepository.runInitPlayerState((PlayerRepository) this.target);
                break;
            default:
                SearchRepository.runDeleteUncompletedSearchTerms((SearchRepository) this.target);
                break;
        }
    }
}
