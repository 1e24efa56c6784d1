package oracle.sysman.oii.oiix;

/**
 * Stand-in for the installer framework's OiixFunctionOps.
 */
public class OiixFunctionOps {

	/* The items joined by the separator: {"a","b"} with "|" gives "a|b". */
	public static String implodeList(String[] list, String separator) {
		return String.join(separator, list);
	}
}
