/*
 * Callbacks for FileParser.execute: each line in order, then end() for the result.
 */
package file;

public interface IFileParser {

	void processLine(String line);

	Object end();
}
