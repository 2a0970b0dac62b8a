package app.core;

import java.io.Serializable;

/**
 * Media part of a share: AudioMedia or VideoMedia.
 */
public abstract class ShareMedia implements Serializable {
}
