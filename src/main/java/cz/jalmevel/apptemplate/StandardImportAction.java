/*
 * Fetches the content document over HTTP and passes its text to Importer for the given session. As
 * an Action, it runs on ActionService's background thread, so every exception it throws, including
 * the ImporterException for a bad status, reaches listeners as a FAILED event. The whole body is
 * buffered in memory before the import starts, so a download that breaks midway stops with an
 * IOException and never reaches the session.
 */
package cz.jalmevel.apptemplate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.importer.Importer;
import org.importer.ImporterException;
import org.importer.ObjectFactory;

import cz.jalmevel.action.Action;
import cz.jalmevel.http.HttpInterceptor;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * Downloads the content document from url and imports it through the session. HTTP 404 fails with
 * RESOURCE_DOES_NOT_EXIST, any other status but 200 with UNEXPECTED_RESPONSE.
 */
public class StandardImportAction extends Action {

	private final AbstractDaoSession session;
	private final ObjectFactory objectFactory;
	private final HttpInterceptor httpInterceptor;
	private final boolean inTransaction;
	private final String url;

	/**
	 * @param inTransaction
	 *            true applies the whole document in one transaction, so a failed import changes
	 *            nothing.
	 */
	public StandardImportAction(AbstractDaoSession session, ObjectFactory objectFactory, HttpInterceptor httpInterceptor, boolean inTransaction, String url) {
		this.session = session;
		this.objectFactory = objectFactory;
		this.httpInterceptor = httpInterceptor;
		this.inTransaction = inTransaction;
		this.url = url;
	}

	@Override
	protected void run() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// The interceptor must run before connect(), because HttpURLConnection refuses changes
			// to method, headers and timeouts once the connection is made.
			httpInterceptor.intercept(connection);
			connection.connect();
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new ImporterException(ImporterException.Reason.RESOURCE_DOES_NOT_EXIST, "Not found: " + url);
			}
			if (code != HttpURLConnection.HTTP_OK) {
				throw new ImporterException(ImporterException.Reason.UNEXPECTED_RESPONSE, "HTTP " + code + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			// Decoding the whole buffer at once keeps a multi-byte UTF-8 character intact even
			// when it was split across two 8192-byte reads.
			new Importer(session, objectFactory).importDocument(body.toString("UTF-8"), inTransaction);
		} finally {
			// Runs on every path, including both status failures thrown above.
			connection.disconnect();
		}
	}
}
