package tw.calnovan;

import file.IFileParser;

final class GridParser implements IFileParser{
	private int j;
	private int m;
	private String[][] grid;
	private int i = -2;

	@Override
	public final Object end(){
		return grid;
	}

	// the first line holds the row count, each "=n" line starts a row of n lines
	@Override
	public final void processLine(String line){
		// The -2 sentinel marks that the header line has not been read yet; only the first line
		// takes this branch.
		if(i == -2){
			// The header's first character is skipped like an "=" marker, so "=3" gives a grid of
			// 3 rows.
			m = Integer.parseInt(line.substring(1));
			grid = new String[m][];
			i = -1;
		}else if(line.startsWith("=")){
			m = Integer.parseInt(line.substring(1));
			// i goes from -1 to 0 on the first row line; more "=n" lines than the header count
			// overflow the grid.
			grid[i += 1] = new String[m];
			j = -1;
		}else{
			// Needs a preceding "=n" line, otherwise i is still -1 and j is not set for this row.
			grid[i][j += 1] = line;
		}
	}
}
