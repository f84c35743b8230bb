/*
 * Top-level result of a general search as Gson binds it: the hits in items, plus offset, elapsed
 * time and total hits, and two status flags.
 */
package br.com.welrelia.ws.object.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class SearchGeneralReturn implements Serializable {

	/**
	 * Gson skips static fields, so this id never appears in the JSON.
	 */
	private static final long	serialVersionUID	= 5462075506428978612L;
	
	/**
	 * Each element holds the fields of one hit, and the whole collection is null when the JSON has
	 * no items key.
	 */
	@SerializedName("items")
	private Collection<SearchGeneralItemReturn> items;

	@SerializedName("offset")
	private Integer offset;

	/**
	 * The primitive flags default to false when their key is missing, whereas the Integer fields
	 * stay null.
	 */
	@SerializedName("searchInterruptedByTime")
	private boolean searchInterruptedByTime;

	@SerializedName("solrAvailable")
	private boolean solrAvailable;

	@SerializedName("timeElapsed")
	private Integer timeElapsed;

	@SerializedName("totalHits")
	private Integer totalHits;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public  Collection<SearchGeneralItemReturn> getItems() {
		return items;
	}

	public Integer getOffset() {
		return offset;
	}

	public Integer getTimeElapsed() {
		return timeElapsed;
	}

	public Integer getTotalHits() {
		return totalHits;
	}

	public boolean isSearchInterruptedByTime() {
		return searchInterruptedByTime;
	}

	public boolean isSolrAvailable() {
		return solrAvailable;
	}

	public void setItems( Collection<SearchGeneralItemReturn> items) {
		this.items = items;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setSearchInterruptedByTime(boolean searchInterruptedByTime) {
		this.searchInterruptedByTime = searchInterruptedByTime;
	}

	public void setSolrAvailable(boolean solrAvailable) {
		this.solrAvailable = solrAvailable;
	}

	public void setTimeElapsed(Integer timeElapsed) {
		this.timeElapsed = timeElapsed;
	}

	public void setTotalHits(Integer totalHits) {
		this.totalHits = totalHits;
	}

}
