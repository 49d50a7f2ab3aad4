/*
 * STAND-IN for the game's socket servers, which can't be had here. Listens on this machine's
 * ports 9030, 9000 and 9016 (NetClient's connect kinds 0, 1 and 2) and sends each packet it gets
 * back to its sender.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.GameSocketServer
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class GameSocketServer {

	public static final int[] PORTS = { 9030, 9000, 9016 };

	private final List<ServerSocket> sockets = new ArrayList<ServerSocket>();

	private GameSocketServer() throws IOException {
		for (int port : PORTS) {
			final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
			sockets.add(server);
			new Thread(() -> accept(server), "game-socket-" + port).start();
		}
	}

	public static GameSocketServer start() throws IOException {
		return new GameSocketServer();
	}

	public void stop() throws IOException {
		for (ServerSocket server : sockets) {
			server.close();
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("game socket stand-in on 127.0.0.1 ports 9030, 9000, 9016 (-Dtoa.server=127.0.0.1)");
	}

	private static void accept(ServerSocket server) {
		while (!server.isClosed()) {
			try {
				final Socket client = server.accept();
				new Thread(() -> echo(client)).start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private static void echo(Socket client) {
		try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
			byte[] buf = new byte[1500];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// the client went away
		}
	}
}
