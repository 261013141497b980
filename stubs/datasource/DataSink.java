package datasource;

import java.io.IOException;

/**
 * Stands in for Media3's DataSink: where the bytes of one DataSpec are written.
 */
public interface DataSink {

    void open(DataSpec dataSpec) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
