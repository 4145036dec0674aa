package cz.jalmevel.apptemplate;

import java.io.IOException;
import java.net.HttpURLConnection;

import cz.jalmevel.http.HttpInterceptor;

/**
 * Prepares the content document request: a GET asking for JSON, with no body.
 */
public class SimpleImportHttpInterceptor implements HttpInterceptor {

	@Override
	public void intercept(HttpURLConnection connection) throws IOException {
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Accept", "application/json");
		connection.setDoOutput(false);
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
	}
}
