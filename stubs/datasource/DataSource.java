package datasource;

import java.io.IOException;

/**
 * Stands in for Media3's DataSource: a source of bytes, opened for one DataSpec at a time.
 */
public interface DataSource {

    /** Opens the source; returns the bytes it will give from the spec's position, or -1 when unknown. */
    long open(DataSpec spec) throws IOException;

    /** Reads up to length bytes; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
