/*
 * Starts an NT service on install and stops it on deinstall, locally through
 * ssOiServicesClassnt17013 and on remote cluster nodes through OiipwClusterWindowsOps. Each method
 * reads the service name from the action-input vector via retItem and posts a status message from
 * a resource pattern when a listener is supplied. Local native failures become installer
 * exceptions whose keys join "Start" or "Stop", the native exception string and a fixed suffix.
 * Remote failures are wrapped under the fixed id "Cluster Exception". The cluster methods return
 * early when no remote nodes are given, cloneAction reruns installAction, and the save, undo and
 * commit hooks do nothing.
 */
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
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

public class ssStartServicent implements OiilAction,
		OiilActionCloneCapable, OiilActionClusterOps

{

	/**
	 * The returned text is fixed and the inputs are ignored.
	 */
	public String getDescription(Vector inputs) {
		return "Action to start nt services";
	}

	public void cloneAction(Vector actionIn, Vector actionOut)
			throws OiilActionException {
		// A clone starts the service just as an install does.
		installAction(actionIn, actionOut);
	}

	public void installAction(Vector actionIn, Vector actionOut)
			throws OiilActionException {

		String serviceName = null;

		/* Retrieve the parameters passed in from the oilf file. */
		actionIn.elements();

		serviceName = (String) retItem(actionIn, "serviceName");

		/* Get progress object from input. */
		OiixProgressListener progressListener = (OiixProgressListener) retItem(
				actionIn, "ProgressListener");

		// The listener is optional, and the start runs either way.
		if (progressListener != null) {
			/* Set the status message. */
			Object[] args = { serviceName };
			progressListener.setStatus(MessageFormat.format(OiActionNtServicesRes
					.getString("S_STARTSERVICE_PROG_MSG"), args));
		}

		/* Start Service: call Native method */
		ssOiServicesClassnt17013 localInfra = new  ssOiServicesClassnt17013();
		try {
			// Only the service name is passed to the native start.
			localInfra.ntStartService(serviceName);
		} catch (OiilNativeException nativeErr) {
			// For a native exception string S, the message is read from "StartSException_desc"
			// formatted with the service name, and the thrown id is "StartSException".
			String exceptionKey = "Start" + nativeErr.getExceptionString();
			Object[] args = { serviceName };

			/* Pick up the error message keyed by exceptionKey + "Exception_desc" */
			String errMsg = MessageFormat.format(OiActionNtServicesRes.getString(exceptionKey + "Exception_desc"),
							args);
			throw new OiilActionException(exceptionKey + "Exception", errMsg);
		}
	}

	/*
	 * Starts the service on the remote nodes of the cluster.
	 */
	public void clusterInstallAction(Vector actionIn, Vector actionOut)
			throws OiilActionException
	{
		String[] remoteNodes = (String[])retItem(actionIn, "remoteNodes");
		// This guard returns at once when no remote nodes are given, so nothing below runs.
		if (remoteNodes == null || (remoteNodes.length == 0))
		{
			return;
		}
			String serviceName = (String) retItem(actionIn, "serviceName");
			OiixProgressListener progressListener = (OiixProgressListener) retItem(
					actionIn, "ProgressListener");
			// For nodes n1 and n2, the next line leaves n1|n2| here; it serves only the status
			// message, since the remote start takes the array.
			String nodeStrToStart = OiixFunctionOps.implodeList(remoteNodes, "|");
			nodeStrToStart = nodeStrToStart.concat("|");

			if (progressListener != null) {
				/* Set the status message. */
				Object[] args = { serviceName, nodeStrToStart };
				String statusMessage = MessageFormat.format(OiActionNtServicesRes
						.getString("S_CLUSTER_START_SERVICE"), args);
				progressListener.setStatus(statusMessage);
			}
			try
			{
				OiipwClusterWindowsOps.startServiceOnNodes(serviceName, remoteNodes);
			}
			catch (OiipgRemoteOpsException e)
			{
				// The remote error's message is kept, but its id is fixed rather than built from a
				// resource key.
				throw new OiilActionException("Cluster Exception", e.getErrorMessage());
			}
	}

	/*
	 * Stops the service on the remote nodes of the cluster.
	 *
	 * @throws OiilDeinstallException
	 */
	public void clusterDeinstallAction(Vector actionIn, Vector actionOut)
			throws OiilDeinstallException
	{
		String[] remoteNodes = (String[]) retItem(actionIn, "remoteNodes");

		// Same guard as clusterInstallAction: with no remote nodes, nothing is stopped.
		if (remoteNodes == null || (remoteNodes.length == 0))
		{
			return;
		}

		String serviceName = (String) retItem(actionIn, "serviceName");

		String nodeStrToStop = OiixFunctionOps.implodeList(remoteNodes, "|");
		nodeStrToStop = nodeStrToStop.concat("|");

		try
		{
   			// This path casts the listener to OiifrProgressActionListener, unlike the
   			// OiixProgressListener used elsewhere in this class, and formats the message before
   			// the null check.
   			OiifrProgressActionListener plistener = (OiifrProgressActionListener) retItem(actionIn, "ProgressListener");
   			Object[] args = {serviceName,nodeStrToStop};
   			String statusMessage = MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_STOP_SERVICE"),args);
   			if (plistener != null)
   			{
     				plistener.setStatus(statusMessage);
   			}

			// Stops the service on the listed nodes; a remote failure becomes an
			// OiilDeinstallException.
			OiipwClusterWindowsOps.stopServiceOnNodes(serviceName,remoteNodes);
		}
		catch(OiipgRemoteOpsException e)
		{
  			throw new OiilDeinstallException("Cluster Exception",e.getErrorMessage());
		}
	}

	/**
	 * Deinstall stops the local service rather than deleting it; failures use the "Stop" prefix
	 * and OiilDeinstallException.
	 */
	public void deinstallAction(Vector actionIn, Vector actionOut)
			throws OiilDeinstallException {

		/* Retrieve the parameters passed in from the oilf file. */
		actionIn.elements();

		String serviceName = null;

		serviceName = (String) retItem(actionIn, "serviceName");

		/* Stop Service: call Native method */
		ssOiServicesClassnt17013 localInfra = new ssOiServicesClassnt17013();
		try
		{
			localInfra.ntStopService(serviceName);
		}
		catch (OiilNativeException nativeErr)
		{
			String exceptionKey = "Stop" + nativeErr.getExceptionString();
			Object[] args = { serviceName };

			/* Pick up the error message keyed by exceptionKey + "Exception_desc" */
			String errMsg = MessageFormat.format(OiActionNtServicesRes.getString(exceptionKey + "Exception_desc"),
							args);
			throw new OiilDeinstallException(exceptionKey + "Exception", errMsg);
		}

	}

	/**
	 * No state is recorded, so undo and commit have nothing to act on.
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
	 * Delegates the lookup by argument id; callers cast the result and treat null as absent.
	 */
	private Object retItem(Vector vector, String argId) {
		return OiilLibraryHelper.retItem(vector, argId);
	}

}
