package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer framework's OiilActionException: a failed install phase, with an id
 * and a message.
 */
public class OiilActionException extends Exception {

	private final String id;

	public OiilActionException(String id, String message) {
		super(message);
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
