/*
 * Creates an NT service with a full set of settings (executable, name, display name, access,
 * service type, start type, error control, dependencies, account name and password) through
 * ssOiServicesClassnt17013, and deletes it on deinstall. installAction reads each named parameter
 * from the action-input vector through retItem, fills in defaults, posts an optional progress
 * message and makes one native create call, and cloneAction simply reruns it. clusterInstallAction
 * repeats the same reading and defaulting but passes a pipe-separated node string to a create
 * overload. clusterDeinstallAction and deinstallAction delete by service name, remotely or
 * locally. Each native failure becomes an installer exception whose id and message come from
 * resource keys built from an operation prefix and the native exception string.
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
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixProgressListener;

public class ssCreateServiceAdvancednt implements OiilAction,
		OiilActionCloneCapable, OiilActionClusterOps

{

	/**
	 * The returned text is fixed and the inputs vector is ignored.
	 */
	public String getDescription(Vector inputs) {
		return "Action to create nt services";
	}

	/**
	 * Cloning creates the service exactly as a fresh install does, with the same input and output
	 * vectors.
	 */
	public void cloneAction(Vector actionIn, Vector actionOut)
			throws OiilActionException {
		installAction(actionIn, actionOut);
	}

	public void installAction(Vector actionIn, Vector actionOut)
			throws OiilActionException {
		// Every parameter starts as null so each lookup below can be tested for absence; the
		// numeric ones are boxed Integers for that reason.
		Integer serviceAccess = null;
		Integer serviceType = null;
		Integer serviceStartType = null;
		Integer errorControl = null;
		String dependencyNames = null;
		String startName = null;
		String password = null;
		String execName = null;
		String serviceName = null;
		String displayName = null;
		// Holds the error-control value as a primitive; both branches below set it, so the native
		// call never unboxes a null.
		int localErrControl = 0;

		/* Retrieve the parameters passed in from the oilf file. */
		actionIn.elements();

		execName = (String) retItem(actionIn, "execName");
		serviceName = (String) retItem(actionIn, "serviceName");
		displayName = (String) retItem(actionIn, "displayName");
		// The display name is optional: with serviceName "Svc" and no displayName, the service is
		// shown as "Svc".
		if (displayName == null)
		{
			displayName = serviceName;
		}
		// Each cast assumes the vector stores that parameter with that type; a value of another
		// type raises ClassCastException before any service work begins.
		serviceAccess = (Integer) retItem(actionIn, "access");
		serviceType = (Integer) retItem(actionIn, "serviceType");
		serviceStartType = (Integer) retItem(actionIn, "serviceStartType");
		errorControl = (Integer) retItem(actionIn, "errorControl");
		dependencyNames = (String) retItem(actionIn, "dependencyNames");
		startName = (String) retItem(actionIn, "startName");
		password = (String) retItem(actionIn, "password");

		/* Missing numeric parameters default to 0 */
		if (serviceAccess == null)
		{
			// A missing access, type or start type becomes 0, so the intValue calls in the native
			// call cannot hit null.
			serviceAccess = 0;
		}
		if (serviceType == null)
		{
			serviceType = 0;
		}
		if (serviceStartType == null)
		{
			serviceStartType = 0;
		}
		if (errorControl == null)
		{
			localErrControl = 0;
		}
		else
		{
			localErrControl = errorControl.intValue();
		}

		/* Get progress object from input. */
		OiixProgressListener progressListener = (OiixProgressListener) retItem(
				actionIn, "ProgressListener");

		// The listener is optional; without it the service is still created, and only the status
		// report is skipped.
		if (progressListener != null) {
			/* Set the status message. */
			Object[] args = { serviceName };
			// The service name fills argument 0 of the resource pattern.
			progressListener.setStatus(MessageFormat.format(
					OiActionNtServicesRes.getString("S_CREATESERVICE_PROG_MSG"),
					args));
		}

		/* Call Native method */
		ssOiServicesClassnt17013 localInfra = new  ssOiServicesClassnt17013();
		try {
			// Arguments are positional: the display name goes last, after the account and
			// password, and this overload takes no node list.
			localInfra.ntCreateServiceAdvanced(execName, serviceName,
								serviceAccess.intValue(),
								serviceType.intValue(),
								serviceStartType.intValue(),
								localErrControl,
								dependencyNames,
								startName,
								password,
								displayName);
		} catch (OiilNativeException nativeErr) {
			// The resource key is built from the native exception string: if it returns S, the
			// message comes from "CreateSException_desc" formatted with the service name, and the
			// thrown id is "CreateSException".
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
		// Unless a non-empty remoteNodes array is supplied, the method returns and nothing is
		// created remotely.
		String[] remoteNodes = (String[]) retItem(actionIn, "remoteNodes");
		if (remoteNodes != null && (remoteNodes.length > 0))
		{
			// implodeList joins the node names with the | separator, and the next line appends one
			// more, so nodes n1 and n2 give n1|n2|. That string is both shown in the status and
			// handed to the native call.
			String nodeStrToInstall = OiixFunctionOps.implodeList(remoteNodes, "|");
			nodeStrToInstall = nodeStrToInstall.concat("|");

			Integer serviceAccess = null;
			Integer serviceType = null;
			Integer serviceStartType = null;
			Integer errorControl = null;
			String dependencyNames = null;
			String startName = null;
			String password = null;
			String execName = null;
			String serviceName = null;
			String displayName = null;

			/* Retrieve the parameters passed in from the oilf file. */
			actionIn.elements();

			execName = (String) retItem(actionIn, "execName");
			serviceName = (String) retItem(actionIn, "serviceName");
			displayName = (String) retItem(actionIn, "displayName");
			if (displayName == null)
			{
				displayName = serviceName;
			}
			serviceAccess = (Integer) retItem(actionIn, "access");
			serviceType = (Integer) retItem(actionIn, "serviceType");
			serviceStartType = (Integer) retItem(actionIn, "serviceStartType");
			errorControl = (Integer) retItem(actionIn, "errorControl");
			dependencyNames = (String) retItem(actionIn, "dependencyNames");
			startName = (String) retItem(actionIn, "startName");
			password = (String) retItem(actionIn, "password");

			/* Missing numeric parameters default to 0 */
			if (serviceAccess == null)
			{
				serviceAccess = 0;
			}
			if (serviceType == null)
			{
				serviceType = 0;
			}
			if (serviceStartType == null)
			{
				serviceStartType = 0;
			}
			if (errorControl == null)
			{
				// Unlike installAction, a missing error control is defaulted by boxing 0 into
				// errorControl itself.
				errorControl = 0;
			}


			/* Call Native method */
			ssOiServicesClassnt17013 localInfra = new  ssOiServicesClassnt17013();
			try {
				// Here the listener is cast to OiifrProgressActionListener rather than
				// OiixProgressListener, so on this path the ProgressListener item must be of that
				// type.
				OiifrProgressActionListener plistener = (OiifrProgressActionListener) retItem(
						actionIn, "ProgressListener");
				Object[] args = { serviceName, nodeStrToInstall };
				// The message is built before the null check; argument 0 is the service name and
				// argument 1 the node string.
				String statusMessage = MessageFormat.format(OiActionNtServicesRes
						.getString("S_CLUSTER_CREATE_SERVICE"), args);
				if (plistener != null) {
					plistener.setStatus(statusMessage);
				}

				// This overload takes the node string between the password and the display name.
				localInfra.ntCreateServiceAdvanced(execName, serviceName,
						serviceAccess.intValue(),
						serviceType.intValue(),
						serviceStartType.intValue(),
						errorControl.intValue(),
						dependencyNames,
						startName,
						password,
						nodeStrToInstall,		/* remoteNodeList */
						displayName);
			} catch (OiilNativeException nativeErr) {
				// Errors map the same way as in installAction; only the service name, not the node
				// list, goes into the message.
				String exceptionKey = "Create" + nativeErr.getExceptionString();
				Object[] args = { serviceName };
				/* Pick up the error message keyed by exceptionKey + "Exception_desc" */
				String errMsg = MessageFormat.format(OiActionNtServicesRes.getString(exceptionKey + "Exception_desc"), args);
				throw new OiilActionException(exceptionKey + "Exception", errMsg);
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

		// Mirrors clusterInstallAction: without a non-empty remoteNodes array nothing is deleted.
		String[] remoteNodes = (String[]) retItem(actionIn, "remoteNodes");

		if (remoteNodes != null && (remoteNodes.length > 0))
		{
			String nodeStrToDelete = OiixFunctionOps.implodeList(remoteNodes, "|");
			nodeStrToDelete = nodeStrToDelete.concat("|");
			// Deletion needs only the service name and the node string.
			String serviceName = (String)retItem(actionIn, "serviceName");

			ssOiServicesClassnt17013 localInfra = new  ssOiServicesClassnt17013();
			try {

				OiifrProgressActionListener plistener = (OiifrProgressActionListener)retItem(actionIn,"ProgressListener");
				Object[] args = {serviceName,nodeStrToDelete};
				String statusMessage = MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_DELETE_SERVICE"),args);

				if (plistener != null)
				{
					plistener.setStatus(statusMessage);
				}
				/* Call Native method */
				localInfra.ntDeleteService(serviceName,nodeStrToDelete);   /*remoteNodeList*/
			}
			catch (OiilNativeException nativeErr)
			{
				// Failures use the "Delete" prefix and raise OiilDeinstallException, because this
				// runs during deinstall.
				String exceptionKey = "Delete" + nativeErr.getExceptionString();
				Object[] args = { serviceName };

				/* Pick up the error message keyed by exceptionKey + "Exception_desc" */
				String errMsg = MessageFormat.format(
						OiActionNtServicesRes.getString(exceptionKey + "Exception_desc"), args);
				throw new OiilDeinstallException(exceptionKey + "Exception", errMsg);
			}
		}
	}


	/**
	 * Deletes the local service by name alone; unlike installAction, it posts no progress message.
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
	 * These hooks record nothing, so the undo and commit hooks below have no saved state to act
	 * on.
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
	 * Looks up an input by its argument id through OiilLibraryHelper; callers cast the result and
	 * treat null as an absent parameter.
	 */
	private Object retItem(Vector vector, String argId) {
		return OiilLibraryHelper.retItem(vector, argId);
	}

}
