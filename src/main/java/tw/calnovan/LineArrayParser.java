package tw.calnovan;

import file.IFileParser;

final class LineArrayParser implements IFileParser{
	private int k;
	private int rowNum;
	private String[] strArr;

	@Override
	public final Object end(){
		// Returns null until an "=n" line has been seen; otherwise the array from the most recent
		// "=n" line, with unfilled slots left null.
		return strArr;
	}

	// a line "=n" starts a new array of n lines; every other line fills the next slot
	@Override
	public final void processLine(String line){
		if(line.startsWith("=")){
			rowNum = Integer.parseInt(line.substring(1));
			strArr = new String[rowNum];
			// Starts at -1 so the pre-increment below writes the first content line to slot 0.
			k = -1;
		}else{
			strArr[++k] = line;
		}
	}
}
