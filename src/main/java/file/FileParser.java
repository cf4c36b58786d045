/*
 * Reads a classpath resource, in the given encoding or the platform default when null, and feeds
 * it line by line to an IFileParser, returning its end() result.
 */
package file;

import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileParser {

	/**
	 * 32768 chars per read; sb persists across reads, so a line may span chunks.
	 */
	public final static int BUFFER_SIZE=1024<<5;
	
	public static Object execute(final IFileParser iFileParser,final String resource,final String encoding){
		final StringBuffer sb = new StringBuffer();
		final char[] cs = new char[BUFFER_SIZE];
		try {
			final InputStream is = FileParser.class
					.getResourceAsStream(resource);
			InputStreamReader isr;
			if (encoding != null) {
				isr = new InputStreamReader(is, encoding);
			} else {
				isr = new InputStreamReader(is);
			}

			try {
				for (;;) {
					final int c = isr.read(cs);
					if (c < 0) {
						break;
					}

					for (int i = 0; i < c; i++) {
						final char ch = cs[i];
						// Only '\n' splits lines, so a preceding '\r' stays in the line.
						if (ch == '\n') {
							iFileParser.processLine(sb.toString());
							sb.setLength(0);
						} else {
							sb.append(ch);
						}
					}
				}
				if (sb.length() > 0) {
					iFileParser.processLine(sb.toString());
				}
			} finally {
				isr.close();
			}
		} catch (final Exception e) {
			// Failures are only printed; end() still runs on the lines already delivered.
			e.printStackTrace();
		}
		return iFileParser.end();
	}
}
