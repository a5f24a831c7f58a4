/*
 * Stand-in for the Domob ad service client (cn.domob.android.ads), which the app calls but which is
 * not part of this build. This class replaces the client's ad manager, of which the app only names
 * the error code type.
 */
package cn.domob.android.ads;

/**
 * Holds the error code type that DomobAdEventListener.onDomobAdFailed takes.
 */
public class DomobAdManager {

	/**
	 * Reasons an ad fails; the stand-in never fails, so there are none.
	 */
	public enum ErrorCode {
	}
}
