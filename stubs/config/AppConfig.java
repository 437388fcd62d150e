/* Stand-in for a library's app configuration handed to its update coordinator (merged into app/bridge/Adapter kind 12; the library is not on the class path). */
package config;

public class AppConfig {
}
