/*
 * Holds a user's alias, name and user id, with integer start and end values, as read by Gson;
 * getName hands back the name after trimming it.
 */
package br.com.welrelia.ws.object;

import android.util.Log;

import br.com.welrelia.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnTagAlias implements Serializable {

	private static final long serialVersionUID = -2229309543001466989L;

	/**
	 * The fields are public, so reading name directly skips the trimming done in getName.
	 */
	@SerializedName("alias")
	public String alias;

	@SerializedName("end")
	public Integer end;

	@SerializedName("name")
	public String name;

	@SerializedName("start")
	public Integer start;

	@SerializedName("userId")
	public Long userId;

	/**
	 * A null name is returned untouched. Otherwise the result of Utils.trim is returned, and if
	 * that call throws, the error is logged and the untrimmed name comes back instead.
	 */
	public String getName() {
		if (name == null){
			return name;
		}

		String ret = name;

		try {
			ret = Utils.trim(name);
		} catch (Exception e) {
			Log.e("ERROR CONVERSION", e.getMessage());
		}

		return ret;
	}

	public String getAlias() {
		return this.alias;
	}

	public Integer getEnd() {
		return this.end;
	}
	
	public Integer getStart() {
		return this.start;
	}

	public Long getUserId() {
		return this.userId;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setEnd(Integer end) {
		this.end = end;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
