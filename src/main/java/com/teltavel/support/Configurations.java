package com.teltavel.support;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The properties of a file, with access to the sections of keys that share a prefix.
 */
public class Configurations extends Properties {

	/**
	 * Only used for the sections built in getConfigurations; it reads no file.
	 */
	private Configurations() {
		super();
	}

	/**
	 * Reads the properties of a file.
	 *
	 * @param fileName the properties file, relative to the working directory or a full path
	 * @throws IOException when the file can not be read
	 */
	public Configurations(String fileName) throws IOException {
		super();
		InputStream in = new FileInputStream(fileName);
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Returns the entries under "prefix." with the prefix cut off, or null where there are none.
	 * For example "Auth.Amount=1000" is the entry "Amount=1000" of the section "Auth".
	 */
	public Configurations getConfigurations(String prefix) {
		Configurations section = new Configurations();
		// The dot keeps prefix "Auth" from matching "Authority.X". A key of just "Auth." gives an
		// entry with an empty key.
		String start = prefix + ".";
		Iterator iter = entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			// A key that is not a String, put into this map by hand, makes this cast throw.
			String key = (String) entry.getKey();
			if (key.startsWith(start)) {
				section.put(key.substring(start.length()), entry.getValue());
			}
		}
		// Callers must check for null, because an empty section is never returned.
		return section.isEmpty() ? null : section;
	}
}
