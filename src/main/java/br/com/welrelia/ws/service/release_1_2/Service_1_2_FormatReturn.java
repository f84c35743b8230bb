/*
 * Adds nothing of its own; all behavior comes from ServiceDefaultFormatReturn.
 */
package br.com.welrelia.ws.service.release_1_2;

import br.com.welrelia.ws.service.release.ServiceDefaultFormatReturn;

public class Service_1_2_FormatReturn extends ServiceDefaultFormatReturn {
	
}
