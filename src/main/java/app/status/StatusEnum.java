package app.status;

/**
 * A version value as MultiRoleHandler.toStatusEnum hands it out: the four special values are shared
 * constants, every other value a new instance.
 */
public final class StatusEnum {

    public static final StatusEnum MIN_VALUE = new StatusEnum(Integer.MIN_VALUE);
    public static final StatusEnum MINUS_ONE = new StatusEnum(-1);
    public static final StatusEnum ZERO = new StatusEnum(0);
    public static final StatusEnum ONE = new StatusEnum(1);

    public final int value;

    public StatusEnum(int value) {
        this.value = value;
    }
}
