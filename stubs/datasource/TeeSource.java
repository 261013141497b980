package datasource;

import java.io.IOException;

/**
 * Stands in for Media3's TeeDataSource: reads one source and writes every byte read to a sink too.
 */
public final class TeeSource implements DataSource {

    public final DataSource upstream;
    public final DataSink sink;

    public TeeSource(DataSource upstream, DataSink sink) {
        this.upstream = upstream;
        this.sink = sink;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        long length = upstream.open(spec);
        // Media3 skips the sink when upstream reports zero bytes; this stub always opens it.
        sink.open(spec);
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = upstream.read(buffer, offset, length);
        if (read > 0) {
            sink.write(buffer, offset, read);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        try {
            upstream.close();
        } finally {
            sink.close();
        }
    }
}
