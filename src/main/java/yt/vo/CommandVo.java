/*
 * Serializable holder that pairs an integer id with an untyped result.
 */
package yt.vo;

import java.io.Serializable;

public class CommandVo implements Serializable {
	public int id;
	public Object result;
	
	public CommandVo(int id) {
		this.id = id;
	}
}
