/*
 * Tests the two runners and the segmentation client. Output is captured by swapping System.out,
 * and Run2 reads pre-segmented files written to a temporary folder. Run is pointed at a local
 * SegmentServer through the segment.url system property, and a bare HttpServer records the query
 * that BasicOperation.segment sends.
 */
package emotion.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import ltp.segment.BasicOperation;
import ltp.segment.SegmentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class RunTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Restores the original System.out in finally even when main throws, so later tests print
	 * normally. Output is split on \R, so both \n and \r\n end a line.
	 */
	private static List<String> printed(ThrowingRunnable main) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return Arrays.asList(bytes.toString("UTF-8").split("\\R"));
	}

	/**
	 * Writes name.origin and name.seg next to each other and returns their shared path prefix,
	 * which is the form Run2 receives as an argument.
	 */
	private String base(String name, String origin, String seg) throws Exception {
		File base = new File(folder.getRoot(), name);
		Files.write(new File(base.getPath() + ".origin").toPath(), origin.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(base.getPath() + ".seg").toPath(), seg.getBytes(StandardCharsets.UTF_8));
		return base.getPath();
	}

	@Test
	public void run2PrintsProbabilityAndLabelOfEachFile() throws Throwable {
		String happy = base("a", "今天真开心，我很喜欢这首歌", "今天 真 开心 ， 我 很 喜欢 这 首 歌");
		String sad = base("b", "她很伤心，一直在哭", "她 很 伤心 ， 一直 在 哭");
		List<String> lines = printed(() -> Run2.main(new String[] { happy, sad }));
		// Each file gives two lines, a probability and then a label, so two files give four lines.
		// Each probability must be above 0.5 and at most 1.
		assertEquals(4, lines.size());
		assertEquals(Arrays.asList("happy", "sad"), Arrays.asList(lines.get(1), lines.get(3)));
		for (String prob : Arrays.asList(lines.get(0), lines.get(2))) {
			assertTrue(prob, Double.parseDouble(prob) > 0.5 && Double.parseDouble(prob) <= 1);
		}
	}

	@Test
	public void runSegmentsRawTextsThroughTheService() throws Throwable {
		int port;
		// Port 0 lets the OS choose a free port. That port is released when the socket closes,
		// before SegmentServer binds it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		SegmentServer.main(new String[] { String.valueOf(port) });
		// The URL ends in '?', so the client appends its query string directly after it.
		System.setProperty("segment.url", "http://127.0.0.1:" + port + "/analysis/?");
		assertEquals(Arrays.asList("happy", "sad"), printed(() -> Run.main(new String[] { "今天真开心，我很喜欢这首歌", "她很伤心，一直在哭" })));
	}

	@Test
	public void segmentSendsTheApiKeyVariable() throws Exception {
		String[] query = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/analysis/", exchange -> {
			// Only the raw query is recorded. The reply is 200 with response length -1, meaning no
			// body is sent.
			query[0] = exchange.getRequestURI().getRawQuery();
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			System.setProperty("segment.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/analysis/?");
			BasicOperation.segment("好");
		} finally {
			server.stop(0);
		}
		// Only the leading api_key parameter is checked; the order of the other parameters is not
		// asserted.
		assertTrue(query[0], query[0].startsWith("api_key=YourApiKey&"));
	}
}
