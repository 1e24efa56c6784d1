package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Stand-in for the installer framework's OiilActionClusterOps: an action with cluster phases.
 */
public interface OiilActionClusterOps {

	void clusterInstallAction(Vector actionIn, Vector actionOut) throws OiilActionException;

	void clusterDeinstallAction(Vector actionIn, Vector actionOut) throws OiilDeinstallException;
}
