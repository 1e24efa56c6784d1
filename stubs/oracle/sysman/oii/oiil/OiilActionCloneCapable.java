package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Stand-in for the installer framework's OiilActionCloneCapable: an action that can be cloned.
 */
public interface OiilActionCloneCapable {

	void cloneAction(Vector actionIn, Vector actionOut) throws OiilActionException;
}
