package app.core;

import java.io.Serializable;

/**
 * What a share sends: title, link, description, an image (URL, local path or assets://name) and an
 * optional audio or video part.
 */
public class ShareContent implements Serializable {

	public String shareTitle;

	public String link;

	public String description;

	public String imageUrl;

	public ShareMedia shareMedia;
}
