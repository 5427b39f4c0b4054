/*
 * Reads a raw Android resource as text in the platform default charset, line by line, ending every
 * line with '\n', including the last. It returns null if reading fails, and the streams are closed
 * either way.
 */
package app.charmap;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceReader {
	public static String readRawText(Resources resources, int id) {
		StringBuilder sb = new StringBuilder();
		
		try (InputStream in = resources.openRawResource(id);
			InputStreamReader inputreader = new InputStreamReader(in);
			BufferedReader buffreader = new BufferedReader(inputreader, 1024)) {
			String line;
			while ((line = buffreader.readLine()) != null) {
				sb.append(line).append('\n');
			}
			
		} catch (IOException e) {
			return null;
		}
		
		return sb.toString();
	}
}
