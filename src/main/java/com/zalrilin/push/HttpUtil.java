/*
 * Fetches a URL with GET and keeps a 200 response body, decoded as UTF-8, in one static field that
 * getResult reads.
 */
package com.zalrilin.push;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain GET whose body is kept for getResult.
 */
public class HttpUtil {
	private static String result = "";

	/**
	 * Returns the status code, or -1 when the connection fails; the body is read only for 200.
	 */
	public static int doGet(String path) {
		// Cleared first, so a call that fails or gets a non-200 status leaves getResult returning
		// "" rather than an earlier body.
		result = "";
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(path).openConnection();
			// Connecting and reading each give up after 10 s, and that timeout comes back as -1.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int code = conn.getResponseCode();
			if (code == 200) {
				try (InputStream in = conn.getInputStream()) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
					}
					result = out.toString("UTF-8");
				}
			}
			return code;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static String getResult() {
		return result;
	}
}
