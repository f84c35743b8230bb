/*
 * Describes a dataset request by name, with the fields to return, the ordering entries and a
 * collection of ConstraintsDataSet conditions, all mapped to JSON keys of the same names.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class DatasetParamsConstraints implements Serializable {
	private static final long serialVersionUID = 4027498687285474686L;

	/**
	 * The field is declared as the Collection interface, so when decoding Gson picks the concrete
	 * list type itself, while the setter stores whatever collection the caller passes.
	 */
	@SerializedName("constraints")
	private Collection<ConstraintsDataSet> constraints;

	@SerializedName("fields")
	private Collection<String> fields;

	@SerializedName("name")
	private String name;

	@SerializedName("order")
	private Collection<String> order;

	public DatasetParamsConstraints() {
		super();
	}

	public Collection<ConstraintsDataSet> getConstraints() {
		return constraints;
	}

	public Collection<String> getFields() {
		return fields;
	}

	public String getName() {
		return name;
	}

	public Collection<String> getOrder() {
		return order;
	}

	public void setConstraints(Collection<ConstraintsDataSet> constraints) {
		this.constraints = constraints;
	}

	public void setFields(Collection<String> fields) {
		this.fields = fields;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder(Collection<String> order) {
		this.order = order;
	}
}
