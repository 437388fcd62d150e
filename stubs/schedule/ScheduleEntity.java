package schedule;

/**
 * Stand-in for the in-app messaging SDK's stored schedule row (not served); a migration sets its type.
 */
public class ScheduleEntity {
    public String scheduleType;
}
