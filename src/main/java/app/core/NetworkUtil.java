/*
 * Sorts connectivity into the three codes documented on getNetworkType by scanning every network
 * that ConnectivityManager reports.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	/**
	 * 获取当前网络状态
	 * 
	 * onlyWifi 是否只允许在Wifi状态下正常响应
	 * 
	 * 1 网络未知态
	 * 
	 * 2 网络正常态
	 * 
	 * 3 非WiFi态（onlyWifi为true时返回）
	 */
    public static int getNetworkType(Context context, boolean onlyWifi){
    	ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(connManager == null){
    		return 1;
    	}
    	
    	NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
        if (networkInfos != null){
        	boolean connected = false;
        	boolean connectedAndWifi = false;
            // A network counts when it is CONNECTED or CONNECTING. With onlyWifi, the scan stops
            // at the first such Wi-Fi network; otherwise it checks them all.
            for(int i=0;i<networkInfos.length;i++) {
                if(networkInfos[i].getState() != null) {
                    if(networkInfos[i].getState() == NetworkInfo.State.CONNECTED || networkInfos[i].getState() == NetworkInfo.State.CONNECTING){
                    	connected = true;
                    	if(onlyWifi && ConnectivityManager.TYPE_WIFI == networkInfos[i].getType()){
                    		connectedAndWifi = true;
                    		break;
                    	}
                    }
                }
            }
            
            // Example: with onlyWifi true and only a mobile network connected, connected is true
            // and connectedAndWifi false, giving 3. The same device with onlyWifi false gives 2.
            if(onlyWifi && connected){
            	if(connectedAndWifi){
            		return 2;
                }else{
                	return 3;
                }
            }else if(connected){
            	return 2;
            }
        }
        
        // Reached when the network array is null or when no network is connected or connecting.
        return 1;
    }

}
