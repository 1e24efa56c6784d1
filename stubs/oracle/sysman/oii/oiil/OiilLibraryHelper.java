package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Stand-in for the installer framework's OiilLibraryHelper. Each input of an action is an
 * Object[] {name, value}.
 */
public class OiilLibraryHelper {

	/* The value stored under argId in the inputs, or null. */
	public static Object retItem(Vector vector, String argId) {
		for (Object element : vector) {
			Object[] item = (Object[]) element;
			if (item[0].equals(argId)) {
				return item[1];
			}
		}
		return null;
	}
}
