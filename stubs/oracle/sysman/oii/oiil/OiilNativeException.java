package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer framework's OiilNativeException: a failed native call, named by its
 * exception string.
 */
public class OiilNativeException extends Exception {

	private final String exceptionString;

	public OiilNativeException(String exceptionString) {
		super(exceptionString);
		this.exceptionString = exceptionString;
	}

	public String getExceptionString() {
		return exceptionString;
	}
}
