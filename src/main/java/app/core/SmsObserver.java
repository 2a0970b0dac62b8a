/*
 * Content observer that reruns readCode on its owner, on the given Handler, for every change
 * reported on the watched SMS URI.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

class SmsObserver extends ContentObserver {

    final SmsCodeReader owner;

    SmsObserver(SmsCodeReader reader, Handler handler) {
        super(handler);
        this.owner = reader;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        owner.readCode();
    }

}
