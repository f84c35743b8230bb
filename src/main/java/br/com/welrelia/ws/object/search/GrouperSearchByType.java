/*
 * Holds a SearchType, reachable through the accessors, from the package and from subclasses.
 */
package br.com.welrelia.ws.object.search;

import br.com.welrelia.ws.object.SearchType;

public class GrouperSearchByType {

	protected SearchType type;

	public SearchType getType() {
		return type;
	}

	public void setType(SearchType type) {
		this.type = type;
	}

}
