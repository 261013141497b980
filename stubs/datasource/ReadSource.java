package datasource;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stands in for Media3's FileDataSource: reads a local file (the uri's path) from the spec's position.
 */
public final class ReadSource implements DataSource {

    public RandomAccessFile file;

    /** isNetwork: whether the source reads over a network; false for a file. */
    public ReadSource(boolean isNetwork) {
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        file = new RandomAccessFile(spec.uri.getPath(), "r");
        file.seek(spec.position);
        // Past the end this gives a negative count; Media3 throws.
        return file.length() - spec.position;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return file.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }
}
