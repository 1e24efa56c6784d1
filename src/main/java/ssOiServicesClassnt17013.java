import oracle.sysman.oii.oiil.OiilNativeException;
import winsvc.ServiceControlManager;

/**
 * The library's service calls, made to the service control manager on this machine or on the nodes
 * of a "|"-separated list. A failure is thrown as an OiilNativeException whose string names it, as
 * the bundle's "<Operation><string>Exception_desc" keys do.
 */
public class ssOiServicesClassnt17013 {

	/**
	 * A null node means this machine. The display name is the service name, with no dependencies,
	 * account or password. 0xF01FF is full access (983551) and 0x10 is own process (16), the
	 * values the tests read back.
	 */
	public void ntCreateService(String execName, String serviceName) throws OiilNativeException {
		check(ServiceControlManager.createService(null, execName, serviceName, serviceName,
				ServiceControlManager.SERVICE_ALL_ACCESS, ServiceControlManager.SERVICE_WIN32_OWN_PROCESS,
				ServiceControlManager.SERVICE_DEMAND_START, ServiceControlManager.SERVICE_ERROR_NORMAL,
				null, null, null));
	}

	/**
	 * Every setting goes through as given, to this machine only.
	 */
	public void ntCreateServiceAdvanced(String execName, String serviceName, int access, int serviceType,
			int startType, int errorControl, String dependencyNames, String startName, String password,
			String displayName) throws OiilNativeException {
		check(ServiceControlManager.createService(null, execName, serviceName, displayName, access, serviceType,
				startType, errorControl, dependencyNames, startName, password));
	}

	/* The same on each node of remoteNodeList, stopping at the first failure. */
	public void ntCreateServiceAdvanced(String execName, String serviceName, int access, int serviceType,
			int startType, int errorControl, String dependencyNames, String startName, String password,
			String remoteNodeList, String displayName) throws OiilNativeException {
		// split drops trailing empty items, so "n1|n2|" gives n1 and n2, while "" gives one empty
		// node name. Nodes done before a failure keep their new service.
		for (String node : remoteNodeList.split("\\|")) {
			check(ServiceControlManager.createService(node, execName, serviceName, displayName, access,
					serviceType, startType, errorControl, dependencyNames, startName, password));
		}
	}

	public void ntDeleteService(String serviceName) throws OiilNativeException {
		check(ServiceControlManager.deleteService(null, serviceName));
	}

	/* The same on each node of remoteNodeList, stopping at the first failure. */
	public void ntDeleteService(String serviceName, String remoteNodeList) throws OiilNativeException {
		// Nodes deleted before a failure stay deleted; nothing is restored.
		for (String node : remoteNodeList.split("\\|")) {
			check(ServiceControlManager.deleteService(node, serviceName));
		}
	}

	public void ntStartService(String serviceName) throws OiilNativeException {
		check(ServiceControlManager.startService(null, serviceName));
	}

	public void ntStopService(String serviceName) throws OiilNativeException {
		check(ServiceControlManager.stopService(null, serviceName));
	}

	/* Turns a non-zero error code into its exception string. */
	private static void check(int code) throws OiilNativeException {
		// Only 0 passes. Code 1722, server unavailable, becomes NodeUnreachable, and any code not
		// listed becomes Indeterminate_OS_Error, which every operation has a bundle key for.
		switch (code) {
		case 0:
			return;
		case ServiceControlManager.ERROR_INVALID_NAME:
			throw new OiilNativeException("ServiceNameInvalid");
		case ServiceControlManager.ERROR_SERVICE_EXISTS:
			throw new OiilNativeException("ServiceAlreadyExists");
		case ServiceControlManager.ERROR_SERVICE_DOES_NOT_EXIST:
			throw new OiilNativeException("ServiceDoesNotExist");
		case ServiceControlManager.ERROR_SERVICE_ALREADY_RUNNING:
			throw new OiilNativeException("AlreadyRunning");
		case ServiceControlManager.ERROR_SERVICE_NOT_ACTIVE:
			throw new OiilNativeException("ServiceNotActive");
		case ServiceControlManager.RPC_S_SERVER_UNAVAILABLE:
			throw new OiilNativeException("NodeUnreachable");
		default:
			throw new OiilNativeException("Indeterminate_OS_Error");
		}
	}
}
