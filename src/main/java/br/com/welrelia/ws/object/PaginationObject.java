/*
 * A generic Gson-mapped page of results holding items of type T and a hasNext flag; the flag stays
 * false when the JSON omits it, because the field initializer runs first.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class PaginationObject<T> {

	@SerializedName("items")
	private Collection<T> items;
	@SerializedName("hasNext")
	private boolean hasNext = false;

	public Collection<T> getItems() {
		return items;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public void setItems(Collection<T> items) {
		this.items = items;
	}

}
