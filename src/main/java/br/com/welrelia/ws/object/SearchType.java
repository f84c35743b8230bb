/*
 * Lists seven kinds of target a search can address, as bare constants.
 */
package br.com.welrelia.ws.object;

public enum SearchType 
{
	FOLDER,
	COMMUNITY,
	USER,
	POST,
	FILEDOCUMENT,
	DOCUMENT,
	INFLUENCERS
}
