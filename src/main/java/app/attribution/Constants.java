/*
 * Has no state; its only public constructor ignores its int argument.
 */
package app.attribution;

public final class Constants {

    public Constants(int i) {
        // Delegates to the private no-argument constructor, so i is discarded.
        this();
    }

    private Constants() {
    }
}
