/*
 * Creates an NT service from only an executable and a service name, and deletes it on deinstall.
 * Local work goes through ssOiServicesClassnt17013, and native failures become installer
 * exceptions through resource keys built from "Create" or "Delete" plus the native exception
 * string. The cluster methods instead call OiipwClusterWindowsOps with the remote node array and
 * wrap any remote failure under the fixed id "Cluster Exception". cloneAction reruns
 * installAction, and the save, undo and commit hooks do nothing.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilLibraryHelper;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiip.osd.win32.OiipwClusterWindowsOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixProgressListener;

public class ssCreateServicent implements OiilAction,
		OiilActionCloneCapable, OiilActionClusterOps

{

	/**
	 * The returned text is fixed and the inputs are ignored.
	 */
	public String getDescription(Vector inputs) {
		return "Action to create nt services";
	}

	public void cloneAction(Vector actionIn, Vector actionOut)
			throws OiilActionException {
		// A clone creates the service the same way a fresh install does.
		installAction(actionIn, actionOut);
	}

	public void installAction(Vector actionIn, Vector actionOut)
			throws OiilActionException {

		String execName = null;
		String serviceName = null;

		/* Retrieve the parameters passed in from the oilf file. */
		actionIn.elements();

		// Only the executable and service name are read; this action passes no account, start type
		// or other settings.
		execName = (String) retItem(actionIn, "execName");
		serviceName = (String) retItem(actionIn, "serviceName");

		/* Get progress object from input. */
		OiixProgressListener progressListener = (OiixProgressListener) retItem(
				actionIn, "ProgressListener");

		// The status message is optional, and creation proceeds without a listener.
		if (progressListener != null) {
			/* Set the status message. */
			Object[] args = { serviceName };
			progressListener.setStatus(MessageFormat.format(
					OiActionNtServicesRes.getString("S_CREATESERVICE_PROG_MSG"),
					args));
		}

		/* Call Native method */
		ssOiServicesClassnt17013 localInfra = new  ssOiServicesClassnt17013();
		try {
			// This simpler native call takes just the executable and the name.
			localInfra.ntCreateService(execName, serviceName);
		} catch (OiilNativeException nativeErr) {
			// For a native exception string S, the message comes from "CreateSException_desc"
			// formatted with the service name, and the thrown id is "CreateSException".
			String exceptionKey = "Create" + nativeErr.getExceptionString();
			Object[] args = { serviceName };
			/* Pick up the error message keyed by exceptionKey + "Exception_desc" */
			String errMsg = MessageFormat.format(OiActionNtServicesRes.getString(exceptionKey + "Exception_desc"), args);
			throw new OiilActionException(exceptionKey + "Exception", errMsg);
		}
	}

	/*
	 * Creates the service on the remote nodes of the cluster.
	 */

	public void clusterInstallAction(Vector actionIn, Vector actionOut) throws OiilActionException
	{
		// No remote work is done unless a non-empty remoteNodes array is supplied.
		String[] remoteNodes = (String[])retItem(actionIn, "remoteNodes");
		if (remoteNodes != null && (remoteNodes.length > 0))
		{
			// This pipe-joined string, with its trailing separator (n1|n2| for nodes n1 and n2),
			// is used only for the status message; the remote call gets the array itself.
			String nodeStrToInstall = OiixFunctionOps.implodeList(remoteNodes, "|");
			nodeStrToInstall = nodeStrToInstall.concat("|");

			String execName = (String) retItem(actionIn, "execName");
			String serviceName = (String) retItem(actionIn, "serviceName");

			OiixProgressListener plistener = null;
			plistener = (OiixProgressListener) retItem(actionIn,"ProgressListener");
			if (plistener != null)
			{
				Object[] args = { serviceName, nodeStrToInstall };
				plistener.setStatus(MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_CREATE_SERVICE"), args));
			}

			try
			{
				OiipwClusterWindowsOps.createServiceOnNodes(execName,serviceName, 1, remoteNodes);
			}
			catch (OiipgRemoteOpsException e)
			{
				// The remote error's message is kept, but its id is the fixed "Cluster Exception"
				// rather than a resource key.
				throw new OiilActionException("Cluster Exception", e.getErrorMessage());
			}
		}
	}

	/*
	 * The method clusterDeinstallAction() works in the same fashion as that of
	 * clusterInstallAction.
	 *
	 * @throws OiilDeinstallException
	 */
	public void clusterDeinstallAction(Vector actionIn, Vector actionOut)
				throws OiilDeinstallException {

		// Unlike clusterInstallAction, no status message is posted before the remote delete.
		String[] remoteNodes = (String[]) retItem(actionIn, "remoteNodes");

		if (remoteNodes != null && (remoteNodes.length > 0))
		{
			String serviceName = (String)retItem(actionIn, "serviceName");

			try
			{
		  		OiipwClusterWindowsOps.deleteServiceOnNodes(serviceName, remoteNodes);
			}
			catch (OiipgRemoteOpsException e)
			{
		 		throw new OiilDeinstallException("Cluster Exception", e.getErrorMessage());
			}

		}

	}


	/**
	 * Deletes the local service by name; the error key uses the "Delete" prefix and the exception
	 * type is OiilDeinstallException.
	 */
	public void deinstallAction(Vector actionIn, Vector actionOut)
			throws OiilDeinstallException {

		/* Retrieve the parameters passed in from the oilf file. */
		actionIn.elements();

		String serviceName = null;

		serviceName = (String) retItem(actionIn, "serviceName");

		/* Call Native method */
		ssOiServicesClassnt17013 localInfra = new  ssOiServicesClassnt17013();
		try
		{
			 localInfra.ntDeleteService(serviceName);
		}
		catch (OiilNativeException nativeErr)
		{
			String exceptionKey = "Delete" + nativeErr.getExceptionString();
			Object[] args = { serviceName };

			/* Pick up the error message keyed by exceptionKey + "Exception_desc" */
			String errMsg = MessageFormat.format(
					OiActionNtServicesRes.getString(exceptionKey + "Exception_desc"), args);
			throw new OiilDeinstallException(exceptionKey + "Exception", errMsg);

		}

	}

	/**
	 * No state is saved here, so undo and commit have nothing to restore.
	 */
	public void saveAndInstallAction(Vector actionIn, Vector metadata, Vector actionOut) throws OiilActionException {
		/* Do nothing */
	}

	public void saveAndDeinstallAction(Vector actionIn, Vector metadata, Vector actionOut, Vector savedSaveAndInstallActionOut)
			throws OiilDeinstallException {
		/* Do nothing */
	}

	public void undoInstallAction(Vector actionIn, Vector metadata, Vector actionOut) throws OiilUndoException {
		/* Do nothing */
	}

	public void undoDeinstallAction(Vector actionIn, Vector metadata, Vector savedDeinstallActionIn, Vector actionOut)
			throws OiilUndoException {
		/* Do nothing */
	}

	public void commitInstallAction(Vector actionIn, Vector metadata, Vector savedSaveAndInstallActionIn,
			Vector savedInstallActionOut) throws OiilCommitException {
		/* Do nothing */
	}

	public void commitDeinstallAction(Vector actionIn, Vector metadata, Vector savedUndoDeinstallActionIn)
			throws OiilCommitException {
		/* Do nothing */
	}

	/**
	 * Delegates the lookup by argument id; a null result means the parameter is absent.
	 */
	private Object retItem(Vector vector, String argId) {
		return OiilLibraryHelper.retItem(vector, argId);
	}

}
