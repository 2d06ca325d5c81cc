package com.teltavel.orbital.sdk.util.filehandling;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads XML templates from the current thread's context classpath; the configured paths are
 * resource names.
 */
public class ClassPathTemplateLoader extends TemplateLoader {

	public String loadTemplate(String path) throws IOException {
		// getResourceAsStream gives null, not an exception, for a missing resource.
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
		if (in == null) {
			// This makes a missing resource fail like a missing file does in TemplateLoader.
			throw new FileNotFoundException("[" + path + "] is not on the classpath");
		}
		return read(in);
	}
}
