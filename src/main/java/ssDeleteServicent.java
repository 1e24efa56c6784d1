/*
 * Deletes an NT service as its install step, either locally through ssOiServicesClassnt17013 or on
 * remote cluster nodes through OiipwClusterWindowsOps. installAction and cloneAction remove the
 * local service after an optional progress message. A native failure there becomes an
 * OiilActionException keyed by "Delete" plus the native exception string. clusterInstallAction
 * removes the service from the listed remote nodes. Both deinstall methods are empty, so removing
 * this action neither deletes nor recreates anything.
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

public class ssDeleteServicent implements OiilAction,
OiilActionCloneCapable, OiilActionClusterOps

{

    /**
     * The returned text is fixed and the inputs are ignored.
     */
    public String getDescription(Vector inputs) {
          return "Action to delete nt services";
    }

    public void cloneAction(Vector actionIn, Vector actionOut) throws OiilActionException
    {
            // Cloning deletes the service just as an install does.
            installAction(actionIn, actionOut);
    }

    /**
     * Removal happens on install, so failures surface as OiilActionException rather than a
     * deinstall exception.
     */
    public void installAction(Vector actionIn, Vector actionOut) throws OiilActionException
    {
            String serviceName = null;

			/* Retrieve the parameters passed in from the oilf file. */
            actionIn.elements();

            serviceName = (String) retItem(actionIn,"serviceName");

			/* Get progress object from input. */
            OiixProgressListener progressListener = (OiixProgressListener)retItem(actionIn,"ProgressListener");

			// Without a listener the delete still runs, only unreported.
			if (progressListener != null)
			{
					/* Set the status message. */
					Object[] args = {serviceName};
					progressListener.setStatus(MessageFormat.format(OiActionNtServicesRes.getString("S_DELETESERVICE_PROG_MSG"),args));
			}



                /* Delete Service: call Native method */
			ssOiServicesClassnt17013 localInfra = new ssOiServicesClassnt17013();
            try
            {
					// Only the service name is needed to delete.
					localInfra.ntDeleteService(serviceName);
			}
			catch (OiilNativeException nativeErr)
    		{
            	// For a native exception string S, the message is read from
            	// "DeleteSException_desc" formatted with the service name, and the thrown id is
            	// "DeleteSException".
            	String exceptionKey = "Delete" + nativeErr.getExceptionString();
            	Object[] args = { serviceName };

                /* Pick up the error message keyed by exceptionKey + "Exception_desc" */
				String errMsg = MessageFormat.format(
					OiActionNtServicesRes.getString(exceptionKey + "Exception_desc"), args);
                throw new OiilActionException(exceptionKey + "Exception", errMsg);
            }
    }

	/*
		Deletes the service on the remote nodes of the cluster.
 	*/
	public void clusterInstallAction(Vector actionIn, Vector actionOut)
		 throws OiilActionException
 	{

		String[] remoteNodes = (String[])retItem(actionIn, "remoteNodes");

		// A missing or empty remoteNodes array leaves the method with nothing done.
		if (remoteNodes != null && (remoteNodes.length > 0))
		{
			// The joined string, for example n1|n2| for nodes n1 and n2, feeds only the status
			// message; the remote delete takes the array.
			String nodeStrToDelete = OiixFunctionOps.implodeList(remoteNodes, "|");
			nodeStrToDelete = nodeStrToDelete.concat("|");

			String serviceName = null;

			actionIn.elements();

			serviceName = (String) retItem(actionIn, "serviceName");
			OiixProgressListener progressListener = (OiixProgressListener) retItem(
				actionIn, "ProgressListener");
	
			if (progressListener != null)
			{
					Object[] args = {serviceName, nodeStrToDelete };
					progressListener.setStatus(MessageFormat.format(OiActionNtServicesRes.getString("S_CLUSTER_DELETE_SERVICE"),args));
			}

				try
				{
					OiipwClusterWindowsOps.deleteServiceOnNodes(serviceName,remoteNodes);
				}
				catch (OiipgRemoteOpsException e)
				{
					// The remote error's message is kept under the fixed id "Cluster Exception".
					throw new OiilActionException("Cluster Exception", e.getErrorMessage());
				}

		}
   }
	 
	/*
		Nothing to undo on deinstall.

	@throws OiilDeinstallException
	*/
	public void clusterDeinstallAction(Vector actionIn, Vector actionOut)
		throws OiilDeinstallException {}


	/**
	 * Deinstall is empty, so removing this component never restores the deleted service.
	 */
	public void deinstallAction(Vector actionIn, Vector actionOut) throws OiilDeinstallException {}
	
	public void saveAndInstallAction(Vector actionIn, Vector metadata, Vector actionOut) throws OiilActionException {
		/* Do nothing */
	}
	
	public void saveAndDeinstallAction(Vector actionIn, Vector metadata, Vector actionOut, Vector savedSaveAndInstallActionOut) throws OiilDeinstallException {
		/* Do nothing */
	}
	
	public void undoInstallAction(Vector actionIn, Vector metadata, Vector actionOut) throws OiilUndoException {
		/* Do nothing */
	}
	
	public void undoDeinstallAction(Vector actionIn, Vector metadata, Vector savedDeinstallActionIn, Vector actionOut) throws OiilUndoException {
		/* Do nothing */
	}
	
	public void commitInstallAction(Vector actionIn, Vector metadata, Vector savedSaveAndInstallActionIn, Vector savedInstallActionOut) throws OiilCommitException {
		/* Do nothing */
	}
	
	public void commitDeinstallAction(Vector actionIn, Vector metadata, Vector savedUndoDeinstallActionIn) throws OiilCommitException {
		/* Do nothing */
	}

    /**
     * Delegates the lookup by argument id; callers cast the result and treat null as absent.
     */
    private Object retItem(Vector vector, String argId) {
		 return OiilLibraryHelper.retItem(vector,argId);
	}

}
