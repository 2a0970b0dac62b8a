package app.core;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Why an ImageLoaderHelper load failed (the image loader's own reason).
 */
public class LoadFailReason extends FailReason {
    public LoadFailReason(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
