/*
 * A callback that receives a result string and an Environment2 value named errorInfo.
 */
package app.core;

public interface ResultCallback {
	
	public void onResult(String result, Environment2 errorInfo);

}
