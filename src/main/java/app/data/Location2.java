package app.data;

/**
 * Where a set of remote highlights is shown: on the home page or on the station discover page.
 */
public enum Location2
{
    HOME,
    STATION
}
