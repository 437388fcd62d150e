package datasource;

/** The DataSourceConfig role a StateHolder variant is built with; it calls no member of it. */
public interface DataSourceConfig {
}
