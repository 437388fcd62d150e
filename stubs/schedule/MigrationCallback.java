package schedule;

import java.util.ArrayList;

/**
 * Stand-in for the in-app messaging SDK's schedule migration callback (not served).
 */
public interface MigrationCallback {
    void onMigrate(ScheduleEntity schedule, ArrayList triggers);
}
