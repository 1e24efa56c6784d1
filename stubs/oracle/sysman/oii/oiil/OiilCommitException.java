package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer framework's OiilCommitException, thrown by a commit phase.
 */
public class OiilCommitException extends Exception {
}
