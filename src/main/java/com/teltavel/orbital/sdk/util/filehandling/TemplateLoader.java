package com.teltavel.orbital.sdk.util.filehandling;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads XML templates from files, relative to the working directory or by full path.
 */
public class TemplateLoader {

	/**
	 * Returns the XML held at the given path.
	 */
	public String loadTemplate(String path) throws IOException {
		return read(new FileInputStream(path));
	}

	/**
	 * Always closes the stream, even when reading fails, so callers must not use it afterwards.
	 */
	protected String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// The bytes are decoded only once, at the end, so a UTF-8 character split across two
			// 4096-byte reads stays whole.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
