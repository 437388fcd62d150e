package schedule;

import java.util.List;

/**
 * Stand-in for the in-app messaging SDK's schedule store (not served): inserts a schedule with its triggers.
 */
public interface ScheduleDao {
    void insert(ScheduleEntity schedule, List triggers);
}
