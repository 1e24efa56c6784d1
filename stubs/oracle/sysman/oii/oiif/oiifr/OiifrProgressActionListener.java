package oracle.sysman.oii.oiif.oiifr;

import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Stand-in for the installer framework's OiifrProgressActionListener: prints each status line.
 */
public class OiifrProgressActionListener implements OiixProgressListener {

	public void setStatus(String status) {
		System.out.println(status);
	}
}
