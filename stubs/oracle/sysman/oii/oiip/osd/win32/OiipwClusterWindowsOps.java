/*
 * Runs each service operation node by node through ServiceControlManager. At the first non-zero
 * code it throws an OiipgRemoteOpsException naming the service, the node and the code.
 */
package oracle.sysman.oii.oiip.osd.win32;

import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import winsvc.ServiceControlManager;

/**
 * Stand-in for the installer framework's OiipwClusterWindowsOps: service operations on the nodes
 * of a cluster, through the stand-in service control manager on each node.
 */
public class OiipwClusterWindowsOps {

	/* The int argument is accepted and left unused. */
	public static void createServiceOnNodes(String execName, String serviceName, int unused, String[] nodes)
			throws OiipgRemoteOpsException {
		for (String node : nodes) {
			check(node, serviceName, ServiceControlManager.createService(node, execName, serviceName, serviceName,
					ServiceControlManager.SERVICE_ALL_ACCESS, ServiceControlManager.SERVICE_WIN32_OWN_PROCESS,
					ServiceControlManager.SERVICE_DEMAND_START, ServiceControlManager.SERVICE_ERROR_NORMAL,
					null, null, null));
		}
	}

	public static void deleteServiceOnNodes(String serviceName, String[] nodes) throws OiipgRemoteOpsException {
		for (String node : nodes) {
			check(node, serviceName, ServiceControlManager.deleteService(node, serviceName));
		}
	}

	public static void startServiceOnNodes(String serviceName, String[] nodes) throws OiipgRemoteOpsException {
		for (String node : nodes) {
			check(node, serviceName, ServiceControlManager.startService(node, serviceName));
		}
	}

	public static void stopServiceOnNodes(String serviceName, String[] nodes) throws OiipgRemoteOpsException {
		for (String node : nodes) {
			check(node, serviceName, ServiceControlManager.stopService(node, serviceName));
		}
	}

	private static void check(String node, String serviceName, int code) throws OiipgRemoteOpsException {
		if (code != 0) {
			throw new OiipgRemoteOpsException("Service '" + serviceName + "' on node '" + node + "' failed with error "
					+ code);
		}
	}
}
