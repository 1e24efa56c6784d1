package oracle.sysman.oii.oiix;

/**
 * Stand-in for the installer framework's OiixProgressListener: where an action sets its status
 * line.
 */
public interface OiixProgressListener {

	void setStatus(String status);
}
