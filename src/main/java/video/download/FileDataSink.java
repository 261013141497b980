/*
 * Writes received bytes into the file in its file field, which must be set before open. open
 * creates or truncates the file, and write or close before open finds stream still null.
 */
package video.download;

import datasource.DataSink;
import datasource.DataSpec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileDataSink implements DataSink {

    public File file;
    public FileOutputStream stream;

    @Override
    public final void open(DataSpec dataSpec) throws FileNotFoundException {
        this.stream = new FileOutputStream(this.file, false);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        stream.write(buffer, offset, length);
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }
}
