/*
 * Runnable that shows a short toast with the upgrade address error string from the given
 * VersionService and then stops that service.
 */
package app.core;

import android.widget.Toast;

import com.quavivik.framework.automaticupdate.service.VersionService;

public class UpgradeAddressErrorTask implements Runnable {
  final VersionService service;
  
  public UpgradeAddressErrorTask(VersionService version) {
    this.service = version;
  }

  @Override
  public void run() {
    Toast.makeText(service.getApplicationContext(), service.getString(AppResourceIds.StringIds.upgrade_address_error), Toast.LENGTH_SHORT).show();
    service.stopSelf();
  }
  
}
