/*
 * Holds no state; the public constructor ignores its argument and delegates to the private one.
 */
package location;

public final class LocationHelper {

	public LocationHelper(int marker) {
		this();
	}

	private LocationHelper() {
		super();
	}
}
