package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer framework's OiilUndoException, thrown by an undo phase.
 */
public class OiilUndoException extends Exception {
}
