/*
 * Stand-in for the word-segmentation web service that BasicOperation.segment calls. It is not
 * that service: it segments with jieba-analysis and answers only what segment() asks for.
 */
package ltp.segment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import com.huaban.analysis.jieba.JiebaSegmenter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves GET /analysis/?api_key=...&text=...&format=plain&pattern=ws&has_key=false on 127.0.0.1 at
 * the port given as the argument: the words of each line of text joined by single spaces, one
 * output line per input line, UTF-8.
 */
public class SegmentServer {

	public static void main(String[] args) throws Exception {
		JiebaSegmenter segmenter = new JiebaSegmenter();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/analysis/", (HttpExchange exchange) -> {
			String text = "";
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				if (pair.startsWith("text=")) {
					text = URLDecoder.decode(pair.substring(5), "UTF-8");
				}
			}
			String ans = "";
			for (String line : text.split("\n")) {
				String words = "";
				for (String word : segmenter.sentenceProcess(line)) {
					if (!word.trim().isEmpty()) {
						words += (words.isEmpty() ? "" : " ") + word;
					}
				}
				ans += words + "\n";
			}
			byte[] body = ans.getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}
}
