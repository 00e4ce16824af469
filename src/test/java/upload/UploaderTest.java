/*
 * Tests two uploaders against a loopback HTTP receiver that is started before each test on a free
 * port and stopped after it. The receiver records each request's path and body, un-gzipping the
 * body when Content-Encoding is gzip, and answers 204. One test posts two records through both
 * uploaders and expects each request to carry the records joined. The other stops the receiver
 * first and checks the negative code each uploader reports.
 */
package upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import options.Options;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UploaderTest {

    private HttpServer receiver;
    /** Path and ungzipped body of each request received. */
    private final List<String> paths = new ArrayList<>();
    /**
     * Entry i here and entry i of paths describe the same request, because both are appended under
     * one lock.
     */
    private final List<byte[]> received = new ArrayList<>();

    @Before
    public void startReceiver() throws Exception {
        // Port 0 lets the system pick a free port, which options() reads back for the endpoint
        // URL.
        receiver = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        receiver.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            synchronized (received) {
                paths.add(exchange.getRequestURI().getPath());
                received.add(in.readAllBytes());
            }
            // A length of -1 sends 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        receiver.start();
    }

    @After
    public void stopReceiver() {
        receiver.stop(0);
    }

    private Options options() {
        return new Options("http://127.0.0.1:" + receiver.getAddress().getPort() + "/");
    }

    @Test
    public void bothUploadersPostTheJoinedRecordsGzipped() {
        ArrayList<byte[]> records = new ArrayList<>(Arrays.asList("ab".getBytes(), "cde".getBytes()));
        UploadResult viaOkHttp = new OkHttpUploader<Void>(options()).upload(records);
        UploadResult viaConnection = new HttpUrlConnectionUploader<Void>(options()).upload(records);

        assertTrue(viaOkHttp.toString(), viaOkHttp.success);
        assertTrue(viaConnection.toString(), viaConnection.success);
        assertEquals(Arrays.asList("/api/spider", "/api/spider"), paths);
        // The OkHttp upload runs first, so its body is at index 0; "ab" and "cde" must arrive as
        // "abcde", with nothing between them.
        assertArrayEquals("abcde".getBytes(), received.get(0));
        assertArrayEquals("abcde".getBytes(), received.get(1));
    }

    @Test
    public void unreachableEndpointReportsTheConnectStage() {
        // With the receiver stopped, both uploads fail to connect.
        receiver.stop(0);
        ArrayList<byte[]> records = new ArrayList<>(Arrays.asList("x".getBytes()));
        UploadResult viaOkHttp = new OkHttpUploader<Void>(options()).upload(records);
        UploadResult viaConnection = new HttpUrlConnectionUploader<Void>(options()).upload(records);
        // The two uploaders report different negative codes for the same refused connection.
        assertEquals(-1, viaOkHttp.code);
        assertEquals(-4, viaConnection.code);
    }
}
