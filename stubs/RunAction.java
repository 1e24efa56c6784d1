import java.util.Arrays;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionClusterOps;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilDeinstallException;

/**
 * Stand-in for the installer's part that runs an action:
 * java RunAction ACTION PHASE [name=value ...]
 * Each name=value is one input of the action (digits alone: an Integer; remoteNodes=a,b: a
 * String[]; else a String), and "ProgressListener" prints each status line.
 */
public class RunAction {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: RunAction ACTION PHASE [name=value ...]");
			System.exit(2);
		}
		OiilAction action = (OiilAction) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Vector inputs = inputs(Arrays.copyOfRange(args, 2, args.length));
		try {
			run(action, args[1], inputs);
		} catch (OiilActionException e) {
			System.out.println(e.getId() + ": " + e.getMessage());
			System.exit(1);
		} catch (OiilDeinstallException e) {
			System.out.println(e.getId() + ": " + e.getMessage());
			System.exit(1);
		}
		System.out.println(action.getDescription(inputs) + ": " + args[1] + " done");
	}

	/* The action's inputs, built from name=value arguments. */
	public static Vector inputs(String... args) {
		Vector inputs = new Vector();
		for (String arg : args) {
			String name = arg.substring(0, arg.indexOf('='));
			String value = arg.substring(arg.indexOf('=') + 1);
			if (name.equals("remoteNodes")) {
				inputs.add(new Object[] { name, value.split(",") });
			} else if (value.matches("[0-9]+")) {
				inputs.add(new Object[] { name, Integer.valueOf(value) });
			} else {
				inputs.add(new Object[] { name, value });
			}
		}
		inputs.add(new Object[] { "ProgressListener", new OiifrProgressActionListener() });
		return inputs;
	}

	/* Calls the phase: install, clone, deinstall, clusterInstall or clusterDeinstall. */
	public static void run(OiilAction action, String phase, Vector inputs)
			throws OiilActionException, OiilDeinstallException {
		Vector outputs = new Vector();
		if (phase.equals("install")) {
			action.installAction(inputs, outputs);
		} else if (phase.equals("clone")) {
			((OiilActionCloneCapable) action).cloneAction(inputs, outputs);
		} else if (phase.equals("deinstall")) {
			action.deinstallAction(inputs, outputs);
		} else if (phase.equals("clusterInstall")) {
			((OiilActionClusterOps) action).clusterInstallAction(inputs, outputs);
		} else if (phase.equals("clusterDeinstall")) {
			((OiilActionClusterOps) action).clusterDeinstallAction(inputs, outputs);
		} else {
			throw new IllegalArgumentException("unknown phase: " + phase);
		}
	}
}
