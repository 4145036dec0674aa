package cz.jalmevel.http;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Prepares a request (method, headers, timeouts) before its connection is opened.
 */
public interface HttpInterceptor {

	void intercept(HttpURLConnection connection) throws IOException;
}
