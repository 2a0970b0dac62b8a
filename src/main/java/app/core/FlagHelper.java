/*
 * Picks, when the class loads, how removeFlags turns a gravity into its absolute form, based on
 * the SDK level; every call goes through the flagOps chosen once.
 */
package app.core;

import android.os.Build;
import android.view.Gravity;

public class FlagHelper {
    interface FlagOps {
        int removeFlags(int gravity, int layoutDirection);
    }
    static FlagOps flagOps;
    static{
        int i = Build.VERSION.SDK_INT;
        if ( i >= 17){
            flagOps = new ModernFlagOps();
        } else {
            flagOps = new LegacyFlagOps();
        }
    }
    public static int removeFlags( int gravity, int layoutDirection ) {
        return flagOps.removeFlags( gravity, layoutDirection );
    }

    static class ModernFlagOps implements FlagOps {
        @Override
        public int removeFlags( int gravity, int layoutDirection ) {
			// Gravity.getAbsoluteGravity resolves start and end gravity against layoutDirection.
			return Gravity.getAbsoluteGravity( gravity, layoutDirection );
		}
	}
    static class LegacyFlagOps implements FlagOps {
        @Override
        public int removeFlags( int gravity, int layoutDirection ) {
			// Ignores layoutDirection and clears only bit 23; for example, 0x800005 becomes 0x5.
			return gravity & ~(1 << 23);
		}
    }
}
