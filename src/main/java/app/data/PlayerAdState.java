/*
 * Three ad states that PlayerStateRepository.setPlayerAdState takes: none, loaded and started.
 */
package app.data;

public enum PlayerAdState {
    NONE,
    LOADED,
    STARTED
}
