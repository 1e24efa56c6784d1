package oracle.sysman.oii.oiip.oiipg;

/**
 * Stand-in for the installer framework's OiipgRemoteOpsException: a failed operation on a remote
 * node.
 */
public class OiipgRemoteOpsException extends Exception {

	public OiipgRemoteOpsException(String errorMessage) {
		super(errorMessage);
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
