/*
 * Describes one constraint on a field, with initial and final values, a like-search flag and a
 * numeric type, and is carried in the constraints collection of DatasetParamsConstraints.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

public class ConstraintsDataSet {

	@SerializedName("_field")
	private String _field;

	@SerializedName("_finalValue")
	private String _finalValue;

	@SerializedName("_initialValue")
	private String _initialValue;

	/**
	 * This field is primitive, so a missing JSON key leaves false here, and likewise 0 in _type,
	 * rather than null.
	 */
	@SerializedName("_likeSearch")
	private boolean _likeSearch;

	@SerializedName("_type")
	private int _type;

	public ConstraintsDataSet() {
		super();
	}

	/**
	 * The accessor names keep the leading underscore of the fields and their JSON keys.
	 */
	public String get_field() {
		return _field;
	}

	public String get_finalValue() {
		return _finalValue;
	}

	public String get_initialValue() {
		return _initialValue;
	}

	public int get_type() {
		return _type;
	}

	public boolean is_likeSearch() {
		return _likeSearch;
	}

	public void set_field(String _field) {
		this._field = _field;
	}

	public void set_finalValue(String _finalValue) {
		this._finalValue = _finalValue;
	}

	public void set_initialValue(String _initialValue) {
		this._initialValue = _initialValue;
	}

	public void set_likeSearch(boolean _likeSearch) {
		this._likeSearch = _likeSearch;
	}

	public void set_type(int _type) {
		this._type = _type;
	}

}
