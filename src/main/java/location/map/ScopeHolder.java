/*
 * Carries one ProducerScope in a final field set at construction.
 */
package location.map;

import kotlinx.coroutines.channels.ProducerScope;

public final class ScopeHolder {
    public final ProducerScope scope;

    public ScopeHolder(ProducerScope scope) {
        this.scope = scope;
    }
}
