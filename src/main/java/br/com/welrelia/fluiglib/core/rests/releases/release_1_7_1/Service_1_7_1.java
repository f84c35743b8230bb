/*
 * Declares no members of its own, so it behaves exactly as Service_1_7_0.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_7_1;

import br.com.welrelia.fluiglib.core.rests.releases.release_1_7.Service_1_7_0;

public class Service_1_7_1 extends Service_1_7_0 {
}
