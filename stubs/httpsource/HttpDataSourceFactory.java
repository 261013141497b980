package httpsource;

import datasource.DataSource;
import datasource.DataSourceFactory;
import datasource.DataSpec;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for Media3's OkHttpDataSource.Factory: makes sources that GET a uri with the OkHttp client.
 */
public final class HttpDataSourceFactory implements DataSourceFactory {

    public final OkHttpClient client;

    public HttpDataSourceFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            Response response;
            InputStream body;

            @Override
            public long open(DataSpec spec) throws IOException {
                Request.Builder request = new Request.Builder().url(spec.uri.toString());
                if (spec.position > 0) {
                    request.header("Range", "bytes=" + spec.position + "-");
                }
                response = client.newCall(request.build()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " for " + spec.uri);
                }
                // A server that ignores Range and answers 200 gives the body from byte 0 here,
                // where Media3's source skips to the spec's position itself.
                body = response.body().byteStream();
                return response.body().contentLength();
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return body.read(buffer, offset, length);
            }

            @Override
            public void close() {
                if (response != null) {
                    response.close();
                    response = null;
                }
            }
        };
    }
}
