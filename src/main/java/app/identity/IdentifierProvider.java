/*
 * Contract with two ways to get a j_2 id: getId, and fetchId, which takes a forceUpdate flag.
 */
package app.identity;

import app.dispatch.j_2;

public interface IdentifierProvider {

    j_2 getId();

    j_2 fetchId(final boolean forceUpdate);

}
