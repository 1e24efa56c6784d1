package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer framework's OiilDeinstallException: a failed deinstall phase, with an id
 * and a message.
 */
public class OiilDeinstallException extends Exception {

	private final String id;

	public OiilDeinstallException(String id, String message) {
		super(message);
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
