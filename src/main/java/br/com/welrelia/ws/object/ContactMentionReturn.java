/*
 * Holds a contact's alias, name, id and last update value, and formats them as mention strings.
 */
package br.com.welrelia.ws.object;

import java.io.Serializable;

public class ContactMentionReturn implements Serializable {
	private static final long serialVersionUID = -1015384731702160432L;

	private String alias;
	private Integer id;
	private Long lastUserUpdate;
	private String name;

	public ContactMentionReturn() {
		super();
	}
	
	/**
	 * Wraps the alias in brackets, so alias ana gives [ana]; a null alias prints as [null].
	 */
	@Override
	public String toString() {
		return String.format("[%s]", alias);
	}

	/**
	 * Gives the same bracketed alias with a leading at sign, so ana gives @[ana].
	 */
	public String toStringToReplace() {
		return String.format("@[%s]", alias);
	}

	/**
	 * Uses the name, not the alias, and adds no brackets.
	 */
	public String toStringToReplaceName() {
		return String.format("@%s", name);
	}

	public String getAlias() {
		return alias;
	}

	public Integer getId() {
		return id;
	}

	public Long getLastUserUpdate() {
		return lastUserUpdate;
	}

	public String getName() {
		return name;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLastUserUpdate(Long lastUserUpdate) {
		this.lastUserUpdate = lastUserUpdate;
	}

	public void setName(String name) {
		this.name = name;
	}

}
