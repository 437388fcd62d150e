/* Stand-in for a library's update coordinator (merged into app/bridge/Adapter kind 12; the library is not on the class path): holds its config and update info. */
package update;

public class UpdateCoordinator {
    public final Object config;
    public final Object updateInfo;

    public UpdateCoordinator(Object config, Object updateInfo) {
        this.config = config;
        this.updateInfo = updateInfo;
    }
}
