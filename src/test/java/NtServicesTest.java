/*
 * Each test sends an action phase through RunAction with System.out captured, then reads the
 * service records that ServiceControlManager writes under a temporary folder. A failure is
 * compared as an "id: message" string, taken from OiilActionException or OiilDeinstallException.
 * The default locale is fixed before each test and restored after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Properties;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilDeinstallException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each action's phases as the installer does, through RunAction's inputs, against a fresh
 * service table.
 */
public class NtServicesTest {

	/**
	 * JUnit creates this folder before each test and deletes it after, so every test starts with
	 * no services.
	 */
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	/**
	 * Locale.setDefault affects the whole JVM, so the old default is kept here and put back in
	 * tearDown.
	 */
	private Locale locale;

	@Before
	public void setUp() {
		// ServiceControlManager reads winsvc.root on every call, so all records land in this
		// test's folder.
		System.setProperty("winsvc.root", root.getRoot().getPath());
		locale = Locale.getDefault();
		// Fixing English makes getBundle("libRes") return the English texts asserted below,
		// whatever the machine's locale.
		Locale.setDefault(Locale.ENGLISH);
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	@Test
	public void createServiceInstallsClonesAndDeinstalls() throws Exception {
		// The status line comes from S_CREATESERVICE_PROG_MSG with {0}=S.
		assertEquals("Creating service 'S'\n", run(new ssCreateServicent(), "install", "execName=s.exe", "serviceName=S"));
		Properties service = service("S.properties");
		assertEquals("s.exe", service.getProperty("execName"));
		assertEquals("S", service.getProperty("displayName"));
		// 983551 is SERVICE_ALL_ACCESS (0xF01FF), 16 is SERVICE_WIN32_OWN_PROCESS, 3 is demand
		// start and 1 is normal error control. A new record starts as STOPPED.
		assertEquals("983551 16 3 1 STOPPED", service.getProperty("access") + " " + service.getProperty("serviceType")
				+ " " + service.getProperty("startType") + " " + service.getProperty("errorControl") + " "
				+ service.getProperty("state"));
		// A second create of S returns ERROR_SERVICE_EXISTS, which becomes ServiceAlreadyExists
		// and then the Create id.
		assertEquals("CreateServiceAlreadyExistsException: The service already exists.",
				fails(new ssCreateServicent(), "clone", "execName=s.exe", "serviceName=S"));
		run(new ssCreateServicent(), "deinstall", "serviceName=S");
		assertFalse(new File(root.getRoot(), "S.properties").exists());
	}

	@Test
	public void createServiceAdvancedRecordsEachSetting() throws Exception {
		// RunAction.inputs turns digit-only values into Integers, so access=5 and the other
		// numbers arrive as ints. errorControl is not given, and the record shows 0.
		run(new ssCreateServiceAdvancednt(), "install", "execName=a.exe", "serviceName=A", "access=5",
				"serviceType=32", "serviceStartType=2", "dependencyNames=Tcpip", "startName=Admin", "password=pw");
		Properties service = service("A.properties");
		assertEquals("A 5 32 2 0 Tcpip Admin", service.getProperty("displayName") + " "
				+ service.getProperty("access") + " " + service.getProperty("serviceType") + " "
				+ service.getProperty("startType") + " " + service.getProperty("errorControl") + " "
				+ service.getProperty("dependencyNames") + " " + service.getProperty("startName"));
		// createService stores every value except the password.
		assertNull(service.getProperty("password"));
		run(new ssCreateServiceAdvancednt(), "deinstall", "serviceName=A");
		assertFalse(new File(root.getRoot(), "A.properties").exists());
	}

	@Test
	public void deleteServiceDeletesOnInstallOnly() throws Exception {
		run(new ssCreateServicent(), "install", "execName=s.exe", "serviceName=S");
		run(new ssDeleteServicent(), "install", "serviceName=S");
		assertFalse(new File(root.getRoot(), "S.properties").exists());
		assertEquals("DeleteServiceDoesNotExistException: The service to delete does not exist.",
				fails(new ssDeleteServicent(), "clone", "serviceName=S"));
		// run throws on any failure, so this passes only if deinstall makes no failing delete of
		// the S that is now gone.
		run(new ssDeleteServicent(), "deinstall", "serviceName=S");
	}

	@Test
	public void startServiceStartsOnInstallAndStopsOnDeinstall() throws Exception {
		run(new ssCreateServicent(), "install", "execName=s.exe", "serviceName=S");
		run(new ssStartServicent(), "install", "serviceName=S");
		assertEquals("RUNNING", service("S.properties").getProperty("state"));
		// A second start of a running service returns ERROR_SERVICE_ALREADY_RUNNING.
		assertTrue(fails(new ssStartServicent(), "install", "serviceName=S").startsWith("StartAlreadyRunningException: "));
		run(new ssStartServicent(), "deinstall", "serviceName=S");
		assertEquals("STOPPED", service("S.properties").getProperty("state"));
		// Stopping an already stopped service returns ERROR_SERVICE_NOT_ACTIVE, which is reported
		// with a Stop id.
		assertTrue(fails(new ssStartServicent(), "deinstall", "serviceName=S").startsWith("StopServiceNotActiveException: "));
	}

	@Test
	public void clusterPhasesReachEachNode() throws Exception {
		// A node is reachable only when its folder exists under the root.
		root.newFolder("n1");
		root.newFolder("n2");
		// remoteNodes=n1,n2 is split into the array {"n1","n2"}.
		run(new ssCreateServicent(), "clusterInstall", "execName=s.exe", "serviceName=S", "remoteNodes=n1,n2");
		assertEquals("Starting service 'S' on cluster nodes 'n1|n2|'\n",
				run(new ssStartServicent(), "clusterInstall", "serviceName=S", "remoteNodes=n1,n2"));
		assertEquals("RUNNING", service("n1/S.properties").getProperty("state"));
		assertEquals("RUNNING", service("n2/S.properties").getProperty("state"));
		run(new ssStartServicent(), "clusterDeinstall", "serviceName=S", "remoteNodes=n1,n2");
		assertEquals("STOPPED", service("n2/S.properties").getProperty("state"));
		run(new ssDeleteServicent(), "clusterInstall", "serviceName=S", "remoteNodes=n1,n2");
		assertFalse(new File(root.getRoot(), "n1/S.properties").exists());
		assertFalse(new File(root.getRoot(), "n2/S.properties").exists());

		run(new ssCreateServiceAdvancednt(), "clusterInstall", "execName=a.exe", "serviceName=A",
				"displayName=Shown", "remoteNodes=n1,n2");
		assertEquals("Shown", service("n2/A.properties").getProperty("displayName"));
		run(new ssCreateServiceAdvancednt(), "clusterDeinstall", "serviceName=A", "remoteNodes=n1,n2");
		assertFalse(new File(root.getRoot(), "n1/A.properties").exists());
		assertFalse(new File(root.getRoot(), "n2/A.properties").exists());
	}

	@Test
	public void unreachableNodeFailsTheClusterPhase() throws Exception {
		root.newFolder("n1");
		// Only n1 exists, so n2 gives RPC_S_SERVER_UNAVAILABLE (1722). The simple action's message
		// matches OiipwClusterWindowsOps' text, while the advanced action's message comes from the
		// bundle's NodeUnreachable key.
		assertEquals("Cluster Exception: Service 'S' on node 'n2' failed with error 1722",
				fails(new ssCreateServicent(), "clusterInstall", "execName=s.exe", "serviceName=S", "remoteNodes=n1,n2"));
		assertEquals("CreateNodeUnreachableException: The remote node cannot be reached to create the service.",
				fails(new ssCreateServiceAdvancednt(), "clusterInstall", "execName=a.exe", "serviceName=A",
						"remoteNodes=n2"));
	}

	@Test
	public void failuresNameTheInvalidNameAndAnUnreadableService() throws Exception {
		// An empty name fails the name check with ERROR_INVALID_NAME.
		assertTrue(fails(new ssCreateServicent(), "install", "execName=s.exe", "serviceName=")
				.startsWith("CreateServiceNameInvalidException: "));
		// A folder named S.properties counts as an existing service, but reading it throws an
		// IOException. That gives ERROR_INTERNAL_ERROR, which becomes Indeterminate_OS_Error.
		root.newFolder("S.properties");
		assertTrue(fails(new ssStartServicent(), "install", "serviceName=S")
				.startsWith("StartIndeterminate_OS_ErrorException: "));
	}

	@Test
	public void zhTwLocaleGivesTraditionalChineseTexts() throws Exception {
		// With zh_TW as the default, getBundle picks libRes_zh_TW. The expected text is read from
		// that bundle instead of being written out here.
		Locale.setDefault(new Locale("zh", "TW"));
		libRes_zh_TW zhTw = new libRes_zh_TW();
		assertEquals("DeleteServiceDoesNotExistException: " + zhTw.getString("DeleteServiceDoesNotExistException_desc"),
				fails(new ssDeleteServicent(), "install", "serviceName=S"));
	}

	/* Runs the phase with inputs built as RunAction builds them, and returns what it printed. */
	private static String run(OiilAction action, String phase, String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// OiifrProgressActionListener prints to System.out, so swapping the stream captures each
		// status line.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			RunAction.run(action, phase, RunAction.inputs(args));
		} finally {
			// The stream is restored even when the phase throws, so later output is not lost.
			System.setOut(stdout);
		}
		// Line separators are turned into \n so the assertions also hold on Windows.
		return out.toString("UTF-8").replace(System.lineSeparator(), "\n");
	}

	/* The id and message of the failure that the phase throws. */
	private static String fails(OiilAction action, String phase, String... args) throws Exception {
		try {
			run(action, phase, args);
		} catch (OiilActionException e) {
			return e.getId() + ": " + e.getMessage();
		} catch (OiilDeinstallException e) {
			return e.getId() + ": " + e.getMessage();
		}
		// fail throws AssertionError when the phase succeeds, so the null below is never returned.
		fail(phase + " did not fail");
		return null;
	}

	/**
	 * Paths are relative to the temporary root. A node's record is reached as
	 * node/NAME.properties.
	 */
	private Properties service(String path) throws Exception {
		Properties service = new Properties();
		try (InputStream in = new FileInputStream(new File(root.getRoot(), path))) {
			service.load(in);
		}
		return service;
	}
}
