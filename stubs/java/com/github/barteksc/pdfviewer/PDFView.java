// Stand-in for the PDF viewer library's view: it shows a placeholder and renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.InputStream;

public class PDFView extends TextView {

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromUri(Uri uri) {
		return new Configurator(uri);
	}

	public class Configurator {

		private final Uri uri;

		private Configurator(Uri uri) {
			this.uri = uri;
		}

		/**
		 * Reads the document through to check it is there, then shows its file name.
		 */
		public void load() {
			try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
				byte[] buffer = new byte[8192];
				while (in.read(buffer) != -1) {
					// read to the end
				}
				setText(uri.getLastPathSegment());
			} catch (Exception e) {
				setText("Could not open " + uri.getLastPathSegment());
			}
		}
	}
}
