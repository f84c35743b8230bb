/*
 * Declares no members, so version 1.6 inherits the 1.5.2 document parsing and 1.5 contact search
 * unchanged.
 */
package br.com.welrelia.ws.service.release_1_6;

import br.com.welrelia.ws.service.release_1_5.Service_1_5_2_FormatReturn;

public class Service_1_6_FormatReturn extends Service_1_5_2_FormatReturn {
}
