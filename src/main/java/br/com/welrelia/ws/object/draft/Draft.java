/*
 * Base type for saved drafts: it keeps a creation date, a name and a filter type, and orders
 * drafts by creation time through Comparable.
 */
package br.com.welrelia.ws.object.draft;

import br.com.welrelia.enums.DraftFilterType;

import java.io.Serializable;
import java.util.Date;

public class Draft implements Serializable, Comparable<Draft> {

	private static final long serialVersionUID = 8007357881160912146L;

	private Date draftCreate;
	private String namePhisical;
	private DraftFilterType type;

	// Newest drafts first
	@Override
	public int compareTo(Draft another) {
		// Boxes both timestamps to use Long.compareTo; with this at 100 and another at 200,
		// t2.compareTo(t1) is positive, so this sorts after the newer draft.
		Long t1 = getDraftCreate().getTime(), t2 = another.getDraftCreate().getTime();

		return t2.compareTo(t1);
	}

	public Date getDraftCreate() {
		return draftCreate;
	}

	public String getNamePhisical() {
		return namePhisical;
	}

	public DraftFilterType getType() {
		return type;
	}

	public void setDraftCreate(Date draftCreate) {
		this.draftCreate = draftCreate;
	}

	public void setNamePhisical(String namePhisical) {
		this.namePhisical = namePhisical;
	}

	public void setType(DraftFilterType type) {
		this.type = type;
	}

}
