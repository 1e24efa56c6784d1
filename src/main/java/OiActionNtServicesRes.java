import java.util.ResourceBundle;

/**
 * The library's texts: each is read from the bundle libRes for the default locale.
 */
public class OiActionNtServicesRes {

	public static String getString(String key) {
		// Throws MissingResourceException when no libRes bundle or no such key is found; it never
		// gives null.
		return ResourceBundle.getBundle("libRes").getString(key);
	}
}
