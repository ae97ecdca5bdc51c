/*
 * A MapNode whose toString prints its hashCode, for example RootMapNode(#42).
 */
package app.compose.map;

public final class RootMapNode extends MapNode {
    @Override
    public final String toString() {
        return "RootMapNode(#" + hashCode() + ")";
    }
}
