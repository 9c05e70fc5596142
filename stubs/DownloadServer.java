/*
 * A stand-in for the game's download server, which can't be had: not that server, only a plain
 * HTTP server on 127.0.0.1 that serves, at one path, one zlib stream of placeholder bytes of the
 * given inflated length (byteAt(i) is the byte at offset i), and 404 at any other path. It can be
 * stopped, which drops the transfers under way, and started again on the same port. holdAt makes
 * a transfer wait at an offset until the server stops, so that a run can stop it mid-download.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DownloadServer {
	private final String path;
	private final long length;
	private int port;
	private HttpServer server;
	private volatile long hold = -1;
	private volatile CountDownLatch stopped;

	public DownloadServer(String path, long length) {
		this.path = path;
		this.length = length;
	}

	/** The placeholder byte at an offset of the inflated stream; it repeats every 31991 bytes. */
	public static byte byteAt(long offset) {
		return (byte) (((offset % 31991) * 2654435761L) >>> 13);
	}

	/** Starts serving (again, on the same port) and gives the port. */
	public synchronized int start() throws IOException {
		stopped = new CountDownLatch(1);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
		port = server.getAddress().getPort();
		return port;
	}

	public synchronized void stop() {
		if (server != null) {
			stopped.countDown();
			server.stop(0);
			server = null;
		}
	}

	/** Transfers from now on wait once they reach this offset, until the server stops. */
	public void holdAt(long offset) {
		hold = offset;
	}

	private void serve(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().equals(path)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, 0);
		long holdAt = hold;
		try (OutputStream body = exchange.getResponseBody();
				DeflaterOutputStream zlib = new DeflaterOutputStream(body, new Deflater(Deflater.BEST_SPEED), 65536, true)) {
			byte[] chunk = new byte[65536];
			for (long sent = 0; sent < length; ) {
				int n = (int) Math.min(chunk.length, length - sent);
				if (holdAt >= sent && holdAt < sent + n) {
					n = (int) (holdAt - sent);
				}
				for (int i = 0; i < n; i++) {
					chunk[i] = byteAt(sent + i);
				}
				zlib.write(chunk, 0, n);
				sent += n;
				if (sent == holdAt) {
					zlib.flush();
					stopped.await();
					return;
				}
			}
		} catch (IOException | InterruptedException e) {
			// the client went away, or the server stopped
		}
	}
}
