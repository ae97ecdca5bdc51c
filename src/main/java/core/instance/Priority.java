/*
 * Fixed set of five priority levels, 0 to 4. The private constructor means no other instances
 * exist, and equality compares level within the exact same class.
 */
package core.instance;

import java.util.Arrays;

public final class Priority {
    public static final Priority LOWEST = new Priority(0);
    public static final Priority LOW = new Priority(1);
    public static final Priority NORMAL = new Priority(2);
    public static final Priority HIGH = new Priority(3);
    public static final Priority HIGHEST = new Priority(4);
    public final int level;

    private Priority(int i) {
        this.level = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.level == ((Priority) obj).level;
    }

    public final int hashCode() {
        // Arrays.hashCode over one Integer gives 31 + level, so HIGH (3) hashes to 34.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.level)});
    }
}
