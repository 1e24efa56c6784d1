/*
 * Declares the phases an installer action implements. RunAction calls only getDescription,
 * installAction and deinstallAction from it.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Stand-in for the installer framework's OiilAction: the phases that the installer calls on an
 * action.
 */
public interface OiilAction {

	String getDescription(Vector inputs);

	void installAction(Vector actionIn, Vector actionOut) throws OiilActionException;

	void deinstallAction(Vector actionIn, Vector actionOut) throws OiilDeinstallException;

	void saveAndInstallAction(Vector actionIn, Vector metadata, Vector actionOut) throws OiilActionException;

	void saveAndDeinstallAction(Vector actionIn, Vector metadata, Vector actionOut, Vector savedSaveAndInstallActionOut)
			throws OiilDeinstallException;

	void undoInstallAction(Vector actionIn, Vector metadata, Vector actionOut) throws OiilUndoException;

	void undoDeinstallAction(Vector actionIn, Vector metadata, Vector savedDeinstallActionIn, Vector actionOut)
			throws OiilUndoException;

	void commitInstallAction(Vector actionIn, Vector metadata, Vector savedSaveAndInstallActionIn,
			Vector savedInstallActionOut) throws OiilCommitException;

	void commitDeinstallAction(Vector actionIn, Vector metadata, Vector savedUndoDeinstallActionIn)
			throws OiilCommitException;
}
