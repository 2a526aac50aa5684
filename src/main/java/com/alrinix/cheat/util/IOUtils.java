/*
 * Reads a whole stream into a list of lines decoded with the given charset, and closes it even if
 * reading fails.
 */
package com.alrinix.cheat.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class IOUtils {

	/**
	 * 按行读取流，流读完后关闭
	 */
	public static List<String> readLines(InputStream input, String charsetName) throws IOException {
		List<String> list = new ArrayList<String>();
		// Closing the reader also closes input. Line terminators are stripped, and an empty stream
		// gives an empty list.
		BufferedReader reader = new BufferedReader(new InputStreamReader(input, charsetName));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				list.add(line);
			}
		} finally {
			reader.close();
		}
		return list;
	}
}
