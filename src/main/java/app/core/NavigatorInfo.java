package app.core;

import java.io.Serializable;

/**
 * One entry of the page's navigator_setAction list (NavigatorListBusiness).
 */
public class NavigatorInfo implements Serializable {
}
