/*
 * Maps a domain record's DNS name, id and tenant id to and from JSON; unlike most of its
 * neighbours it does not implement Serializable.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

public class DefaultDomain {

	@SerializedName("dns")
	private String dns;

	@SerializedName("id")
	private Integer id;

	@SerializedName("tenantId")
	private Integer tenantId;

	public DefaultDomain() {
		super();
	}

	public String getDns() {
		return dns;
	}

	public Integer getId() {
		return id;
	}

	public Integer getTenantId() {
		return tenantId;
	}

	public void setDns(String dns) {
		this.dns = dns;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setTenantId(Integer tenantId) {
		this.tenantId = tenantId;
	}
}
