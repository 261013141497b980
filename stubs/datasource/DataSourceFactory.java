package datasource;

/**
 * Stands in for Media3's DataSource.Factory: makes a new source for each read.
 */
public interface DataSourceFactory {

    DataSource createDataSource();
}
