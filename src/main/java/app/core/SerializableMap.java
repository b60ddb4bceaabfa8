/*
 * Wraps a raw HashMap field in a type that implements Serializable.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;

public final class SerializableMap
		implements Serializable {

	HashMap map = new HashMap();

	public SerializableMap() {
	}
}
