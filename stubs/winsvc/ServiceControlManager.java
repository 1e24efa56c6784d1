package winsvc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Stand-in for Windows' service control manager: a table of services kept in files. This machine's
 * services are ROOT/NAME.properties and a node's are ROOT/node/NAME.properties, ROOT being the
 * system property winsvc.root (default: the folder winsvc in java.io.tmpdir). A node (null for this
 * machine) is reachable only when its folder exists. Each call returns 0 or a Win32 error code.
 */
public class ServiceControlManager {

	public static final int SERVICE_ALL_ACCESS = 0xF01FF;
	public static final int SERVICE_WIN32_OWN_PROCESS = 0x10;
	public static final int SERVICE_DEMAND_START = 3;
	public static final int SERVICE_ERROR_NORMAL = 1;

	public static final int ERROR_INVALID_NAME = 123;
	public static final int ERROR_SERVICE_ALREADY_RUNNING = 1056;
	public static final int ERROR_SERVICE_DOES_NOT_EXIST = 1060;
	public static final int ERROR_SERVICE_NOT_ACTIVE = 1062;
	public static final int ERROR_SERVICE_EXISTS = 1073;
	public static final int ERROR_INTERNAL_ERROR = 1359;
	public static final int RPC_S_SERVER_UNAVAILABLE = 1722;

	public static int createService(String node, String execName, String serviceName, String displayName,
			int access, int serviceType, int startType, int errorControl, String dependencyNames,
			String startName, String password) {
		int code = check(node, serviceName, false);
		if (code != 0) {
			return code;
		}
		/* Every value but the password is kept. */
		Properties service = new Properties();
		put(service, "execName", execName);
		put(service, "serviceName", serviceName);
		put(service, "displayName", displayName);
		put(service, "access", String.valueOf(access));
		put(service, "serviceType", String.valueOf(serviceType));
		put(service, "startType", String.valueOf(startType));
		put(service, "errorControl", String.valueOf(errorControl));
		put(service, "dependencyNames", dependencyNames);
		put(service, "startName", startName);
		put(service, "state", "STOPPED");
		return write(file(node, serviceName), service);
	}

	public static int deleteService(String node, String serviceName) {
		int code = check(node, serviceName, true);
		if (code != 0) {
			return code;
		}
		// Deletes the file at once even when the state is RUNNING, unlike Windows, which only
		// marks a running service for deletion until it stops.
		return file(node, serviceName).delete() ? 0 : ERROR_INTERNAL_ERROR;
	}

	public static int startService(String node, String serviceName) {
		return setState(node, serviceName, "RUNNING", ERROR_SERVICE_ALREADY_RUNNING);
	}

	public static int stopService(String node, String serviceName) {
		return setState(node, serviceName, "STOPPED", ERROR_SERVICE_NOT_ACTIVE);
	}

	/* Moves the service to state, or returns alreadyCode when it is there. */
	private static int setState(String node, String serviceName, String state, int alreadyCode) {
		int code = check(node, serviceName, true);
		if (code != 0) {
			return code;
		}
		File file = file(node, serviceName);
		Properties service = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			service.load(in);
		} catch (IOException e) {
			return ERROR_INTERNAL_ERROR;
		}
		if (state.equals(service.getProperty("state"))) {
			return alreadyCode;
		}
		service.setProperty("state", state);
		return write(file, service);
	}

	/* 0 when the name is valid, the node reachable and the service there exactly when it must be. */
	private static int check(String node, String serviceName, boolean mustExist) {
		if (serviceName == null || serviceName.isEmpty() || serviceName.contains("/")
				|| serviceName.contains("\\")) {
			return ERROR_INVALID_NAME;
		}
		if (node != null && !folder(node).isDirectory()) {
			return RPC_S_SERVER_UNAVAILABLE;
		}
		if (file(node, serviceName).exists() != mustExist) {
			return mustExist ? ERROR_SERVICE_DOES_NOT_EXIST : ERROR_SERVICE_EXISTS;
		}
		return 0;
	}

	private static File folder(String node) {
		File root = new File(System.getProperty("winsvc.root",
				new File(System.getProperty("java.io.tmpdir"), "winsvc").getPath()));
		return node == null ? root : new File(root, node);
	}

	private static File file(String node, String serviceName) {
		return new File(folder(node), serviceName + ".properties");
	}

	private static void put(Properties service, String key, String value) {
		if (value != null) {
			service.setProperty(key, value);
		}
	}

	private static int write(File file, Properties service) {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			service.store(out, null);
			return 0;
		} catch (IOException e) {
			return ERROR_INTERNAL_ERROR;
		}
	}
}
