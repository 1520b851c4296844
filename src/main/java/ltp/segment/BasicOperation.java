/*
 * Sends text to a remote word-segmentation web API and returns the raw reply. segment URL-encodes
 * the input as UTF-8 and puts it into a GET query with a key, the "ws" pattern and plain output.
 * It then reads the whole response as UTF-8 text.
 */
package ltp.segment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class BasicOperation {
	
    public static String segment(String s) throws IOException {

    	// api key, please apply for your own key
        String api_key = "YourApiKey";
        String pattern = "ws";
        String format = "plain";
        String text = URLEncoder.encode(s, "utf-8");
        // The system property segment.url, when set, replaces the default endpoint prefix, which
        // must end where the query parameters begin.
        URL url = new URL(System.getProperty("segment.url", "http://api.ltp-cloud.com/analysis/?")
                + "api_key=" + api_key + "&"
                + "text=" + text + "&" + "format=" + format + "&" + "pattern="
                + pattern + "&" + "has_key=" + "false");
        URLConnection conn = url.openConnection();
        conn.connect();
        BufferedReader innet = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
        String ans = "", line;
        while((line = innet.readLine()) != null){
        	// Each response line gets a leading space, so a non-empty reply starts with a space;
        	// an empty reply gives "".
        	ans += " " + line;
        }
        innet.close();
        return ans;
    }

}
