/*
 * Part of the replacement backend (stand-in, see ReplacementServer): the proxy port the app's HTTP
 * code is pointed at. Plain requests go on, byte for byte, to the replacement server's HTTP side;
 * CONNECT to a host:port answered on this machine (WeChat's OAuth API) is tunnelled to the local
 * TLS server that stands in for it; other CONNECTs are refused.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ProxyFront {

	private final ServerSocket listener;
	private final int httpPort;
	/** Local ports by CONNECT target ("host:port"). */
	private final Map<String, Integer> tunnels = new ConcurrentHashMap<>();

	ProxyFront(int port, int httpPort) throws IOException {
		this.listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.httpPort = httpPort;
	}

	int port() {
		return listener.getLocalPort();
	}

	void tunnel(String target, int localPort) {
		tunnels.put(target, localPort);
	}

	void start() {
		daemon(() -> {
			while (!listener.isClosed()) {
				try {
					Socket client = listener.accept();
					daemon(() -> serve(client));
				} catch (IOException closed) {
					return;
				}
			}
		});
	}

	void stop() {
		close(listener);
	}

	private void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			String head = readHead(in);
			Socket upstream;
			byte[] forward;
			if (head.startsWith("CONNECT ")) {
				readHeadersToEnd(in);
				Integer port = tunnels.get(head.split(" ")[1]);
				if (port == null) {
					client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
					client.close();
					return;
				}
				upstream = new Socket("127.0.0.1", port);
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				forward = new byte[0];
			} else {
				// Unlike a standard forward proxy, the request line is not parsed, so every byte
				// of the connection goes to the one HTTP port, whatever host a later request
				// names.
				upstream = new Socket("127.0.0.1", httpPort);
				forward = head.getBytes(StandardCharsets.ISO_8859_1);
			}
			upstream.getOutputStream().write(forward);
			Thread back = daemon(() -> pump(upstream, client));
			pump(client, upstream);
			back.join();
			close(upstream);
			close(client);
		} catch (IOException | InterruptedException e) {
			close(client);
		}
	}

	/** The request's first line, with its line end. */
	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			line.write(b);
			if (b == '\n') {
				break;
			}
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}

	/** Skips a CONNECT request's header lines, up to the empty line. */
	private static void readHeadersToEnd(InputStream in) throws IOException {
		while (readHead(in).trim().length() > 0) {
		}
	}

	private static void pump(Socket from, Socket to) {
		byte[] buffer = new byte[8192];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			close(to);
			close(from);
		}
	}

	private static void close(java.io.Closeable socket) {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	private static Thread daemon(Runnable body) {
		Thread thread = new Thread(body, "proxy-front");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}
}
